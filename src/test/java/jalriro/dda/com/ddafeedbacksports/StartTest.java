/*
 * Checks how the app starts against the stub server: the login page with the complexes it loads,
 * each answer of the version check, and the errors when the server is down or the device is
 * offline. Each test changes the server's data, stops the server or clears the shadow network
 * before launching, because these checks run as MainActivity starts. Dialogs, toasts and logs are
 * read through Robolectric shadows and ScreenTestBase's helpers.
 */
package jalriro.dda.com.ddafeedbacksports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import jalriro.dda.com.ddafeedbacksports.json_models.category.Cargo;
import jalriro.dda.com.ddafeedbacksports.ui.LoginPageFragment;
import jalriro.dda.com.ddafeedbacksports.ui.MainActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends ScreenTestBase {

    @Test
    public void startShowsLoginPageWithComplexesOfSchemeFour() {
        launch();
        // Checked right after setup, before any looper idling, so the login page is the first
        // screen.
        assertTrue(shown() instanceof LoginPageFragment);
        // the form waits for the logo's slide, and the progress runs while the complexes load
        assertEquals(View.INVISIBLE, view(R.id.root_lnr).getVisibility());
        waitFor("the complexes", () -> activity.category != null);

        List<String> names = new ArrayList<>();
        for (Cargo complex : activity.category.getCargo())
            names.add(complex.getCATEGORYNAME());
        // The order follows the data file, which the stub's category filter keeps.
        assertEquals(List.of("North Park Sports Complex", "Riverside Sports Complex"), names);
        assertEquals(View.VISIBLE, view(R.id.root_lnr).getVisibility());
        // progressDialog also returns a dismissed dialog: non-null shows the progress was shown,
        // and the next line checks that it was closed.
        assertTrue("progress ran", progressDialog() != null);
        assertFalse("progress stopped", progressDialog().isShowing());
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void olderAppVersionOffersUpdateThatOpensStoreAndFinishes() {
        // With "1.1" added, the app's version 1.0 stays in the list but is no longer last, so the
        // version check answers 201.
        server.data.getAsJsonArray("appVersions").add("1.1");
        launchToLoginPage();
        Dialog update = waitForDialog("An Update is Available");
        clickButton(update, "Update");

        // The Update button started this intent.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=feedbacksports.dda.com.ddafeedbacksports", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void versionCheckStatuses() {
        // newest version: nothing shown
        launchToLoginPage();
        assertNull(dialogWith("An Update is Available"));
        assertNull(ShadowToast.getLatestToast());

        // unknown version (204): logged only
        JsonArray versions = server.data.getAsJsonArray("appVersions");
        // Overwriting index 1 removes 1.0 from the list, so the server answers 204 to the app's
        // version.
        versions.set(1, new JsonPrimitive("0.95"));
        // Each launch makes a new activity against the same server, whose data was changed in
        // memory. A toast from any earlier launch would still be the latest one.
        launchToLoginPage();
        waitFor("the 204 log", () -> ShadowLog.getLogsForTag("AppVersionCheck").stream()
                .anyMatch(log -> log.msg.contains("Status 204")));
        assertNull(dialogWith("An Update is Available"));
        assertNull(ShadowToast.getLatestToast());

        // older version (201): Cancel finishes
        versions.set(1, new JsonPrimitive("1.0"));
        versions.add("1.1");
        launchToLoginPage();
        clickButton(waitForDialog("An Update is Available"), "Cancel");
        assertTrue(activity.isFinishing());

        // no server: a toast
        server.stop();
        // launch and not launchToLoginPage, because no complexes can load and that wait would time
        // out.
        launch();
        waitFor("the network error toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Network error occurred. Please check your connection and try again.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerShowsErrorWhoseOkFinishes() throws Exception {
        server.stop();
        launch();
        Dialog error = waitForDialog("Unable to connect.The URL might have changed or there's a network issue or please update or reinstall it from the Google Play Store.");
        assertNotNull(dialogWith("Error"));
        clickButton(error, "OK");
        assertTrue(activity.isFinishing());

        // the user leaves before the checks answer: nothing is shown, nothing crashes
        ShadowLog.clear();
        // Port 80 was freed by the stop. This socket listens there but never answers, so the
        // checks are still waiting while the activity is paused, stopped and destroyed. Once it
        // closes, the pending calls end in errors, and the wait below expects them only to be
        // logged.
        try (ServerSocket silent = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"))) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        waitFor("the checks' errors", () -> ShadowLog.getLogsForTag("NetworkCheck").size() > 1
                && !ShadowLog.getLogsForTag("NetworkError").isEmpty());
    }

    @Test
    public void serverFailureStopsProgressAndShowsServerError() {
        server.stop();
        launch();
        waitForDialog("No response from server, Please try Later!!");
        assertNotNull(dialogWith("Server Error!"));
        // The progress dialog was shown, and the failure has dismissed it.
        assertFalse(progressDialog().isShowing());
    }

    @Test
    public void offlineShowsNetworkErrorWithRetry() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be restored before Retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        Dialog offline = waitForDialog("Network Error!");
        assertNotNull(dialogWith("network not found!"));
        // With no active network, no complexes were loaded.
        assertNull(activity.category);

        // Restored before Retry, so the retried checks find a network.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        clickButton(offline, "Retry");
        waitFor("the complexes after Retry", () -> activity.category != null);
        assertEquals("North Park Sports Complex", activity.category.getCargo().get(0).getCATEGORYNAME());
    }
}
