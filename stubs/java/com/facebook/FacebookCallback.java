// Stand-in for com.facebook.FacebookCallback (facebook-core), for tests and local runs.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
