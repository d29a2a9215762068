package ad.nugg.android;

import static ad.nugg.android.NuggAdPrediction.Content.NUGG_AD_TG_CONTENT_DEVICES_PC;
import static ad.nugg.android.NuggAdPrediction.Content.NUGG_AD_TG_CONTENT_NONE;
import static ad.nugg.android.NuggAdPrediction.Style.NUGG_AD_TG_STYLE_ECOMMERCE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.nugg.android.UI.NuggAdSurveyActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The SDK's jobs as an app calls them, against MockWebServer on the port of nugg_domain. */
@RunWith(RobolectricTestRunner.class)
public class NuggAdPredictionTest {

    private final MockWebServer server = new MockWebServer();
    private String rcBody = "{\"segment\":\"tech\"}";
    private Activity activity;
    private String domain;
    private String adId;

    /** Records each callback; its answers to the two questions are set per test. */
    private static class RecordingListener implements NuggAdPrediction.PredictionListener {
        final List<String> events = new CopyOnWriteArrayList<>();
        JSONObject response;
        boolean showsSurvey;
        boolean showsDisclaimer = true;

        @Override public void onResponse(JSONObject response) { this.response = response; events.add("onResponse"); }
        @Override public void onError(Exception error) { events.add("onError"); }
        @Override public void onPermissionDenied() { events.add("onPermissionDenied"); }
        @Override public boolean onShowSurvey(String url) { events.add("onShowSurvey " + url); return showsSurvey; }
        @Override public boolean onShowDisclaimerDialog() { events.add("onShowDisclaimerDialog"); return showsDisclaimer; }
        @Override public void onUTSuccess() { events.add("onUTSuccess"); }
        @Override public void onUTError(Exception error) { events.add("onUTError"); }
    }

