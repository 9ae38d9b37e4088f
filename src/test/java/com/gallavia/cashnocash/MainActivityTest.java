/*
 * Checks the launcher under Robolectric. Starting it must register a Crashlytics kit with Fabric
 * and show the pin field and search button. An empty pin must set the pin_error text and start
 * nothing, and a pin must start ATMListActivity with the pin as a long extra.
 */
package com.gallavia.cashnocash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsCrashReportingAndShowsPinSearch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fabric.kits is static and keeps growing across tests, so only its last entry is checked.
        assertTrue(Fabric.kits.get(Fabric.kits.size() - 1) instanceof Crashlytics);
        assertNotNull(activity.findViewById(R.id.pin));
        assertNotNull(activity.findViewById(R.id.search));
    }

    @Test
    public void emptyPinSetsErrorAndStartsNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.search).performClick();
        assertEquals(activity.getString(R.string.pin_error), ((EditText) activity.findViewById(R.id.pin)).getError());
        // A null next activity means the click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pinStartsListWithLongExtra() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.pin)).setText("560001");
        activity.findViewById(R.id.search).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ATMListActivity.class.getName(), started.getComponent().getClassName());
        // The extra must be a long, because getLongExtra returns the default 0 for an int or
        // string extra.
        assertEquals(560001L, started.getLongExtra("pin", 0));
    }
}
