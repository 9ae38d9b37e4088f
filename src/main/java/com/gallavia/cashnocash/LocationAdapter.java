/*
 * Adapts a shared list of Result rows to a RecyclerView. Each row inflates location_item through
 * LocationItemBinding and gets its Result as the location variable. Tapping a row starts
 * DetailActivity with that row's Result in the "data" extra.
 */
package com.gallavia.cashnocash;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallavia.cashnocash.databinding.LocationItemBinding;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    /**
     * Held by reference, not copied: rows the caller adds later show up once it notifies this
     * adapter.
     */
    private List<Result> locationResults;

    public LocationAdapter(List<Result> locationResults) {
        this.locationResults = locationResults;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LocationItemBinding locationItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.location_item, parent, false);
        return new ViewHolder(locationItemBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // setLocation only marks the binding dirty and schedules a rebind; the text is written on
        // the next binding pass.
        holder.locationItemBinding.setLocation(locationResults.get(position));
    }

    @Override
    public int getItemCount() {
        return locationResults.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private LocationItemBinding locationItemBinding;

        public ViewHolder(LocationItemBinding locationItemBinding) {
            super(locationItemBinding.getRoot());
            this.locationItemBinding = locationItemBinding;
            // This runs while no location is set yet, so the first pass writes null text; the real
            // values come later through onBindViewHolder.
            this.locationItemBinding.executePendingBindings();
            this.locationItemBinding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), DetailActivity.class);
            // getAdapterPosition gives the row's position at the time of the tap, not when it was
            // bound; the cast requires Result to be Parcelable.
            intent.putExtra("data", (Parcelable) locationResults.get(getAdapterPosition()));
            view.getContext().startActivity(intent);
        }
    }
}
