package ad.nugg.android;

import ad.nugg.android.Config.AdvertisingIdConfig;
import ad.nugg.android.Config.LocalStorage;
import ad.nugg.android.Tasks.RCPredictionTask;
import ad.nugg.android.Tasks.UTTask;
import ad.nugg.android.UI.NuggAdAlerts;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * <p>
 *     {@link NuggAdPrediction} represents an instance of a targeting criteria
 *     predictions
 * </p>
 * <p>
 *     The {@link Content} and {@link Style} enums are used as a way to assist
 *     with targeting criteria prediction
 * </p>
 */
public class NuggAdPrediction {

    /**
     * <p>
     *     {@link PredictionListener} allows for client applications to hook
     *     into callbacks which are invoked once a prediction request has been
     *     sent
     * </p>
     */
    private PredictionListener mListener;

    /**
     * <p>
     *     {@link Content} represents the taxonomy which should be used for
     *     targeting on the end user's device
     * </p>
     */
    public enum Content {
        NUGG_AD_TG_CONTENT_NONE,
        NUGG_AD_TG_CONTENT_CONSUMER_ELECTRONIC_AUDIO,
        NUGG_AD_TG_CONTENT_COMPUTER_HARDWARE,
        NUGG_AD_TG_CONTENT_COMPUTER_SOFTWARE_NON_GAMES,
        NUGG_AD_TG_CONTENT_CONSUMER_ELECTRONIC_COMPUTER,
        NUGG_AD_TG_CONTENT_HARDWARE_HARDWARE_EQUIPMENT,
        NUGG_AD_TG_CONTENT_DEVICES_NOTEBOOK,
        NUGG_AD_TG_CONTENT_DEVICES_PC,
        NUGG_AD_TG_CONTENT_DEVICES_TABLETS_GADGETS,
        NUGG_AD_TG_CONTENT_CELL_PHONE_EQUIPMENT,
        NUGG_AD_TG_CONTENT_CELL_PHONE_DEVICES,
        NUGG_AD_TG_CONTENT_CELL_PHONE,
        NUGG_AD_TG_CONTENT_PHOTO,
        NUGG_AD_TG_CONTENT_PHOTO_DEVICES,
        NUGG_AD_TG_CONTENT_PHOTO_EQUIPMENT,
        NUGG_AD_TG_CONTENT_CONSUMER_ELECTRONIC_TV,
        NUGG_AD_TG_CONTENT_CONSUMER_ELECTRONIC_TV_EQUIPMENT,
        NUGG_AD_TG_CONTENT_CONSUMER_ELECTRONIC,
        NUGG_AD_TG_CONTENT_DATING,
        NUGG_AD_TG_CONTENT_ENTERTAINMENT_CHAT,
        NUGG_AD_TG_CONTENT_ENTERTAINMENT_HOROSCOPE,
        NUGG_AD_TG_CONTENT_LOTTERY,
        NUGG_AD_TG_CONTENT_ENTERTAINMENT_HUMOUR,
        NUGG_AD_TG_CONTENT_LOTTERY_SPORTS_BETTING,
        NUGG_AD_TG_CONTENT_ENTERTAINMENT_QUIZ,
        NUGG_AD_TG_CONTENT_ENTERTAINMENT,
        NUGG_AD_TG_CONTENT_EROTIC,
        NUGG_AD_TG_CONTENT_BEAUTY_AND_CARE,
        NUGG_AD_TG_CONTENT_FASHION,
        NUGG_AD_TG_CONTENT_FASHION_FASHION_MEN,
        NUGG_AD_TG_CONTENT_FASHION_FASHION_WOMEN,
        NUGG_AD_TG_CONTENT_HEALTH,
        NUGG_AD_TG_CONTENT_HEALTH_PSYCHOLOGY,
        NUGG_AD_TG_CONTENT_FASHION_AND_BEAUTY,
        NUGG_AD_TG_CONTENT_FAMILY_KIDS,
        NUGG_AD_TG_CONTENT_FAMILY,
        NUGG_AD_TG_CONTENT_COOKING,
        NUGG_AD_TG_CONTENT_FURNITURE,
        NUGG_AD_TG_CONTENT_FURNISHING,
        NUGG_AD_TG_CONTENT_GARDEN,
        NUGG_AD_TG_CONTENT_GROCERIES,
        NUGG_AD_TG_CONTENT_HOME_IMPROVEMENT,
        NUGG_AD_TG_CONTENT_HOME_AND_GARDEN_HOUSEHOLD,
        NUGG_AD_TG_CONTENT_HOME_AND_GARDEN_INSURANCE,
        NUGG_AD_TG_CONTENT_HOME_AND_GARDEN_PETS,
        NUGG_AD_TG_CONTENT_RATES,
        NUGG_AD_TG_CONTENT_RATES_TELECOM,
        NUGG_AD_TG_CONTENT_RATES_MOBILE_PHONE,
        NUGG_AD_TG_CONTENT_RATES_LANDLINE_PHONE,
        NUGG_AD_TG_CONTENT_RATES_INTERNET_ACCESS,
        NUGG_AD_TG_CONTENT_RATES_ELECTRICITY,
        NUGG_AD_TG_CONTENT_RATES_GAS,
        NUGG_AD_TG_CONTENT_HOME_AND_GARDEN_ADVICE_AND_CONSULTING,
        NUGG_AD_TG_CONTENT_HOME_AND_GARDEN,
        NUGG_AD_TG_CONTENT_INFO_NEWS_ECONOMY,
        NUGG_AD_TG_CONTENT_INFO_NEWS_WARRANTS_AND_OPTIONS,
        NUGG_AD_TG_CONTENT_INFO_NEWS_CREDITS_AND_LOANS,
        NUGG_AD_TG_CONTENT_INFO_NEWS_FINANCE,
        NUGG_AD_TG_CONTENT_INFO_NEWS_KNOWLEDGE,
        NUGG_AD_TG_CONTENT_INFO_NEWS,
        NUGG_AD_TG_CONTENT_INFO_NEWS_POLITICS,
        NUGG_AD_TG_CONTENT_INFO_NEWS_REGIONAL,
        NUGG_AD_TG_CONTENT_INFO_NEWS_INTERNAL_POLICY,
        NUGG_AD_TG_CONTENT_INFO_NEWS_FOREIGN_POLICY,
        NUGG_AD_TG_CONTENT_INFO_NEWS_SOCIETY,
        NUGG_AD_TG_CONTENT_INFO_NEWS_SOCIETY_VIPS,
        NUGG_AD_TG_CONTENT_INFO_NEWS_SPORTS,
        NUGG_AD_TG_CONTENT_INFO_NEWS_MOTORSPORTS,
        NUGG_AD_TG_CONTENT_INFO_NEWS_BOXING,
        NUGG_AD_TG_CONTENT_INFO_NEWS_GOLF,
        NUGG_AD_TG_CONTENT_INFO_NEWS_TENNIS,
        NUGG_AD_TG_CONTENT_INFO_NEWS_TREND_SPORTS,
        NUGG_AD_TG_CONTENT_INFO_NEWS_FOOTBALL,
        NUGG_AD_TG_CONTENT_INFO_NEWS_FOOTBALL_LEAGUES,
        NUGG_AD_TG_CONTENT_INFO_NEWS_FOOTBALL_INTERNATIONAL,
        NUGG_AD_TG_CONTENT_INFO_NEWS_SPORT_OTHER,
        NUGG_AD_TG_CONTENT_ART,
        NUGG_AD_TG_CONTENT_WEATHER,
        NUGG_AD_TG_CONTENT_BOOKS_COMIC,
        NUGG_AD_TG_CONTENT_LIFESTYLE_AND_LEISURE_BOOKS,
        NUGG_AD_TG_CONTENT_COMPUTER_GAMES_CONSOLE,
        NUGG_AD_TG_CONTENT_COMPUTER_GAMES,
        NUGG_AD_TG_CONTENT_EDUCATION_UNIVERSITY,
        NUGG_AD_TG_CONTENT_EDUCATION_SCHOOL,
        NUGG_AD_TG_CONTENT_EDUCATION,
        NUGG_AD_TG_CONTENT_EVENTS,
        NUGG_AD_TG_CONTENT_GASTRONOMY_RESTAURANTS,
        NUGG_AD_TG_CONTENT_GASTRONOMY_CLUBBING,
        NUGG_AD_TG_CONTENT_GASTRONOMY,
        NUGG_AD_TG_CONTENT_MOVIES,
        NUGG_AD_TG_CONTENT_RADIO,
        NUGG_AD_TG_CONTENT_MUSIC_ROCK,
        NUGG_AD_TG_CONTENT_MUSIC_POP,
        NUGG_AD_TG_CONTENT_MUSIC_CLASSICAL_MUSIC,
        NUGG_AD_TG_CONTENT_MUSIC_HIPHOP,
        NUGG_AD_TG_CONTENT_MUSIC_MUSIC_INSTRUMENTS,
        NUGG_AD_TG_CONTENT_MUSIC_REGGAE,
        NUGG_AD_TG_CONTENT_MUSIC_ELECTRO,
        NUGG_AD_TG_CONTENT_MUSIC_BLUES_JAZZ,
        NUGG_AD_TG_CONTENT_MUSIC_AUDIO_BOOK,
        NUGG_AD_TG_CONTENT_MUSIC_SONGS_CHILDREN,
        NUGG_AD_TG_CONTENT_MUSIC,
        NUGG_AD_TG_CONTENT_SPORTS_EQUIPMENT,
        NUGG_AD_TG_CONTENT_SPORTS_ACCESSORIES,
        NUGG_AD_TG_CONTENT_SPORTS_EQUIPMENT_BIKE,
        NUGG_AD_TG_CONTENT_SPORTS_OUTDOOR,
        NUGG_AD_TG_CONTENT_LIFESTYLE_AND_LEISURE,
        NUGG_AD_TG_CONTENT_MARKET_PLACE_JOBS,
        NUGG_AD_TG_CONTENT_MARKET_PLACE_REAL,
        NUGG_AD_TG_CONTENT_MARKET_PLACE,
        NUGG_AD_TG_CONTENT_SERVICE_CUSTOMER_SERVICE,
        NUGG_AD_TG_CONTENT_SERVICE_DIRECTORIES,
        NUGG_AD_TG_CONTENT_SERVICE_OBLIGATORY,
        NUGG_AD_TG_CONTENT_TV_COMEDY,
        NUGG_AD_TG_CONTENT_TV_DRAMA,
        NUGG_AD_TG_CONTENT_TV_MYSTERY,
        NUGG_AD_TG_CONTENT_TV_HORROR,
        NUGG_AD_TG_CONTENT_TV_THRILLER,
        NUGG_AD_TG_CONTENT_TV_ACTION,
        NUGG_AD_TG_CONTENT_TV_SF_F,
        NUGG_AD_TG_CONTENT_TV_WESTERN,
        NUGG_AD_TG_CONTENT_TV_EROTIC,
        NUGG_AD_TG_CONTENT_TV_DOCUMENTARY,
        NUGG_AD_TG_CONTENT_TV_LIFESTYLE_MAGAZINES,
        NUGG_AD_TG_CONTENT_TV_SHOW,
        NUGG_AD_TG_CONTENT_TV_TALK_SHOWS,
        NUGG_AD_TG_CONTENT_TV_TV_PROGRAMME,
        NUGG_AD_TG_CONTENT_TV_TV_SERIES,
        NUGG_AD_TG_CONTENT_TV_SERIES_COMEDY,
        NUGG_AD_TG_CONTENT_TV_SERIES_WOMEN,
        NUGG_AD_TG_CONTENT_TV_SERIES_THRILLER,
        NUGG_AD_TG_CONTENT_TV_SERIES_MYSTERY,
        NUGG_AD_TG_CONTENT_TV_SERIES_DRAMA,
        NUGG_AD_TG_CONTENT_TV_SERIES_HORROR,
        NUGG_AD_TG_CONTENT_TV_SERIES_ACTION,
        NUGG_AD_TG_CONTENT_TV_SERIES_SF_F,
        NUGG_AD_TG_CONTENT_TV_SERIES_WESTERN,
        NUGG_AD_TG_CONTENT_TV_SERIES_EROTIC,
        NUGG_AD_TG_CONTENT_TELEVISION,
        NUGG_AD_TG_CONTENT_TRAVEL_ACCOMODATIONS,
        NUGG_AD_TG_CONTENT_TRAVEL_BOOKING,
        NUGG_AD_TG_CONTENT_TRAVEL_CAR_RENTAL,
        NUGG_AD_TG_CONTENT_TRAVEL_LAST_MINUTE,
        NUGG_AD_TG_CONTENT_TRAVEL_ROUTE_PLANNER,
        NUGG_AD_TG_CONTENT_TRAVEL_TICKETS,
        NUGG_AD_TG_CONTENT_TRAVEL_TRAVEL_PLANNING,
        NUGG_AD_TG_CONTENT_TRAVEL,
        NUGG_AD_TG_CONTENT_VEHICLES_CAMPMOBILES_AND_CARAVANS,
        NUGG_AD_TG_CONTENT_CARS,
        NUGG_AD_TG_CONTENT_CARS_CAR_SUPPLIES,
        NUGG_AD_TG_CONTENT_CARS_MARKETPLACE_FOR_CARS,
        NUGG_AD_TG_CONTENT_CARS_MARKETPLACE_NEW,
        NUGG_AD_TG_CONTENT_CARS_MARKETPLACE_USED,
        NUGG_AD_TG_CONTENT_CARS_VINTAGE_CARS,
        NUGG_AD_TG_CONTENT_VEHICLES_MOTOR_BIKE,
        NUGG_AD_TG_CONTENT_VEHICLES_UTILITY_VEHICLE;

