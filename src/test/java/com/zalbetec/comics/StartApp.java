/*
 * Starts the stub backend once for the class, launches the app under Robolectric, follows the
 * first activity it forwards to, and prints the visible text of the screen it ends on. The
 * recursive print walks the view tree depth-first.
 */
package com.zalbetec.comics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetec.comics.presentation.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The README's start command (not part of the test run): starts the stub backend, then the app
 * (ZalbetecApp and the launcher activity) under Robolectric, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static StubServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void start() {
        // The device state is prepared before the first activity is built, so startup sees it.
        TestBackend.prepareDevice();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // If MainActivity forwarded to another screen, that screen is built from the same intent
        // and its extras.
        if (next != null) {
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Resolves the target class from the component name; the cast is unchecked, which the
            // annotation acknowledges.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped along with all its children, so only what is visible on
        // screen gets printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
