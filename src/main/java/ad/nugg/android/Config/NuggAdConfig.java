/*
 * Builds request URLs for the remote API from string resources (domain and app, network and data
 * provider IDs), an optional referrer and the device advertising ID. The context is held weakly,
 * so every resource getter returns null once it has been collected. The one-argument getUrlString
 * assembles the standard query and delegates to the two-argument form, which adds the domain,
 * endpoint and tok parameter.
 */
package ad.nugg.android.Config;

import ad.nugg.android.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.lang.ref.WeakReference;

public class NuggAdConfig {

    public String mReferrer;
    /**
     * Held weakly so a config kept by a background task does not stop the context from being
     * collected.
     */
    public WeakReference<Context> mWeakContext;

    public NuggAdConfig(Context context, String referrer) {
        mWeakContext = new WeakReference<>(context);
        mReferrer = referrer;
    }

    public String getAppId() {
        Context context = mWeakContext.get();
        if (context != null) {
            return context.getResources().getString(R.string.nugg_app_id);
        }

        return null;
    }

    public String getDomain() {
        Context context = mWeakContext.get();
        if (context != null) {
            return context.getResources().getString(R.string.nugg_domain);
        }

        return null;
    }

    public String getDataProviderId() {
        Context context = mWeakContext.get();
        if (context != null) {
            return context.getResources().getString(R.string.nugg_data_provider_id);
        }

        return null;
    }

    public String getNetworkId() {
        Context context = mWeakContext.get();
        if (context != null) {
            return context.getResources().getString(R.string.nugg_networkid);
        }

        return null;
    }

    /**
     * Fetches the ad ID first, so ID failures propagate as exceptions and no URL is built. The
     * params are appended as given, without encoding. Example: domain host, endpoint fc, params
     * counter=1 gives host/fc?counter=1&tok=ID.
     */
    public String getUrlString(String endpoint, String nuggadParams) throws AdvertisingIdConfig.InterestBasedAdsDisabledException, GooglePlayServicesNotAvailableException {

        Context context = mWeakContext.get();
        if (context == null) {
            return null;
        }

        String adId = AdvertisingIdConfig.getAdvertisingId(context);

        String urlString = getDomain();

        urlString += "/";
        urlString += endpoint;
        urlString += "?";
        urlString += nuggadParams;
        urlString += "&tok=";
        urlString += adId;

        return urlString;
    }

    /**
     * Example: network 5, app 7, referrer abc gives nuggn=5&nuggsid=7&nuggtg=abc. A null or empty
     * referrer leaves out the nuggtg pair.
     */
    public String getUrlString(String endpoint) throws AdvertisingIdConfig.InterestBasedAdsDisabledException, GooglePlayServicesNotAvailableException {

        String nuggParams = "";
        nuggParams += "nuggn=";
        nuggParams += getNetworkId();
        nuggParams += "&";

        nuggParams += "nuggsid=";
        nuggParams += getAppId();

        if (!TextUtils.isEmpty(mReferrer)) {
            nuggParams += "&nuggtg=";
            nuggParams += mReferrer;
        }

        Log.d("nugg.ad", "params are " + nuggParams);

        return getUrlString(endpoint, nuggParams);
    }
}
