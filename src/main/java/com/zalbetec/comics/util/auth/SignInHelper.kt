package com.zalbetec.comics.util.auth

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Starts the Google sign-in screen for a result; the caller reads the answer in onActivityResult
 * with GoogleSignIn.getSignedInAccountFromIntent.
 */
object SignInHelper {

    fun signIn(activity: Activity, requestCode: Int) {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, requestCode)
    }
}
