/*
 * Binding for the ATM list layout: it finds the RecyclerView and the root layout once through
 * mapBindings and exposes the list, and it binds no variables. invalidateAll sets the dirty flag,
 * hasPendingBindings reports it and executeBindings clears it, in the cycle that ViewDataBinding
 * drives. Since nothing is bound, executeBindings only clears the flag.
 */
package com.gallavia.cashnocash.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.gallavia.cashnocash.R;

/**
 * Binding of the list screen: it binds no variable and only exposes the list.
 */
public class ActivityAtmlistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The RecyclerView goes to slot 1 of the array that mapBindings returns; slot 0 is the
        // root, so the array size is 2.
        sViewsWithIds.put(R.id.locationRecyclerView, 1);
    }

    public final RecyclerView locationRecyclerView;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
     * first clears it.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;

    public ActivityAtmlistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.locationRecyclerView = (RecyclerView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // This layout has no variable, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivityAtmlistBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_atmlist_0", the tag getLayoutId maps, is accepted;
        // any other tag, including null, throws.
        if (!"layout/activity_atmlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAtmlistBinding(bindingComponent, view);
    }
}
