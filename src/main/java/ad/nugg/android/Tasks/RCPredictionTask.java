/*
 * Fetches a prediction from the rc endpoint in the background and delivers it through a listener.
 * The URL comes from NuggAdConfig with the referrer. The JSON reply may carry a survey url, which
 * gets the ad ID appended and goes to onShowSurvey before the remaining body goes to onResponse.
 * Ad ID, network, read and parsing failures go to onFailure. Every callback runs on the background
 * thread, not the main thread.
 */
package ad.nugg.android.Tasks;

import ad.nugg.android.Config.AdvertisingIdConfig;
import ad.nugg.android.Config.NuggAdConfig;
import ad.nugg.android.Network.ApiClient;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RCPredictionTask extends AsyncTask<Void, Void, Void> {

    private String mReferrer;
    private WeakReference<Context> mWeakContext;

    /**
     * Called without null checks, so a listener must be supplied.
     */
    private RCPredictionTaskListener mListener;

    public interface RCPredictionTaskListener {
        void onShowSurvey(String url);

        void onResponse(JSONObject response);

        void onFailure(Exception e);
    }

    public RCPredictionTask(Context context, String referrer, RCPredictionTaskListener listener) {

        mWeakContext = new WeakReference<>(context);
        mListener = listener;
        mReferrer = referrer;

    }

    @Override
    protected Void doInBackground(Void... args) {
        Context context = mWeakContext.get();

        if (context == null) {
            return null;
        }

        NuggAdConfig config = new NuggAdConfig(context, mReferrer);

        String urlString;

        try {
            // An ad ID failure ends the task after one onFailure call, with no request sent.
            urlString = config.getUrlString("rc");
        } catch (AdvertisingIdConfig.InterestBasedAdsDisabledException e) {
            mListener.onFailure(e);
            return null;
        } catch (GooglePlayServicesNotAvailableException e) {
            mListener.onFailure(e);
            return null;
        }

        ApiClient apiClient = new ApiClient(new ApiClient.ApiClientListener() {
            @Override
            public void onResponse(Response response) {

                try {

                    // Reads the whole body; a body that is not a JSON object throws JSONException
                    // and goes to onFailure.
                    JSONObject responseBody = new JSONObject(response.body().string());

                    Log.d("Nugg.ad", "API request was successful");

                    // A response without "url" offers no survey but still reaches onResponse.
                    if (responseBody.has("url")) {

                        String url = responseBody.optString("url");

                        if (!TextUtils.isEmpty(url)) {
                            // Re-reads the weak context because the request may have outlasted the
                            // caller; if it is gone the survey is skipped without a callback.
                            Context context = mWeakContext.get();
                            if (context != null) {

                                try {
                                    String adId = AdvertisingIdConfig.getAdvertisingId(context);
                                    // tok is appended directly with no separator, so for example a
                                    // returned url ending in ? becomes ...?tok=ID.
                                    url += "tok=";
                                    url += adId;
                                    mListener.onShowSurvey(url);
                                } catch (AdvertisingIdConfig.InterestBasedAdsDisabledException e) {
                                    mListener.onFailure(e);
                                } catch (GooglePlayServicesNotAvailableException e) {
                                    mListener.onFailure(e);
                                }

                            }
                        }
                    }

                    // Drops url so onResponse sees only the other fields; removing an absent key
                    // has no effect.
                    responseBody.remove("url");

                    mListener.onResponse(responseBody);

                } catch (JSONException | IOException e) {
                    Log.d("Nugg.ad", "Prediction request failed");
                    mListener.onFailure(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                Log.d("Nugg.ad", "API request failed");
                mListener.onFailure(e);
            }
        });

        Log.d("Nugg.ad", "API request = " + urlString);

        apiClient.execute(urlString);

        return null;
    }

}