        @Override
        public String toString() {
            // name() is already upper case, so this only strips the prefix;
            // NUGG_AD_TG_CONTENT_DEVICES_PC becomes "DEVICES_PC". That prefix-free form is what
            // goes into the referrer.
            return this.name().toUpperCase().replace("NUGG_AD_TG_CONTENT_", "");
        }

    }

    public enum Style {
        NUGG_AD_TG_STYLE_NONE,
        NUGG_AD_TG_STYLE_CLASSIFIED,
        NUGG_AD_TG_STYLE_ECOMMERCE,
        NUGG_AD_TG_STYLE_EDITORIAL_CONTENT,
        NUGG_AD_TG_STYLE_EDITORIAL_CONT_PICTURE,
        NUGG_AD_TG_STYLE_EDITORIAL_CONT_VIDEO,
        NUGG_AD_TG_STYLE_GENERATED,
        NUGG_AD_TG_STYLE_UGC_FORUM,
        NUGG_AD_TG_STYLE_UGC_IMAGES,
        NUGG_AD_TG_STYLE_UGC_VIDEO;

        @Override
        public String toString() {
            // Strips the prefix the same way as Content; NUGG_AD_TG_STYLE_UGC_VIDEO becomes
            // "UGC_VIDEO".
            return this.name().toUpperCase().replace("NUGG_AD_TG_STYLE_", "");
        }

    }

