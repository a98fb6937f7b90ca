/*
 * Adds the session token as a bearer Authorization header to each OkHttp request and sets the
 * analytics user id to a hash of that token rather than the token itself; with an empty token the
 * request passes on unchanged.
 */
package com.zalbetec.comics.util.http

import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.analytics.Session
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.security.MessageDigest

class AuthInterceptor(private val session: Session) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val token: String = session.getToken()

        return if ("" != token) {
            AnalyticsLogger.setUserId(pseudonymousId(token))
            val request = original.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
            chain.proceed(request)
        } else {
            chain.proceed(original)
        }
    }

    /**
     * Hex-encodes the SHA-256 digest with two lowercase digits per byte (0x0a gives "0a"), so the
     * id is always 64 characters and one token always gives the same id.
     */
    private fun pseudonymousId(token: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(token.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    companion object
}
