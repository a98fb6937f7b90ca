/*
 * Static helpers that start screens and system pages through Intents, check and request storage or
 * camera permissions, and format integers with dot grouping. When no app can take a request, links
 * fall back to in-app browsing: openPlayStore falls back through openUrl, and openUrl falls back
 * through openWebView.
 */
package com.zalbetec.comics.util.helper;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.webview.WebViewActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Navigator {

    public static void openUrl(Context context, String urlLink) {
        // Null or empty links are ignored silently.
        if (urlLink == null || "".equals(urlLink)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLink));
        // If no installed app handles the link, it is shown in the in-app WebView with an empty
        // title instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            openWebView(context, urlLink, "");
        }
    }

    public static void openWebView(Context context, String urlLink, String title) {
        if (urlLink == null || "".equals(urlLink)) {
            return;
        }

        // WebViewActivity receives the link and the title in the url and title extras.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", urlLink);
        intent.putExtra("title", title);

        context.startActivity(intent);
    }

    public static void openPlayStore(Context context) {
        // Tries the store app first; if none is installed, the ActivityNotFoundException falls
        // back to the web listing via openUrl.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.zalbetec.comics")));
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=com.zalbetec.comics");
        }
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void openMain(Activity activity){
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the whole back stack, so MainActivity becomes
        // the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }


    public static void openWifiSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static boolean checkStoragePermission(Activity activity) {
        // Below API 23, permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionStorage = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionStorage != PackageManager.PERMISSION_GRANTED
                    || permissionRead != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                // false means a request was just shown; the user's answer arrives later in the
                // activity's onRequestPermissionsResult with request code 1.
                return false;
            }
        }
        return true;
    }

    public static boolean checkCameraPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCamera = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            int permissionStorage = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionStorage != PackageManager.PERMISSION_GRANTED
                    || permissionRead != PackageManager.PERMISSION_GRANTED
                    || permissionCamera != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                // Same flow as checkStoragePermission, but for all three permissions and with
                // request code 2.
                return false;
            }
        }
        return true;
    }

    public static String formatNumber(Integer number) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.applyPattern("#,###,###,###");

        // Groups digits with US commas, then swaps the commas for dots, so 1234567 becomes
        // 1.234.567.
        return decimalFormat.format(number).replace(",", ".");
    }
}
