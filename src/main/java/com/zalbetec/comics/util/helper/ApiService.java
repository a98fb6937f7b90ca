/*
 * Declares one Retrofit GET call that inserts the path unescaped, appends the query map, and emits
 * the raw response body once.
 */
package com.zalbetec.comics.util.helper;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {
    @GET(value = "{apiPath}")
    Single<okio.BufferedSource> fetchUrl(@Path(value = "apiPath", encoded = true) String apiPath, @QueryMap Map<String, String> queries);
}
