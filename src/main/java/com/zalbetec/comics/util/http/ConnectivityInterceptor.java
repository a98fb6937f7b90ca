/*
 * Stops a request before it is sent when the device reports no active network, throwing a
 * ZalbetecRestException with code 0. Otherwise the request is forwarded unchanged.
 */
package com.zalbetec.comics.util.http;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.zalbetec.commons.stateview.ZalbetecRestException;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Interceptor;

public class ConnectivityInterceptor implements Interceptor {
    private final ConnectivityManager connectivityManager;


    public ConnectivityInterceptor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!isNetworkAvailable()) {
            throw new ZalbetecRestException("Unable to connect to internet", 0);
        }

        return chain.proceed(chain.request().newBuilder().build());
    }

    private boolean isNetworkAvailable() {
        // From API 23 any active network counts, with no check that it is connected. Older
        // versions require the active NetworkInfo to report that it is connected.
        if (Build.VERSION.SDK_INT >= 23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            return activeNetwork != null;
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }

}
