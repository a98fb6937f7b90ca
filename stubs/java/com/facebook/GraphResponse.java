// Stand-in for com.facebook.GraphResponse (facebook-core), for tests and local runs: the second
// argument of GraphRequest callbacks; the stand-in's answers carry nothing more than the JSONObject.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
