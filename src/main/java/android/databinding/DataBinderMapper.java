/*
 * Maps a layout resource id, or the tag on a layout's root view, to the generated binding class
 * for that layout, and covers three layouts. getLayoutId turns a root tag such as
 * "layout/activity_detail_0" into R.layout.activity_detail. getDataBinder then passes the root
 * view to that class's bind method, which checks the tag again.
 */
package android.databinding;

import android.view.View;

import com.gallavia.cashnocash.BR;
import com.gallavia.cashnocash.R;
import com.gallavia.cashnocash.databinding.ActivityAtmlistBinding;
import com.gallavia.cashnocash.databinding.ActivityDetailBinding;
import com.gallavia.cashnocash.databinding.LocationItemBinding;

/**
 * Tells DataBindingUtil which binding class belongs to each of the app's layouts.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_atmlist:
                return ActivityAtmlistBinding.bind(view, bindingComponent);
            case R.layout.activity_detail:
                return ActivityDetailBinding.bind(view, bindingComponent);
            case R.layout.location_item:
                return LocationItemBinding.bind(view, bindingComponent);
        }
        // An unknown layout id gets null rather than an exception.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of the three layouts is bound from several root views, so this returns null.
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_atmlist_0":
                return R.layout.activity_atmlist;
            case "layout/activity_detail_0":
                return R.layout.activity_detail;
            case "layout/location_item_0":
                return R.layout.location_item;
        }
        // 0 is the answer both for a missing tag and for an unknown tag.
        return 0;
    }

    String convertBrIdToString(int id) {
        // Only the two BR ids declared in the app have names; any other id gives null.
        return id == BR.location ? "location" : id == BR._all ? "_all" : null;
    }
}
