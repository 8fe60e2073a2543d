/*
 * Runs SplaseAdmob under Robolectric for manual runs, and SplaseAdmobTest reuses launch. launch
 * sets the activity up, then alternates a short sleep, so background work can progress, with
 * draining the main looper, so posted results show. start prints the screen and the dialog,
 * presses the neutral button, moves the clock on and prints which activity the splash started.
 */
package com.galdalio.simaxterbaru.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.galdalio.simaxterbaru.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// The start: Robolectric hosts the app as Android would (README: mvn test -Dtest=LaunchApp -Dserver_url=...).
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    // Launches the splash from its manifest and lets the settings fetch end in a dialog.
    static SplaseAdmob launch() throws InterruptedException {
        SplaseAdmob activity = Robolectric.buildActivity(SplaseAdmob.class).setup().get();
        // It stops at the first dialog or after 200 rounds of 50 ms, about 10 s, and returns the
        // activity either way.
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void start() throws Exception {
        SplaseAdmob activity = launch();
        TextView progress = activity.findViewById(R.id.progress);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Screen: " + progress.getText());
        System.out.println("Dialog: " + shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + progress.getText());
        // Ten seconds is the wait after which SplaseAdmobTest expects the next activity to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("Next activity: " + shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