    /**
     * <p>
     *     {@link NuggAdPrediction} related callbacks which client applications
     *     are able to hook into
     * </p>
     */
    public interface PredictionListener {
        void onResponse(JSONObject response);
        void onError(Exception error);
        void onPermissionDenied();
        /**
         * Returning true means the app showed the survey itself. Returning false lets the SDK show
         * its own survey dialog, but only for Activity contexts.
         */
        boolean onShowSurvey(String url);
        /**
         * Returning true means the app took care of the disclaimer, and approval is stored without
         * the SDK dialog. Returning false makes the SDK show its own dialog.
         */
        boolean onShowDisclaimerDialog();
        void onUTSuccess();
        void onUTError(Exception error);
    }

    /**
     * <p>
     *     {@link Listener} is the default implementation of the interface
     *     {@link PredictionListener}
     * </p>
     */
    public static class Listener implements PredictionListener {
        /**
         * The default callbacks do nothing and return false, so the SDK shows its own disclaimer
         * and survey dialogs.
         */
        @Override public void onResponse(JSONObject response) { }
        @Override public void onError(Exception error) { }
        @Override public void onPermissionDenied() { }
        @Override public boolean onShowSurvey(String url) { return false; }
        @Override public boolean onShowDisclaimerDialog() { return false; }
        @Override public void onUTSuccess() { }
        @Override public void onUTError(Exception error) { }
    }

