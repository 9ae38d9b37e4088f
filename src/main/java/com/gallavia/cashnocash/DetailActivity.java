/*
 * Shows one ATM, received as a Parcelable Result under the "data" extra, and lets the user report
 * its status with three buttons. onCreate binds the Result, wires the buttons and creates the data
 * source. onClick writes the chosen status into that same Result, shows the progress bar and posts
 * it asynchronously. On success the callback rebinds the Result so the new status appears; on any
 * failure it hides the bar and shows a toast.
 */
package com.gallavia.cashnocash;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.gallavia.cashnocash.databinding.ActivityDetailBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one ATM and posts the status the user reports for it.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityDetailBinding binding;
    private Result location;
    private CashDataSource dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        location = getIntent().getParcelableExtra("data");
        binding.setLocation(location);
        binding.cash.setOnClickListener(this);
        binding.wait.setOnClickListener(this);
        binding.nocash.setOnClickListener(this);
        dataSource = new CashDataSource();

        binding.adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View view) {
        if (view == binding.cash) {
            location.setWorking_status("CASH");
        } else if (view == binding.wait) {
            location.setWorking_status("WAIT");
        } else {
            // Any view other than cash and wait counts as the no-cash button.
            location.setWorking_status("NO CASH");
        }
        binding.progressbar.setVisibility(View.VISIBLE);
        dataSource.updateStatus(location).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    binding.progressbar.setVisibility(View.GONE);
                    // The new status becomes visible only through this rebinding, because location
                    // was changed before the post.
                    binding.setLocation(location);
                } else {
                    // A non-2xx answer takes the same path as a network error, passing no
                    // Throwable.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // On failure location keeps the new status, but the binding is not refreshed, so
                // the screen still shows the old one.
                binding.progressbar.setVisibility(View.GONE);
                Toast.makeText(DetailActivity.this, "Failed Try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
