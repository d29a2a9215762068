// Stand-in for Google Play services (not served here): only what the SDK catches.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
