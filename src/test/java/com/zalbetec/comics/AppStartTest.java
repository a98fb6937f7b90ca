/*
 * Checks that the first launch runs under ZalbetecApp and that MainActivity, when nothing has been
 * written to its preferences by this test, starts OnboardingActivity and finishes itself.
 */
package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TestBackend {

    @Test
    public void firstStartWithoutGenderGoesToOnboarding() {
        assertEquals(ZalbetecApp.class, RuntimeEnvironment.getApplication().getClass());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this second, null result proves
        // exactly one activity was started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }
}
