/*
 * Performs one blocking HTTP GET with OkHttp and reports the outcome to an optional listener. Each
 * request carries fixed headers: the SDK version, the device model, no-cache, and the Android API
 * level as the user agent.
 */
package ad.nugg.android.Network;

import android.os.Build;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class ApiClient {

    private ApiClientListener mListener;

    public interface ApiClientListener {
        void onResponse(Response response);

        void onError(Exception e);
    }

    public ApiClient(ApiClientListener listener) {
        mListener = listener;
    }

    /**
     * Runs synchronously on the calling thread, so it belongs in background work; a new
     * OkHttpClient is made per call. Any HTTP status, including error codes, counts as a response,
     * and only an IOException reaches onError. With a null listener the outcome is dropped.
     */
    public void execute(String requestUrl) {
        OkHttpClient http = new OkHttpClient();
        Request request = new Request.Builder()
                .url(requestUrl)
                .header("User-Agent", Integer.toString(Build.VERSION.SDK_INT))
                .header("Cache-Control", "no-cache")
                .header("nuggad-android-sdk-version", "3.0.0")
                .header("Device", Build.MODEL).build();

        Response response;
        try {
            response = http.newCall(request).execute();
            if (mListener != null) {
                mListener.onResponse(response);
            }
        } catch (IOException e) {
            if (mListener != null) {
                mListener.onError(e);
            }
            e.printStackTrace();
        }

    }

}
