package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static StubServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() {
        TestBackend.prepareDevice();
    }

    @After
    public void tearDown() {
        TestBackend.closeWindows();
    }

    @Test
    public void firstStartWithoutGenderGoesToOnboarding() {
        assertEquals(ZalbetecApp.class, RuntimeEnvironment.getApplication().getClass());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }
}
