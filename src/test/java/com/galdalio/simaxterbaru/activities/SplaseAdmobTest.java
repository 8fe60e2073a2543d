/*
 * Checks what SplaseAdmob saves and shows once its settings fetch succeeds, fails, is cut short,
 * or finds no network. Each test points the "server_url" system property at a MockWebServer, or at
 * a refused address, before the splash is built, so the splash reads it at launch.
 * LaunchApp.launch then pumps the main looper until a dialog appears. Assertions read the settings
 * back through a fresh SessionLocalSetting, because all instances share one preferences file.
 */
package com.galdalio.simaxterbaru.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.galdalio.simaxterbaru.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplaseAdmobTest {
    /**
     * A loopback address where these tests expect the connection to be refused, so the fetch
     * fails.
     */
    private static final String REFUSED = "http://127.0.0.1:1/kabol/video2.json";
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, and
     * tearDown shuts it down.
     */
    MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The response is queued before the URL is published, so it is ready when the splash's single
     * request arrives.
     */
    private void serve(String body) {
        server.enqueue(new MockResponse().setBody(body));
        System.setProperty("server_url", server.url("/kabol/video2.json").toString());
    }

    /**
     * It expects a dialog to have been shown already.
     */
    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void fetchSavesTheServedSettingsUnderTheCodesKeys() throws Exception {
        // The fixture path is relative to the working directory the tests run from.
        String body = new String(Files.readAllBytes(Paths.get("stubs/server/kabol/video2.json")));
        serve(body);
        SessionLocalSetting session = new SessionLocalSetting(LaunchApp.launch());

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The query carries the current day as id_data in yyyy-MM-dd form, in the default time
        // zone.
        assertEquals("/kabol/video2.json?id_data=" + today, server.takeRequest().getPath());
        JSONObject served = new JSONObject(body);
        for (int i = 1; i <= 9; i++) {
            // Served keys map to stored keys shifted up by one: i=1 compares "keyword1" with
            // "2keyword", and i=9 compares "keyword9" with "10keyword".
            assertEquals(served.getString("keyword" + i), session.getString((i + 1) + "keyword"));
        }
        assertEquals(served.getString("interFan"), session.getString("interFan"));
        assertEquals(served.getString("iklan"), session.getString("iklan"));
        assertEquals(served.getString("appid"), session.getAppid());
        assertEquals("Privacy Policy", dialogTitle());
    }

    /**
     * These are the values expected when no served settings are used, each checked together with
     * the Privacy Policy dialog that follows.
     */
    private static void assertDefaultsSaved(SplaseAdmob activity) {
        SessionLocalSetting session = new SessionLocalSetting(activity);
        assertEquals("VID_HD_16_9_46S_APP_INSTALL#", session.getString("interFan"));
        assertEquals("Insurance", session.getString("2keyword"));
        assertEquals("car accident Lawyer", session.getString("10keyword"));
        assertEquals("1", session.getString("iklan"));
        assertEquals("Privacy Policy", dialogTitle());
    }

    @Test
    public void jsonLackingAKeyLeavesTheDefaults() throws Exception {
        // Only interFan is served, yet the defaults check still expects the default interFan. So a
        // JSON that lacks any expected key stores none of its values.
        serve("{\"interFan\":\"served\"}");
        assertDefaultsSaved(LaunchApp.launch());
    }

    @Test
    public void backDuringTheFetchShowsNoDialogOnTheDestroyedSplash() throws Exception {
        // Nothing is enqueued yet, so the server holds the splash's request open until a response
        // arrives.
        System.setProperty("server_url", server.url("/kabol/video2.json").toString());
        ActivityController<SplaseAdmob> controller = Robolectric.buildActivity(SplaseAdmob.class).setup();
        // takeRequest blocks until the request comes in, which proves the fetch has started before
        // the activity is torn down.
        server.takeRequest(); // the fetch waits: nothing is enqueued until the splash is gone
        controller.get().finish();
        controller.pause().stop().destroy();
        server.enqueue(new MockResponse().setBody("{}"));
        // The sleep lets the released fetch finish; idling then runs whatever it posted to the
        // main thread.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusedServerLeavesTheDefaults() throws Exception {
        System.setProperty("server_url", REFUSED);
        assertDefaultsSaved(LaunchApp.launch());
    }

    @Test
    public void noConnectionShowsNoInternetAndItsOkGoesHome() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the device with no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplaseAdmob activity = LaunchApp.launch();
        assertEquals("No Internet", dialogTitle());

        // The positive button of the No Internet dialog is expected to start the home screen and
        // finish the splash.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyOkOpensActivitySplashAfterTenSeconds() throws Exception {
        System.setProperty("server_url", REFUSED);
        SplaseAdmob activity = LaunchApp.launch();
        // Pressing the neutral button on the Privacy Policy dialog starts the timed hand-off.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        // At 9 s the progress text is still shown and nothing has started; one more second, 10 s
        // in total, must start ActivitySplash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("Loading page....", ((TextView) activity.findViewById(R.id.progress)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ActivitySplash.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
