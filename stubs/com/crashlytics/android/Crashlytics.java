package com.crashlytics.android;

/**
 * Stand-in for the crash-reporting kit: reports nothing.
 */
public class Crashlytics {
}
