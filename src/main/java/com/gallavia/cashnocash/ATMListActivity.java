/*
 * Shows a growing, paged list of results for a location found from a pin code. onCreate connects a
 * RecyclerView to a LocationAdapter over the shared locationResults list. A background thread then
 * geocodes the pin code, falling back to the lat and lon extras, and builds the keys query map and
 * the CashDataSource. It posts the first loadMore to the main thread. loadMore sends keys through
 * dataSource.getList and appends each page that comes back, and the scroll listener asks for the
 * next page by setting "from" to the current row count, guarded by loading.
 */
package com.gallavia.cashnocash;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.gallavia.cashnocash.databinding.ActivityAtmlistBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ATMListActivity extends AppCompatActivity {

    public static final String TAG = ATMListActivity.class.getSimpleName();
    /**
     * The adapter is given this same list object, so rows appended here are the rows it shows;
     * assigning a new list here would leave the adapter on the old one.
     */
    private List<Result> locationResults = new ArrayList<>();
    private CashDataSource dataSource;
    private LinearLayoutManager manager;
    private LocationAdapter locationAdapter;
    /**
     * Query parameters for every getList call: pin, lat, lon, from and size. This is null until
     * the background thread in onCreate fills it.
     */
    private HashMap<String, Object> keys;
    /**
     * Offset of the next page, taken from the adapter's row count; after a first page of 20 rows
     * it becomes 20.
     */
    private int first = 0;
    private int last = 20;
    /**
     * True from the moment a further page is requested until onResponse or onFailure runs.
     */
    private boolean loading;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisibleItem;
        private int totalItemCount;
        // Example: with 20 rows and row 15 the last visible, 20 <= 15 + 5 holds and a page is
        // requested; with row 14 last visible, 20 <= 19 fails.
        private int visibleThreshold = 5;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Both values are read again on every scroll event; dx and dy are not checked, so the
            // direction of the scroll does not matter.
            totalItemCount = manager.getItemCount();
            lastVisibleItem = manager.findLastVisibleItemPosition();
            // The loading flag stops a burst of scroll events from queuing the same page many
            // times; it is cleared when the answer or the failure comes.
            if (!loading && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                // Using the row count as "from" makes the next page start after the rows already
                // held; because it is recomputed each time, a retry after a failed page asks for
                // the same offset again.
                first = locationAdapter.getItemCount();
                keys.put("from", first);
                loadMore();
                // Retrofit delivers the callbacks later on the main thread, so setting the flag
                // after the enqueue still comes before either callback clears it.
                loading = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityAtmlistBinding activityAtmlistBinding = DataBindingUtil.setContentView(this, R.layout.activity_atmlist);
        manager = new LinearLayoutManager(this);
        activityAtmlistBinding.locationRecyclerView.setLayoutManager(manager);
        activityAtmlistBinding.locationRecyclerView.addOnScrollListener(scrollListener);
        locationAdapter = new LocationAdapter(locationResults);
        activityAtmlistBinding.locationRecyclerView.setAdapter(locationAdapter);

        // keys and dataSource are both assigned on this thread before the first loadMore is
        // posted, so that first request sees both of them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing pin extra gives 0, which is still sent to the geocoder as the text
                // "0".
                long pinCode = getIntent().getLongExtra("pin", 0);

                // These extra values are the coordinates sent when geocoding finds no match or
                // throws.
                double lat = getIntent().getDoubleExtra("lat", 17.56);
                double lon = getIntent().getDoubleExtra("lon", 78.6);

                Geocoder geocoder = new Geocoder(ATMListActivity.this);
                try {
                    // Blocking geocoder lookup, hence its own thread; at most five candidates are asked for.
                    List<Address> addresses = geocoder.getFromLocationName(String.valueOf(pinCode), 5);
                    Log.d(TAG, "onCreate: " + addresses.size() + ">>>>>>>>>>>>>>>>");
                    // only the first match for the pin code is used
                    if (addresses.size() > 0) {
                        Log.d(TAG, "onResume: " + addresses.get(0).getLatitude() + "--" + addresses.get(0).getLongitude());
                        lat = addresses.get(0).getLatitude();
                        lon = addresses.get(0).getLongitude();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // First page: offset 0, 20 rows.
                keys = new HashMap<>();
                keys.put("pin", pinCode);
                keys.put("lat", lat);
                keys.put("lon", lon);
                keys.put("from", 0);
                keys.put("size", 20);

                dataSource = new CashDataSource();
                // The first loadMore runs on the main thread, the same thread the scroll-triggered
                // calls use.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                });
            }
        }).start();

        // Ad setup runs on the main thread straight away, alongside the geocoding thread.
        MobileAds.initialize(getApplicationContext(), getString(R.string.ad_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Sends the current keys as query parameters and appends the page that comes back. On an
     * unsuccessful response or a failure it shows a toast and adds nothing, so the next scroll
     * retries. It never sets loading itself.
     */
    private void loadMore() {

        Call<CashResponse> call = dataSource.getList(keys);
        call.enqueue(new Callback<CashResponse>() {
            @Override
            public void onResponse(Call<CashResponse> call, Response<CashResponse> response) {
                // Cleared on every outcome, so one failed page does not block later paging.
                loading = false;
                if (response.isSuccessful()) {
                    // A successful response with a null body or null docs adds no rows.
                    if (response.body() != null && response.body().getDocs() != null) {
                        locationResults.addAll(response.body().getDocs());
                        // notifyDataSetChanged rebinds every visible row, not only the new ones.
                        locationAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(ATMListActivity.this, "Failed Try again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CashResponse> call, Throwable t) {
                loading = false;
                t.printStackTrace();
                Toast.makeText(ATMListActivity.this, "Failed Try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shares a plain-text link to this app's store page, built from its package name, through
        // a chooser.
        if (item.getItemId() == R.id.share) {
            String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
        // Even the share item falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
