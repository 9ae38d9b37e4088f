/*
 * Drives ATMListActivity under Robolectric against an OkHttp MockWebServer whose url is put into
 * cash.base_url, which is where CashDataSource connects. The shadow PinGeocoder resolves pin
 * 560001 to (12.5, 77.5) and records which thread asked. Tests queue server answers, open the
 * activity through open and then call waitFor, which advances the main looper until the
 * callback-driven UI reaches the expected state. The checks cover the request query, the rows and
 * their colours, paging with retries, failure toasts, sharing, row taps and ads.
 */
package com.gallavia.cashnocash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ATMListActivityTest.PinGeocoder.class)
public class ATMListActivityTest {

    /** Finds 560001 at (12.5, 77.5) and nothing else. */
    @Implements(Geocoder.class)
    public static class PinGeocoder {
        /**
         * Volatile because the lookup is expected off the main thread, while the test reads the
         * field on it.
         */
        static volatile Thread askedOn;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            askedOn = Thread.currentThread();
            List<Address> found = new ArrayList<>();
            // Any other name, such as 110001, gives an empty list, and failedAnswerShowsToast
            // relies on that.
            if (name.equals("560001")) {
                Address address = new Address(Locale.US);
                address.setLatitude(12.5);
                address.setLongitude(77.5);
                found.add(address);
            }
            return found;
        }
    }

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void pointAppAtServer() {
        // Must run before any activity is built, because CashDataSource reads the property in its
        // constructor and the server's port changes per test.
        System.setProperty("cash.base_url", server.url("/").toString());
    }

    static void waitFor(BooleanSupplier done) {
        // At most 250 rounds of 20 ms looper time plus 20 ms real sleep, so about 5 s of wall
        // time, after which the condition must hold or the assertion fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(Duration.ofMillis(20).toNanos()); // the server answers on its own thread
        }
        assertTrue(done.getAsBoolean());
    }

    static String atm(int id, String status) {
        // Builds one ATM's JSON with wait 5 and queue 3; a null status is written as JSON null, so
        // atm(4, null) gives "working_status":null.
        return "{\"id\":\"" + id + "\",\"bankName\":\"Bank " + id + "\",\"vicinity\":\"Road " + id
                + "\",\"working_status\":" + (status == null ? "null" : "\"" + status + "\"")
                + ",\"wait_time\":\"5\",\"queue_length\":\"3\"}";
    }

    static MockResponse page(String... atms) {
        // Wraps ATMs in a page whose total is their count as a string; two ATMs give
        // {"total":"2","docs":[...]}.
        return new MockResponse().setBody("{\"total\":\"" + atms.length + "\",\"docs\":[" + String.join(",", atms) + "]}");
    }

    ATMListActivity open(long pin) {
        Intent intent = new Intent().putExtra("pin", pin);
        ATMListActivity activity = Robolectric.buildActivity(ATMListActivity.class, intent).setup().get();
        // Waits only for the first request to arrive; the rows may not be shown yet.
        waitFor(() -> server.getRequestCount() > 0);
        return activity;
    }

    static RecyclerView list(ATMListActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.locationRecyclerView);
    }

    static TextView cell(RecyclerView list, int row, int column) {
        // Assumes each row is a ViewGroup whose children 0, 1 and 2 hold bank name, status and
        // vicinity, as the first test checks.
        return (TextView) ((ViewGroup) list.getChildAt(row)).getChildAt(column);
    }

    @Test
    public void firstPageAsksAroundGeocodedPinAndShowsRows() throws Exception {
        server.enqueue(page(atm(1, "CASH"), atm(2, "WAIT")));
        RecyclerView list = list(open(560001));
        RecordedRequest request = server.takeRequest();
        // The geocoder must have been called from a thread other than the main one.
        assertNotSame(Looper.getMainLooper().getThread(), PinGeocoder.askedOn);
        assertEquals("/api/atms", request.getRequestUrl().encodedPath());
        assertEquals("560001", request.getRequestUrl().queryParameter("pin"));
        assertEquals("12.5", request.getRequestUrl().queryParameter("lat"));
        assertEquals("77.5", request.getRequestUrl().queryParameter("lon"));
        // The first page asks from offset 0 with a page size of 20.
        assertEquals("0", request.getRequestUrl().queryParameter("from"));
        assertEquals("20", request.getRequestUrl().queryParameter("size"));
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Bank 2", cell(list, 1, 0).getText().toString());
        assertEquals("WAIT", cell(list, 1, 1).getText().toString());
        assertEquals("Road 2", cell(list, 1, 2).getText().toString());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void statusColourFollowsStatus() {
        server.enqueue(page(atm(1, "CASH"), atm(2, "WAIT"), atm(3, "NO CASH"), atm(4, null)));
        ATMListActivity activity = open(560001);
        RecyclerView list = list(activity);
        waitFor(() -> list.getChildCount() == 4);
        // A null status must get the same colour as NO CASH.
        int[] colours = {R.color.cash, R.color.wait, R.color.nocash, R.color.nocash};
        for (int row = 0; row < 4; row++) {
            assertEquals(activity.getResources().getColor(colours[row]), cell(list, row, 1).getCurrentTextColor());
        }
    }

    @Test
    public void scrollingToEndAsksNextPageAndAppends() throws Exception {
        String[] full = new String[20];
        for (int i = 0; i < 20; i++) {
            full[i] = atm(i, "CASH");
        }
        server.enqueue(page(full));
        // Queue order: page two is cut off mid-body, then an answer without docs, then the intact
        // page two, and each request takes the next answer.
        server.enqueue(page(atm(20, "WAIT")).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(page(atm(20, "WAIT")));
        RecyclerView list = list(open(560001));
        server.takeRequest();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // A full first page alone must not trigger a second request before scrolling.
        assertEquals(1, server.getRequestCount());
        list.scrollToPosition(19);
        waitFor(() -> server.getRequestCount() == 2);
        // The second page starts at offset 20, the number of rows already shown.
        assertEquals("20", server.takeRequest().getRequestUrl().queryParameter("from"));
        // a lost answer is told and scrolling asks again; an answer without docs adds no rows
        waitFor(() -> "Failed Try again!".equals(ShadowToast.getTextOfLatestToast()));
        // Requests 3 and 4 each need a fresh scroll, because a failed or empty answer leaves the
        // list at 20 rows.
        for (int asked = 3; asked <= 4; asked++) {
            int count = asked;
            waitFor(() -> {
                list.scrollBy(0, -1); // a small drag near the end
                return server.getRequestCount() == count;
            });
        }
        // takeRequest returns request 3 here, the retry after the cut-off answer, which must still
        // ask from 20.
        assertEquals("20", server.takeRequest().getRequestUrl().queryParameter("from"));
        // Only request 4, the intact page, adds the 21st row.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        waitFor(() -> cell(list, list.getChildCount() - 1, 0).getText().toString().equals("Bank 20"));
    }

    @Test
    public void failedAnswerShowsToast() throws Exception {
        // A 500 status must end in the same toast as a network error.
        server.enqueue(new MockResponse().setResponseCode(500));
        open(110001);
        RecordedRequest request = server.takeRequest();
        // no geocoder match: the extras' default coordinates are sent
        assertEquals("17.56", request.getRequestUrl().queryParameter("lat"));
        waitFor(() -> "Failed Try again!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        ATMListActivity activity = open(560001);
        // No answer is queued, so the share menu must work without any rows.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.gallavia.cashnocash",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tappingRowOpensDetailWithThatAtm() {
        server.enqueue(page(atm(1, "CASH"), atm(2, "WAIT")));
        ATMListActivity activity = open(560001);
        RecyclerView list = list(activity);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // The tapped row's Result must reach DetailActivity intact through the intent, and
        // rendering it proves this.
        waitFor(() -> DetailActivityTest.shown(detail).equals("Bank 2 WAIT 5 3 Road 2"));
    }

    @Test
    public void listAndDetailLoadAds() {
        ATMListActivity activity = open(560001);
        // loadedRequest is non-null only after loadAd has been called.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).loadedRequest);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("data", DetailActivityTest.atm())).setup().get();
        assertNotNull(((AdView) detail.findViewById(R.id.adView)).loadedRequest);
    }
}