    private final RecordingListener listener = new RecordingListener();
    private final NuggAdPrediction prediction = new NuggAdPrediction(listener);

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        domain = activity.getString(R.string.nugg_domain);
        adId = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/rc?") ? rcBody : "");
            }
        });
    }

    private void startServer() throws Exception {
        server.start(Uri.parse(domain).getPort());
    }

    @After
    public void tearDown() throws Exception {
        // The SDK's tasks run one after another, so this one ends after theirs.
        FutureTask<Void> drained = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(drained);
        drained.get(10, TimeUnit.SECONDS);
        server.shutdown();
    }

    /** Runs the main looper until the listener has seen the given callback. */
    private void awaitEvent(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String event : listener.events) {
                if (event.startsWith(prefix)) {
                    return;
                }
            }
            assertTrue("no " + prefix + " in " + listener.events, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private String nextPath() throws InterruptedException {
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        return request == null ? null : request.getPath();
    }

    private void clickDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String titleOf(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void predictionSendsIdsAndTargetingAndReportsFieldsWithoutUrl() throws Exception {
        rcBody = "{\"segment\":\"tech\",\"url\":\"" + domain + "/survey?\"}";
        listener.showsSurvey = true;
        startServer();

        prediction.retrievePrediction(activity, NUGG_AD_TG_CONTENT_DEVICES_PC, NUGG_AD_TG_STYLE_ECOMMERCE);

        assertEquals("/rc?nuggn=" + activity.getString(R.string.nugg_networkid)
                + "&nuggsid=" + activity.getString(R.string.nugg_app_id)
                + "&nuggtg=DEVICES_PC,ECOMMERCE&tok=" + adId, nextPath());
        awaitEvent("onResponse");
        assertEquals("{\"segment\":\"tech\"}", listener.response.toString());
    }

    @Test
    public void predictionWithoutUrlStillReportsFields() throws Exception {
        startServer();

        prediction.retrievePrediction(activity);
        awaitEvent("onResponse");
        assertEquals("{\"segment\":\"tech\"}", listener.response.toString());
    }

    @Test
    public void surveyOfferWithoutActivityAsksListenerAndShowsNoDialog() throws Exception {
        rcBody = "{\"url\":\"" + domain + "/survey?\"}";
        startServer();

        prediction.retrievePrediction(activity.getApplicationContext());
        awaitEvent("onShowSurvey " + domain + "/survey?tok=" + adId);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void targetingIsLeftOutForNoneAndJoinedForStrings() throws Exception {
        startServer();

        prediction.retrievePrediction(activity, NUGG_AD_TG_CONTENT_NONE, NUGG_AD_TG_STYLE_ECOMMERCE);
        assertFalse(nextPath().contains("nuggtg"));

        prediction.retrievePrediction(activity, "CARS", "CLASSIFIED");
        assertTrue(nextPath().contains("&nuggtg=CARS,CLASSIFIED&tok="));
    }

    @Test
    public void disclaimerDialogWaitsForAgreeAndIsNotShownOnceApproved() throws Exception {
        listener.showsDisclaimer = false;
        startServer();

        prediction.retrievePrediction(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.nuggad_disclaimer_title), titleOf(dialog));
        assertEquals(0, server.getRequestCount());

        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(nextPath().startsWith("/rc?"));

        ShadowAlertDialog.reset();
        listener.events.clear();
        prediction.retrievePrediction(activity);
        assertTrue(nextPath().startsWith("/rc?"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(listener.events.contains("onShowDisclaimerDialog"));
    }

    @Test
    public void cancelledDisclaimerSendsNothingAndCallsNoCallback() throws Exception {
        listener.showsDisclaimer = false;
        startServer();

        prediction.retrievePrediction(activity);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, server.getRequestCount());
        assertEquals(List.of("onShowDisclaimerDialog"), listener.events);
    }

    @Test
    public void surveyOfferYesCountsAndOpensSurveyScreen() throws Exception {
        rcBody = "{\"url\":\"" + domain + "/survey?\"}";
        startServer();
        String surveyUrl = domain + "/survey?tok=" + adId;

        prediction.retrievePrediction(activity);
        nextPath();
        awaitEvent("onResponse");
        assertTrue(listener.events.contains("onShowSurvey " + surveyUrl));
        assertEquals(activity.getString(R.string.nuggad_survey_alert_title),
                titleOf(ShadowAlertDialog.getLatestAlertDialog()));

        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("/fc?counter=1&tok=" + adId, nextPath());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NuggAdSurveyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(surveyUrl, started.getDataString());
    }

    @Test
    public void surveyOfferNoOnlyCounts() throws Exception {
        rcBody = "{\"url\":\"" + domain + "/survey?\"}";
        startServer();

        prediction.retrievePrediction(activity);
        nextPath();
        awaitEvent("onResponse");
        clickDialog(AlertDialog.BUTTON_NEGATIVE);

        assertEquals("/fc?counter=1&tok=" + adId, nextPath());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void surveyScreenLoadsLinksAndFinishesOnCancel() throws Exception {
        startServer();
        String surveyUrl = domain + "/survey?tok=" + adId;
        Intent intent = new Intent(activity, NuggAdSurveyActivity.class).setData(Uri.parse(surveyUrl));
        Activity survey = Robolectric.buildActivity(NuggAdSurveyActivity.class, intent).setup().get();
        ViewGroup content = survey.findViewById(android.R.id.content);
        WebView webView = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(surveyUrl, shadowOf(webView).getLastLoadedUrl());

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, domain + "/survey/2"));
        assertEquals(domain + "/survey/2", shadowOf(webView).getLastLoadedUrl());
        assertFalse(survey.isFinishing());

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, domain + "/survey/cancel");
        assertTrue(survey.isFinishing());
        assertEquals("/fc?counter=99&tok=" + adId, nextPath());
    }

    @Test
    public void surveyScreenWithoutUrlFinishesAtOnce() {
        Intent intent = new Intent(activity, NuggAdSurveyActivity.class);
        assertTrue(Robolectric.buildActivity(NuggAdSurveyActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void utUploadSendsProductsAndReportsSuccess() throws Exception {
        startServer();
        String tail = "&dpid=" + activity.getString(R.string.nugg_data_provider_id) + "&tok=" + adId;

        prediction.sendUT(activity, "shoes", 5, 30);
        assertEquals("/ut?products%5Bshoes%5D=5,30" + tail, nextPath());
        awaitEvent("onUTSuccess");

        prediction.sendUT(activity, "hats");
        assertEquals("/ut?products%5Bhats%5D=" + tail, nextPath());
    }

    @Test
    public void unreachableServerGivesErrors() throws Exception {
        prediction.sendUT(activity, "shoes", 5, 30);
        awaitEvent("onUTError");

        prediction.retrievePrediction(activity);
        awaitEvent("onError");
    }

    @Test
    public void limitedAdTrackingGivesPermissionDeniedAndSendsNothing() throws Exception {
        activity.getSharedPreferences(AdvertisingIdClient.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(AdvertisingIdClient.KEY_LIMIT_AD_TRACKING, true).commit();
        startServer();

        prediction.retrievePrediction(activity);
        awaitEvent("onPermissionDenied");
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void bodyThatIsNotJsonGivesError() throws Exception {
        rcBody = "<html>busy</html>";
        startServer();

        prediction.retrievePrediction(activity);
        awaitEvent("onError");
        assertFalse(listener.events.contains("onResponse"));
    }
}