    /**
     * <p>
     *     Constructs a new {@link NuggAdPrediction} with a {@link PredictionListener} object
     * </p>
     *
     * @param listener listener for hooking into callbacks
     */
    public NuggAdPrediction(PredictionListener listener) {
        this.mListener = listener;
    }

    /**
     * <p>
     *     Calls {@method retrievePrediction(Context, String)} without a
     *     referrer
     * </p>
     *
     * @param context Android Context
     */
    public void retrievePrediction(Context context) {
        retrievePrediction(context, null);
    }

    /**
     * <p>
     *     Calls {@method retrievePrediction(Context, String)} with the
     *     appropriate {@link Content} and {@link Style} parameters; no referrer
     *     is passed if either of them is NONE
     * </p>
     *
     * @param context Android Context
     * @param content a {@link Content} enum value
     * @param style a {@link Style} enum value
     */
    public void retrievePrediction(Context context, Content content, Style style) {
        String referrer = null;

        // A referrer is sent only when both values are set. If either is NONE the request goes out
        // with a null referrer. For example, DEVICES_PC with ECOMMERCE gives
        // "DEVICES_PC,ECOMMERCE".
        if (content != Content.NUGG_AD_TG_CONTENT_NONE && style != Style.NUGG_AD_TG_STYLE_NONE) {
            referrer = content.toString() + "," + style.toString();
        }

        retrievePrediction(context, referrer);
    }

