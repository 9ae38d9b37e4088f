/*
 * Binds the activity_detail layout to one Result. The constructor maps the layout's views into an
 * array by slot, exposes the views that have ids as public fields and keeps five unnamed text
 * views private. setLocation stores the Result, sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the lock and copies bank name, working
 * status, wait time, queue length and vicinity into the text views. bind accepts only a view whose
 * tag marks this layout.
 */
package com.gallavia.cashnocash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.gallavia.cashnocash.BR;
import com.gallavia.cashnocash.R;
import com.gallavia.cashnocash.Result;

public class ActivityDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 6 to 12; slots 0 to 5 hold the root and the five text views
     * filled from the Result.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.activity_detail, 6);
        sViewsWithIds.put(R.id.update, 7);
        sViewsWithIds.put(R.id.cash, 8);
        sViewsWithIds.put(R.id.wait, 9);
        sViewsWithIds.put(R.id.nocash, 10);
        sViewsWithIds.put(R.id.adView, 11);
        sViewsWithIds.put(R.id.progressbar, 12);
    }

    public final AdView adView;
    public final Button cash;
    public final Button nocash;
    public final ProgressBar progressbar;
    public final LinearLayout activityDetail;
    public final TextView update;
    public final Button wait;
    /**
     * Bit 0x1 means the location changed and bit 0x2 means everything must be redrawn. It starts
     * at -1, every bit set, so nothing reads as clean before the first pass.
     */
    private long mDirtyFlags = -1;
    private Result mLocation;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;

    public ActivityDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots: six bound views (0 to 5) plus seven views with ids (6 to 12).
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.activityDetail = (LinearLayout) bindings[6];
        this.adView = (AdView) bindings[11];
        this.cash = (Button) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been picked up into its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.nocash = (Button) bindings[10];
        this.progressbar = (ProgressBar) bindings[12];
        this.update = (TextView) bindings[7];
        this.wait = (Button) bindings[9];
        setRootTag(root);
        // Marks the whole layout dirty, so the first pass writes every text view even before any
        // location is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 2 alone still passes the 0x3 test in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, whether 0x1 or 0x2, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.location is recognised; any other id returns false, and a non-Result object for
     * location throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.location:
                setLocation((Result) variable);
                return true;
            default:
                return false;
        }
    }

    public void setLocation(Result location) {
        // The Result is kept by reference. Changes made later to its fields appear only after
        // another setLocation or invalidateAll, because onFieldChange watches nothing.
        this.mLocation = location;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        // Listeners hear that location changed, and requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }

    public Result getLocation() {
        return mLocation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change returns false and never triggers a
        // rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setLocation that runs during this
        // pass sets new bits for the next pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String locationVicinity = null;
        String locationWait_time = null;
        String locationQueue_length = null;
        String locationBankName = null;
        Result location = mLocation;
        String locationWorking_status = null;

        // Either bit runs the pass. Example: a setLocation on a clean binding leaves 1, and 1 & 3
        // = 1; after invalidateAll, 2 & 3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null location all five strings stay null and are passed to setText as null.
            if (location != null) {
                // read location.vicinity
                locationVicinity = location.getVicinity();
                // read location.wait_time
                locationWait_time = location.getWait_time();
                // read location.queue_length
                locationQueue_length = location.getQueue_length();
                // read location.bankName
                locationBankName = location.getBankName();
                // read location.working_status
                locationWorking_status = location.getWorking_status();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Slot order is fixed: 1 bank name, 2 working status, 3 wait time, 4 queue length, 5
            // vicinity.
            TextViewBindingAdapter.setText(this.mboundView1, locationBankName);
            TextViewBindingAdapter.setText(this.mboundView2, locationWorking_status);
            TextViewBindingAdapter.setText(this.mboundView3, locationWait_time);
            TextViewBindingAdapter.setText(this.mboundView4, locationQueue_length);
            TextViewBindingAdapter.setText(this.mboundView5, locationVicinity);
        }
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Both inflate variants without a component use the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.activity_detail, null, false), bindingComponent);
    }

    public static ActivityDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_detail_0". Any other view, including one
        // with no tag, throws a RuntimeException that names the tag it found.
        if (!"layout/activity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailBinding(bindingComponent, view);
    }
}
