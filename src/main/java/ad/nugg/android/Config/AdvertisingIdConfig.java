/*
 * Reads the device advertising ID through Google Play services and turns every way of not getting
 * a usable ID into one of two checked exceptions. Callers get the ID string or an exception.
 * InterestBasedAdsDisabledException means the user limited ad tracking.
 * GooglePlayServicesNotAvailableException carries the Play services status code.
 */
package ad.nugg.android.Config;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdConfig {

    /**
     * Thrown when the user has turned on limit ad tracking, so no ID is returned.
     */
    public static class InterestBasedAdsDisabledException extends Exception {
    }

    /**
     * Checks Play services availability before querying the ID. getAdvertisingIdInfo blocks and
     * must not run on the main thread, which is why the tasks call this from doInBackground.
     */
    public static String getAdvertisingId(Context context) throws InterestBasedAdsDisabledException, GooglePlayServicesNotAvailableException {
        int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (statusCode == ConnectionResult.SUCCESS) {
            AdvertisingIdClient.Info adInfo = null;

            // IO and repairable Play errors are logged and swallowed here, leaving adInfo null so
            // they surface below as a not-available exception.
            try {

                if (context != null) {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    Log.d("Nugg.ad", "Got ID Client");
                }

            } catch (IOException e) {
                e.printStackTrace();
                Log.d("Nugg.ad", "IOException with Advertising ID");
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
                Log.d("Nugg.ad", "Play not available");
            }

            if (adInfo != null) {
                if (adInfo.isLimitAdTrackingEnabled()) {
                    throw new InterestBasedAdsDisabledException();
                } else {
                    return adInfo.getId();
                }
            } else {
                // In this branch statusCode is always SUCCESS, because it covers a null context or
                // a caught lookup failure after the availability check passed.
                throw new GooglePlayServicesNotAvailableException(statusCode);
            }
        } else {
            throw new GooglePlayServicesNotAvailableException(statusCode);
        }
    }

}
