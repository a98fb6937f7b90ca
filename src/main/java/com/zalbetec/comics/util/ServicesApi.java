/*
 * Retrofit endpoint that fetches services.json and maps it to ServerStatus.
 */
package com.zalbetec.comics.util;

import com.zalbetec.commons.data.ServerStatus;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface ServicesApi {

    @GET("services.json")
    Single<ServerStatus> getServices();
}
