/*
 * Robolectric checks of SplashActivity. At first the splash view is attached and no dialog exists;
 * after three seconds of main-looper time the splash is detached and the user-agreement dialog is
 * the latest dialog. Agreeing must start GameExample's GameActivity and finish the splash, and
 * declining must finish it without starting anything.
 */
package com.evvanor.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * setup() takes a new SplashActivity through create, start and resume, and JUnit builds a
     * fresh test instance, and so a fresh splash, for each test.
     */
    private final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

    private AlertDialog agreementAfterSplash() {
        assertTrue(splash.splashView.isAttachedToWindow());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Runs every main-looper task due within three seconds of fake time, which must include
        // removing the splash for the following assertion to hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.splashView.isAttachedToWindow());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void agreeingStartsTheIniGameActivity() {
        agreementAfterSplash().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before the started intent and the finishing state
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.evvanor.example.GameExample$GameActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningFinishesWithoutGame() {
        agreementAfterSplash().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
