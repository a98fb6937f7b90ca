package com.zalbetec.comics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManagerGlobal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Starts the stub backend and points the app's base URL settings at it, before the app starts.
 * Test classes extending it get one stub server each, a prepared device and their windows closed.
 * A test fails when an exception reached an uncaught-exception handler while it ran, on the main
 * thread or through RxJava's error handler from any thread: on a device that ends the app,
 * Robolectric only prints it.
 */
public abstract class TestBackend {

    protected static StubServer server;

    private static final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());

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
        crashes.clear();
        // RxJava hands what its error handler does not deal with to the thread's uncaught-exception
        // handler, which on a device ends the app from any thread.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void closeTestWindows() {
        closeWindows();
        synchronized (crashes) {
            if (!crashes.isEmpty()) {
                AssertionError failure = new AssertionError(crashes.size() + " uncaught exception(s), the first as cause", crashes.get(0));
                crashes.stream().skip(1).forEach(failure::addSuppressed);
                throw failure;
            }
        }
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
     * Dialogs are dismissed first, the way they close on a device, so that a dialog fragment's
     * delayed dismissal does not look for a window that is gone.
     */
    public static void closeWindows() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            Object window = root != null && ReflectionHelpers.hasField(root.getClass(), "mWindow")
                    ? ReflectionHelpers.getField(root, "mWindow") : null;
            if (window instanceof Window && ((Window) window).getCallback() instanceof Dialog) {
                ((Dialog) ((Window) window).getCallback()).dismiss();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : windows.getViewRootNames()) {
            // A window can close with an earlier one (a field's error popup with its activity).
            if (windows.getRootView(name) != null) windows.removeView(windows.getRootView(name), true);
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
