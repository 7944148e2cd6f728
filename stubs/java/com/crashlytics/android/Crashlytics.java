package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit handed to Fabric (not served by the registry): reports go
 * nowhere.
 */
public class Crashlytics {
}
