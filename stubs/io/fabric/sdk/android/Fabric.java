package io.fabric.sdk.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Context;

/**
 * Stand-in for the crash-reporting service's start-up: it only keeps the kits it was started with.
 */
public class Fabric {

    public static final List<Object> kits = new ArrayList<>();

    public static void with(Context context, Object... started) {
        // Unlike the real Fabric, it starts no kit; the list is never cleared, so it grows across
        // tests.
        kits.addAll(Arrays.asList(started));
    }
}
