package com.zalbetec.comics.util.http;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.zalbetec.commons.stateview.ZalbetecRestException;

import java.io.IOException;

import okhttp3.ac;
import okhttp3.u;

/**
 * This fails with code 0 before any call is made when the device reports no active network.
 */
public class ConnectivityInterceptor implements u {
    private final ConnectivityManager connectivityManager;


    public ConnectivityInterceptor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public ac intercept(u.a_2 chain) throws IOException {
        if (!isNetworkAvailable()) {
            throw new ZalbetecRestException("Unable to connect to internet", 0);
        }

        return chain.a(chain.a().e().a());
    }

    private boolean isNetworkAvailable() {
        // getActiveNetwork needs API 23. On that path any non-null network counts as available
        // without checking that it is connected, unlike the older branch.
        if (Build.VERSION.SDK_INT >= 23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            return activeNetwork != null;
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }

}
