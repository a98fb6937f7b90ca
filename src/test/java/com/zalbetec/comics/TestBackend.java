package com.zalbetec.comics;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManagerGlobal;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Starts the stub backend and points the app's base URL settings at it, before the app starts.
 * Test classes extending it get one stub server each, a prepared device and their windows closed.
 */
public abstract class TestBackend {

    protected static StubServer server;

    @BeforeClass
    public static void startBackend() {
        server = start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void prepareTestDevice() {
        prepareDevice();
    }

    @After
    public void closeTestWindows() {
        closeWindows();
    }

    public static StubServer start() {
        System.setProperty("java.awt.headless", "true");
        StubServer server = StubServer.start(0);
        System.setProperty("comics.apiBaseUrl", server.baseUrl());
        System.setProperty("comics.servicesBaseUrl", server.configBaseUrl());
        // The search (Algolia's client, https only) goes to the stub's HTTPS port, whose certificate is trusted here.
        System.setProperty("comics.searchHost", server.searchHost());
        HttpsURLConnection.setDefaultSSLSocketFactory(StubServer.tls().getSocketFactory());
        return server;
    }

    /** What a device has and Robolectric leaves empty: its Android id. */
    public static void prepareDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    /**
     * Takes away every window the test opened. Replies that land after the test would otherwise lay
     * out its views while Robolectric sets up the next test, before there is an application.
     */
    public static void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** Runs the main looper until the condition holds; background Rx work runs on its own threads meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
