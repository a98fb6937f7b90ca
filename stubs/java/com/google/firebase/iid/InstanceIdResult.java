// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid), for tests and local runs.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
