/*
 * Swaps in HintEditText for any inflated view whose tag name ends in TextInputEditText during
 * ViewPump inflation; every other name goes on down the chain untouched.
 */
package com.zalbetec.comics.util.http

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zalbetec.comics.util.ui.HintEditText
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class TextInputInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        val createdView = createView(request.name, request.context, request.attrs)

        // The result is named after the created view's real class, not the requested tag, and
        // keeps the original context and attributes.
        return if (createdView != null) {
            InflateResult.builder().view(createdView).name(createdView.javaClass.name)
                .context(request.context)
                .attrs(request.attrs).build()
        } else chain.proceed(request)
    }

    private fun createView(name: String, context: Context, attrs: AttributeSet?): View? {
        return when {
            name.endsWith("TextInputEditText") -> HintEditText(context, attrs)
            else -> null
        }
    }
}
