/*
 * Opens DetailActivity under Robolectric with a Result that Gson builds from ATM 7's JSON, against
 * a MockWebServer set through cash.base_url. The tests check the status post, the failure path and
 * the Parcelable round trip. shown reads the first five children of the detail layout as text;
 * these tests and ATMListActivityTest compare it with strings such as "Bank 7 NO CASH 5 3 Road 7".
 */
package com.gallavia.cashnocash;

import static com.gallavia.cashnocash.ATMListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void pointAppAtServer() {
        System.setProperty("cash.base_url", server.url("/").toString());
    }

    static Result atm() {
        return new Gson().fromJson(ATMListActivityTest.atm(7, "NO CASH"), Result.class);
    }

    /** The five bound texts of the detail screen, joined by spaces. */
    static String shown(Activity activity) {
        // Assumes children 0 to 4 are text views in the order bank, status, wait, queue, vicinity,
        // as the expected strings show.
        ViewGroup fields = activity.findViewById(R.id.activity_detail);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            text.append(i == 0 ? "" : " ").append(((TextView) fields.getChildAt(i)).getText());
        }
        return text.toString();
    }

    DetailActivity open() {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("data", atm())).setup().get();
        // Waits until the binding has rendered the Result, so that no test clicks before the first
        // display.
        waitFor(() -> shown(activity).equals("Bank 7 NO CASH 5 3 Road 7"));
        return activity;
    }

    @Test
    public void statusButtonPostsStatusAndShowsIt() throws Exception {
        server.enqueue(new MockResponse());
        DetailActivity activity = open();
        View progress = activity.findViewById(R.id.progressbar);
        activity.findViewById(R.id.wait).performClick();
        // Checked right after the click, before the queued answer has been processed.
        assertEquals(View.VISIBLE, progress.getVisibility());
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /update_status HTTP/1.1", request.getRequestLine());
        String body = request.getBody().readUtf8();
        // The posted JSON must carry the ATM's id and the new status.
        assertTrue(body, body.contains("\"id\":\"7\"") && body.contains("\"working_status\":\"WAIT\""));
        waitFor(() -> progress.getVisibility() == View.GONE && shown(activity).startsWith("Bank 7 WAIT "));
    }

    @Test
    public void failedPostShowsToastAndKeepsStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        DetailActivity activity = open();
        activity.findViewById(R.id.cash).performClick();
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"working_status\":\"CASH\""));
        waitFor(() -> "Failed Try again!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progressbar).getVisibility());
        // After a 500 the screen keeps the old NO CASH status even though CASH was posted.
        assertEquals("Bank 7 NO CASH 5 3 Road 7", shown(activity));
    }

    @Test
    public void resultSurvivesParcel() {
        Result result = atm();
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the first string.
        parcel.setDataPosition(0);
        Gson gson = new Gson();
        // Gson reads fields directly, so comparing its output covers all six fields, including id,
        // which has no getter.
        assertEquals(gson.toJson(result), gson.toJson(Result.CREATOR.createFromParcel(parcel)));
    }
}
