// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth), for
// tests and local runs. getSignInIntent() names the library's sign-in activity and carries, as its
// extras, the answer the stand-in sign-in screen gives (see GoogleSignIn): a test that catches the
// started intent hands it back as the result data, e.g. with Robolectric
// shadowOf(activity).receiveResult(started, Activity.RESULT_OK, started).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setClassName(context, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity");
        GoogleSignIn.putTestAnswer(intent);
        return intent;
    }

    public Task<Void> signOut() {
        GoogleSignIn.signOut();
        return Tasks.forResult(null);
    }
}
