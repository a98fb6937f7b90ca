// Stand-in for com.facebook.CallbackManager (facebook-core), for tests and local runs. The stand-in
// login (LoginManager) answers through the callback registered on the manager directly, so no
// activity result is ever meant for it and onActivityResult reports false.
package com.facebook;

import android.content.Intent;
import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