    /**
     * <p>
     *     Calls {@method retrievePrediction(Context, String)} with the given
     *     content and style strings joined as the referrer
     * </p>
     *
     * @param context Android Context
     * @param content content string
     * @param style style string
     */
    public void retrievePrediction(Context context, String content, String style) {
        // The strings are joined without checks, so a null argument becomes the text "null" in the
        // referrer.
        String referrer = content + "," + style;

        retrievePrediction(context, referrer);
    }

    /**
     * <p>
     *     Specific method for getting a targeting criteria prediction
     *     with a scope of running on the specified {@link Context}
     * </p>
     * <p>
     *     This method will prompt a {@link android.app.Dialog} for the
     *     {@link NuggAdAlerts#showDisclaimerDialog(Context, NuggAdAlerts.DisclaimerDialogListener)}
     *     method
     * </p>
     *
     * @param context Android Context
     * @param referrer assumes a string with the {@link Content},{@link Style} param
     *                 format
     */
    private void retrievePrediction(final Context context, final String referrer) {
        // Until the disclaimer is approved, no prediction request is sent.
        if (LocalStorage.isDisclaimerApproved(context) == false) {
            // The listener decides who presents the disclaimer. A true result means the app
            // handled it, and approval is stored below without any dialog.
            boolean handled = this.mListener.onShowDisclaimerDialog();
            if (handled == false) {
                NuggAdAlerts.showDisclaimerDialog(context, new NuggAdAlerts.DisclaimerDialogListener() {
                    @Override
                    public void onComplete(Boolean wasAccepted) {
                        Log.d("Nugg.ad", "Disclaimer was shown and the user selected: " + wasAccepted);
                        if (wasAccepted == true) {
                            // Accepting re-enters this method from the start, so the disclaimer
                            // check runs again before the request. Declining ends the flow with no
                            // callback to the listener.
                            NuggAdPrediction.this.retrievePrediction(context, referrer);
                        }
                    }
                });
                // The request waits for the dialog result, so this call returns without sending
                // anything.
                return;
            }

            // With no context, approval is neither stored nor acted on.
            if (context == null) {
                return;
            }
            LocalStorage.setDisclaimerApproved(context);
        }

        if (context == null) {
            return;
        }

        // The referrer is passed as is and may be null.
        RCPredictionTask task = new RCPredictionTask(context, referrer, new RCPredictionTask.RCPredictionTaskListener() {
            @Override
            public void onResponse(final JSONObject response) {
                // Callbacks reach the listener on the UI thread only when the context is an
                // Activity. Otherwise they run on whatever thread the task uses to report.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onResponse(response);
                        }
                    });
                } else {
                    mListener.onResponse(response);
                }
            }

            @Override
            public void onShowSurvey(final String url) {
                if (context == null) {
                    return;
                }

                if (mListener != null) {
                    if (context instanceof Activity) {
                        final Activity activity = (Activity) context;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A false result falls back to the built-in survey dialog on the
                                // same Activity.
                                boolean handled = mListener.onShowSurvey(url);
                                if (handled == false) {
                                    NuggAdAlerts.showSurveyDialog(activity, url);
                                }
                            }
                        });
                    } else {
                        // Without an Activity the listener is asked on the task's thread, and a
                        // false result shows no SDK dialog.
                        mListener.onShowSurvey(url);
                    }
                } else {
                    NuggAdAlerts.showSurveyDialog(context, url);
                }
            }

            @Override
            public void onFailure(final Exception e) {
                Log.d("Nugg.ad", "Fail");
                // The class comparison is exact, so subclasses of
                // InterestBasedAdsDisabledException are not matched here and go to onError.
                if (e.getClass() == AdvertisingIdConfig.InterestBasedAdsDisabledException.class) {
                    Log.d("Nugg.ad", "NOTE: DISABLED INTEREST");
                }
                // With no context, the failure is only logged and the listener is not told.
                if (context == null) { return; }

                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When interest-based ads are disabled, onPermissionDenied is called
                            // instead of onError, so the app sees it as a permission outcome
                            // rather than an error.
                            if (e.getClass() == AdvertisingIdConfig.InterestBasedAdsDisabledException.class) {
                                mListener.onPermissionDenied();
                            } else {
                                mListener.onError(e);
                            }
                        }
                    });
                } else {
                    if (e.getClass() == AdvertisingIdConfig.InterestBasedAdsDisabledException.class) {
                        mListener.onPermissionDenied();
                    } else {
                        mListener.onError(e);
                    }
                }
            }
        });

        // The request starts here and this method returns at once. All results arrive later
        // through the task listener.
        task.execute();
    }

    /**
     * <p>
     *     Sends the given {@link UTProduct} items through a {@link UTTask}
     * </p>
     *
     * @param context Android Context
     * @param products array of {@link UTProduct} items to send through
     */
    public void sendUT(final Context context, UTProduct[] products) {
        // With a null context nothing is sent and no UT callback fires.
        if (context == null) { return; }

        UTTask utTask = new UTTask(context, products, new UTTask.UTTaskListener() {
            @Override
            public void onResponse() {

                if (context == null) { return; }

                // UT results follow the same threading rule as predictions: the UI thread for an
                // Activity, otherwise the task's own thread.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onUTSuccess();
                        }
                    });
                } else {
                    mListener.onUTSuccess();
                }
            }

            @Override
            public void onFailure(final Exception e) {

                if (context == null) { return; }

                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onUTError(e);
                        }
                    });
                } else {
                    mListener.onUTError(e);
                }
            }
        });

        utTask.execute();

    }

    /**
     * <p>
     *     Calls {@method sendUT(Context, UTProduct[])} using {@link UTProduct}
     *     parameters being passed
     * </p>
     *
     * @param context Android Context
     * @param data {@link UTProduct#data}
     * @param aida {@link UTProduct#aida}
     * @param ttl {@link UTProduct#ttl}
     */
    public void sendUT(Context context, String data, Integer aida, Integer ttl) {
        // The constructor takes ttl first and data last, the reverse of this method's parameter
        // order.
        UTProduct product = new UTProduct(ttl, aida, data);
        UTProduct[] products = { product };

        sendUT(context, products);
    }

    /**
     * <p>
     *     Calls {@method sendUT(Context, String, Integer, Integer)} without a
     *     {@link UTProduct#ttl}
     * </p>
     *
     * @param context Android Context
     * @param data {@link UTProduct#data}
     * @param aida {@link UTProduct#aida}
     */
    public void sendUT(Context context, String data, Integer aida) {
        // A null ttl is passed through to UTProduct unchanged.
        sendUT(context, data, aida, null);
    }

    /**
     * <p>
     *     Calls {@method sendUT(Context, String, Integer, Integer)}
     *     with an {@link UTProduct#aida} of -1 and no
     *     {@link UTProduct#ttl}
     * </p>
     *
     * @param context Android Context
     * @param data {@link UTProduct#data}
     */
    public void sendUT(Context context, String data) {
        // When the caller gives no aida value, -1 is sent.
        sendUT(context, data, -1, null);
    }
}
