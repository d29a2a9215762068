package ad.nugg.android.example;

import static org.robolectric.Shadows.shadowOf;

import ad.nugg.android.NuggAdPrediction;
import ad.nugg.android.UI.NuggAdSurveyActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An example app doing its part with the SDK under Robolectric, against the stand-in server
 * (stubs/server/NuggAdServer.java) at nugg_domain; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {

    /** The app's screen, with a listener that logs each of the SDK's callbacks. */
    public static class MainActivity extends Activity {
        final List<String> callbacks = new CopyOnWriteArrayList<>();

        final NuggAdPrediction prediction = new NuggAdPrediction(new NuggAdPrediction.Listener() {
            @Override public void onResponse(JSONObject response) { log("onResponse " + response); }
            @Override public void onError(Exception error) { log("onError " + error); }
            @Override public void onPermissionDenied() { log("onPermissionDenied"); }
            @Override public boolean onShowSurvey(String url) { log("onShowSurvey " + url); return false; }
            @Override public boolean onShowDisclaimerDialog() { log("onShowDisclaimerDialog"); return false; }
            @Override public void onUTSuccess() { log("onUTSuccess"); }
            @Override public void onUTError(Exception error) { log("onUTError " + error); }
        });

        void log(String callback) {
            Log.i("ExampleApp", callback);
            callbacks.add(callback.split(" ")[0]);
        }
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.prediction.retrievePrediction(activity,
                NuggAdPrediction.Content.NUGG_AD_TG_CONTENT_DEVICES_PC, NuggAdPrediction.Style.NUGG_AD_TG_STYLE_ECOMMERCE);
        tap(AlertDialog.BUTTON_POSITIVE); // Agree on the SDK's disclaimer
        waitFor(activity, "onResponse");
        tap(AlertDialog.BUTTON_POSITIVE); // Yes on the SDK's survey dialog

        Intent surveyIntent = shadowOf(activity).getNextStartedActivity();
        Activity survey = Robolectric.buildActivity(NuggAdSurveyActivity.class, surveyIntent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) survey.findViewById(android.R.id.content)).getChildAt(0);
        WebView webView = (WebView) layout.getChildAt(0);
        String page = shadowOf(webView).getLastLoadedUrl();
        Log.i("ExampleApp", "survey screen shows " + page);
        String cancel = Uri.parse(page).buildUpon().clearQuery().path("/survey/cancel").build().toString();
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, cancel);
        Log.i("ExampleApp", "survey screen finishing: " + survey.isFinishing());

        activity.prediction.sendUT(activity, "shoes", 5, 30);
        waitFor(activity, "onUTSuccess");
    }

    private static void tap(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(MainActivity activity, String callback) throws InterruptedException {
        for (int i = 0; i < 1000 && !activity.callbacks.contains(callback); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!activity.callbacks.contains(callback)) {
            throw new AssertionError("no " + callback + " after " + activity.callbacks);
        }
    }
}
