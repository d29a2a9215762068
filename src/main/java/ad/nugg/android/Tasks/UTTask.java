/*
 * Reports a list of products to the ut endpoint in the background and tells the listener whether
 * the request went through. Each product becomes one products[data]=value query pair, then the
 * data provider id is added, and NuggAdConfig appends the ad ID. Success means any HTTP response,
 * since ApiClient passes error statuses to onResponse too.
 */
package ad.nugg.android.Tasks;

import ad.nugg.android.Config.AdvertisingIdConfig;
import ad.nugg.android.Config.NuggAdConfig;
import ad.nugg.android.Network.ApiClient;
import ad.nugg.android.UTProduct;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.squareup.okhttp.Response;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class UTTask extends AsyncTask<Void, Void, Void> {

    public interface UTTaskListener {
        void onResponse();
        void onFailure(Exception e);
    }

    private WeakReference<Context> mWeakContext;

    /**
     * Called without null checks, so a listener must be supplied.
     */
    private UTTaskListener listener;

    private UTProduct[] products;

    public UTTask(Context context, UTProduct[] products, UTTaskListener listener) {
        this.listener = listener;
        this.products = products;
        mWeakContext = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Void... nilArgs) {

        Context context = mWeakContext.get();

        if (context == null) {
            return null;
        }

        StringBuilder utParams = new StringBuilder();

        // Only the parameter name is URL-encoded; the value is appended raw. Example: data shoes,
        // AIDA 3, ttl 30 gives products%5Bshoes%5D=3,30&; AIDA -1 with no ttl gives
        // products%5Bshoes%5D=&.
        for (UTProduct product : products) {

            // an AIDA value of -1 leaves the value empty
            String val = product.getAIDA().intValue() != -1 ? Integer.toString(product.getAIDA().intValue()) : "";

            if (product.getTtl() != null) {
                val += ("," + product.getTtl());
            }

            try {
                String partialParam = URLEncoder.encode("products[" + product.getData() + "]", "UTF-8");
                utParams.append(partialParam + "=" + val);
                utParams.append("&");

            } catch (UnsupportedEncodingException e) {
                Log.d("Nugg.ad", "Error encoding product param name: " + e);
                e.printStackTrace();
            }
        }


        NuggAdConfig config = new NuggAdConfig(context, null);

        // dpid comes last, so the trailing & from the loop separates it from the products; with no
        // products the query is just dpid=value.
        utParams.append("dpid=").append(config.getDataProviderId());


        try {
            // Ad ID failures skip the request and are reported straight to the listener.
            String requestUrl = config.getUrlString("ut", utParams.toString());

            Log.d("Nugg.ad", "UT URL: " + requestUrl);

            ApiClient apiClient = new ApiClient(new ApiClient.ApiClientListener() {
                @Override
                public void onResponse(Response response) {
                    Log.d("Nugg.ad", "UT Success");
                    // Runs for any HTTP status, not only success codes.
                    listener.onResponse();
                }

                @Override
                public void onError(Exception e) {
                    Log.d("Nugg.ad", "UT Fail");
                    listener.onFailure(e);
                }
            });

            apiClient.execute(requestUrl);

        } catch (AdvertisingIdConfig.InterestBasedAdsDisabledException | GooglePlayServicesNotAvailableException e) {
            listener.onFailure(e);
            e.printStackTrace();
        }


        return null;

    }

}
