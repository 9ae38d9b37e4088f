/*
 * Binds the location_item row layout to one Result: bank name, working status and vicinity go into
 * three text views, and the status text gets a color chosen from the status. It uses the same
 * dirty-bit scheme as the detail binding, and executeBindings picks the color through extra bits
 * kept only in its local copy of the flags. A status equal to CASH, in any case, gets the cash
 * color, WAIT gets the wait color, and anything else, null included, gets the nocash color.
 */
package com.gallavia.cashnocash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallavia.cashnocash.BR;
import com.gallavia.cashnocash.R;
import com.gallavia.cashnocash.Result;

public class LocationItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views have ids here; all four views come from bound slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private Result mLocation;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public LocationItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the root LinearLayout in slot 0 and three text views in slots 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 redraws everything, with or without a location set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.location:
                setLocation((Result) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the Result by reference, sets bit 0x1 under the lock and schedules a rebind.
     */
    public void setLocation(Result location) {
        this.mLocation = location;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.location);
        super.requestRebind();
    }

    public Result getLocation() {
        return mLocation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults of false, 0 and null make a null location fall through to the nocash color with
        // null text.
        boolean locationWorking_statusEqualsWAIT = false;
        String locationVicinity = null;
        boolean locationWorking_statusEqualsCASH = false;
        String locationBankName = null;
        int statusColor = 0;
        Result location = mLocation;
        String locationWorking_status = null;
        int nonCashColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (location != null) {
                // read location.vicinity
                locationVicinity = location.getVicinity();
                // read location.bankName
                locationBankName = location.getBankName();
                // read location.working_status
                locationWorking_status = location.getWorking_status();
            }


            // A null status leaves the CASH test false.
            if (locationWorking_status != null) {
                // read location.working_status.equalsIgnoreCase("CASH")
                locationWorking_statusEqualsCASH = locationWorking_status.equalsIgnoreCase("CASH");
            }
            // Local bits only: 0x8 marks a CASH status and 0x4 marks anything else. They are never
            // written back to mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (locationWorking_statusEqualsCASH) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // the WAIT check only runs when the status is not CASH
        if ((dirtyFlags & 0x4L) != 0) {

                // A null status leaves the WAIT test false, so the nocash color is chosen.
                if (locationWorking_status != null) {
                    // read location.working_status.equalsIgnoreCase("WAIT")
                    locationWorking_statusEqualsWAIT = locationWorking_status.equalsIgnoreCase("WAIT");
                }
                // 0x20 marks a WAIT status and 0x10 marks any other non-CASH status.
                if ((dirtyFlags & 0x4L) != 0) {
                    if (locationWorking_statusEqualsWAIT) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Both colors are read from resources through the status text view's context.
                nonCashColor = locationWorking_statusEqualsWAIT ? DynamicUtil.getColorFromResource(this.mboundView2, R.color.wait) : DynamicUtil.getColorFromResource(this.mboundView2, R.color.nocash);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: "Wait" fails CASH, sets 0x4, passes WAIT and takes the wait color;
                // "cash" sets 0x8, skips the WAIT block and takes the cash color here.
                statusColor = locationWorking_statusEqualsCASH ? DynamicUtil.getColorFromResource(this.mboundView2, R.color.cash) : nonCashColor;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, locationBankName);
            TextViewBindingAdapter.setText(this.mboundView2, locationWorking_status);
            // The color is applied on every pass, so a recycled row never keeps the previous
            // status color.
            this.mboundView2.setTextColor(statusColor);
            TextViewBindingAdapter.setText(this.mboundView3, locationVicinity);
        }
    }

    public static LocationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LocationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with this row's layout id.
        return DataBindingUtil.inflate(inflater, R.layout.location_item, root, attachToRoot, bindingComponent);
    }

    public static LocationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LocationItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.location_item, null, false), bindingComponent);
    }

    public static LocationItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LocationItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/location_item_0"; any other view throws a
        // RuntimeException that names the tag it found.
        if (!"layout/location_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LocationItemBinding(bindingComponent, view);
    }
}
