// Stand-in for com.facebook.GraphRequest (facebook-core), for tests and local runs. No call to the
// Graph API: a "me" request answers, on the main thread, with the profile of the stand-in's test
// account (LoginManager.setTestAccount): id, name, email and picture.data.url, limited to the
// names listed in the "fields" parameter when one is given.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.facebook.login.LoginManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onCompleted(buildProfile(), new GraphResponse());
            }
        });
    }

    /** Null when no token is given, as an unauthenticated "me" request fails. */
    private JSONObject buildProfile() {
        if (accessToken == null) return null;
        JSONObject profile = LoginManager.getTestAccountProfile();
        String fields = parameters.getString("fields");
        if (fields == null) return profile;
        Set<String> wanted = new HashSet<>();
        for (String field : fields.split(",")) {
            String name = field.trim();
            int cut = name.length();
            for (char c : new char[] {'.', '{', '('}) {
                int i = name.indexOf(c);
                if (i >= 0 && i < cut) cut = i;
            }
            wanted.add(name.substring(0, cut));
        }
        List<String> drop = new ArrayList<>();
        for (Iterator<String> keys = profile.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!wanted.contains(key)) drop.add(key);
        }
        for (String key : drop) profile.remove(key);
        return profile;
    }
}
