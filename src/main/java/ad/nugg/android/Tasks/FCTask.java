/*
 * Sends one counter request to the fc endpoint in the background, with no listener, so its outcome
 * shows only in the log. The counter value depends on the completion flag given at construction.
 * Ad ID failures stop the request and are logged.
 */
package ad.nugg.android.Tasks;

import ad.nugg.android.Config.AdvertisingIdConfig;
import ad.nugg.android.Config.NuggAdConfig;
import ad.nugg.android.Network.ApiClient;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.lang.ref.WeakReference;

public class FCTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<Context> mWeakContext;

    private Boolean mDidComplete;

    public FCTask(Context context, Boolean didComplete) {
        mDidComplete = didComplete;
        mWeakContext = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Void... nilArgs) {

        Context context = mWeakContext.get();
        // The context is gone if the caller was collected before the task ran; then nothing is
        // sent.
        if (context  == null) {
            return null;
        }

        Log.d("Nugg.ad", "Do FC request with completion = " + mDidComplete);

        // 99 marks a completed request, 1 a single increment
        Integer counterValue = mDidComplete ? 99 : 1;

        // No referrer is needed because the query is only the explicit counter parameter, not the
        // standard one from getUrlString(String).
        NuggAdConfig config = new NuggAdConfig(context, null);

        try {

            String apiParams = "counter=" + counterValue;
            String urlString = config.getUrlString("fc", apiParams);

            Log.d("Nugg.ad", "FC Url = " + urlString);

            // Null listener: the response and any IO error are discarded.
            ApiClient apiClient = new ApiClient(null);
            apiClient.execute(urlString);

        } catch (AdvertisingIdConfig.InterestBasedAdsDisabledException e) {
            Log.e("Nugg.ad", "Interest based ads are not enabled");
        } catch (GooglePlayServicesNotAvailableException e) {
            Log.e("Nugg.ad", "Play services are not available");
        }

        return null;
    }

}
