/*
 * Shows the survey URL from the intent data in a full-screen WebView with JavaScript enabled. When
 * navigation reaches a URL ending in "cancel" or "cancel/", it runs FCTask with true and finishes.
 * A missing or empty URL finishes the activity at once.
 */
package ad.nugg.android.UI;

import ad.nugg.android.Tasks.FCTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class NuggAdSurveyActivity extends Activity {

    private class NuggAdSurveyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL ending in "cancel" marks the end of the survey
            if (url.endsWith("cancel/") || url.endsWith("cancel")) {
                handleCompletion();
                // Returning false lets the WebView load the cancel URL itself while the activity
                // finishes.
                return false;
            }
            // Every other URL is loaded into this same view and true is returned, so navigation
            // stays inside the survey screen.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String url = intent.getDataString();

        // Covers both a null and an empty data string.
        if (TextUtils.isEmpty(url)) {
            Log.d("Nugg.ad", "Survey url is empty");
            finish();
            return;
        }

        WebView webView = getWebView();
        webView.loadUrl(url);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        // A height of 0 with weight 1 gives the web view all the layout's vertical space.
        LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 0, 1.0f);
        layout.addView(webView, weightParams);

        setContentView(layout);
    }

    protected void handleCompletion() {
        FCTask fcTask = new FCTask(this, true);
        fcTask.execute();
        finish();
    }

    protected WebView getWebView() {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new NuggAdSurveyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        return webView;
    }
}
