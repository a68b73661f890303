/*
 * Robolectric tests for the start screen. Each test builds its own MainActivity through setup, so
 * no state carries between tests except the shared preference written in the first. The tests
 * check the screen's texts, orientation, hidden action bar, button animation and the background
 * chosen from the saved "text" preference. They then press buttons and check which activity is
 * launched and that the start screen finishes. Waiting uses real Thread.sleep calls, not looper
 * idling.
 */
package com.e.man_z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startScreenOpensWithItsTextsAndTheSavedBackground() {
        // The value is committed synchronously before the activity is built, so its creation sees
        // "BLUE"; the ic_back_blue assertion below depends on this ordering.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)
                .edit().putString("text", "BLUE").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Manzil", ((TextView) a.findViewById(R.id.title_app)).getText().toString());
        assertEquals("Read", ((Button) a.findViewById(R.id.read)).getText().toString());
        assertEquals("Talawat", ((Button) a.findViewById(R.id.talawat)).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertFalse(a.getSupportActionBar().isShowing());
        assertTrue(a.findViewById(R.id.read).getAnimation() != null);
        // getCreatedFromResId reports which drawable resource produced the background.
        assertEquals(R.drawable.ic_back_blue,
                shadowOf(a.findViewById(R.id.layout_main).getBackground()).getCreatedFromResId());
    }

    @Test
    public void buttonsOpenTheirScreenAfterOneSecond() throws InterruptedException {
        // pressAndWait builds a fresh activity per call, so the second press is not affected by
        // the first.
        assertEquals(ReadActivity.class.getName(), pressAndWait(R.id.read));
        assertEquals(TalawatActivity.class.getName(), pressAndWait(R.id.talawat));
    }

    @Test
    public void tapsWithinTheDelayOpenOneScreen() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.read).performClick();
        a.findViewById(R.id.read).performClick();
        a.findViewById(R.id.talawat).performClick();
        // Sleeping 1500 ms outlasts the one-second delay, so every launch the three taps could
        // trigger has happened before the checks.
        Thread.sleep(1500);
        // Only the first tap's target is launched: getNextStartedActivity consumes the queued
        // intent, so null on the second call shows that no further screen was started.
        assertEquals(ReadActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Presses one button and returns the class name of the activity it starts. The first
     * isFinishing check shows the launch is deferred. The loop then polls at most 50 × 100 ms = 5
     * s until the activity finishes.
     */
    private String pressAndWait(int button) throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(button).performClick();
        assertFalse(a.isFinishing());
        for (int i = 0; i < 50 && !a.isFinishing(); i++) Thread.sleep(100);
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
