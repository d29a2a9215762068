/*
 * Shows two modal prompts: a disclaimer whose agreement is saved in LocalStorage and passed to a
 * listener, and a survey invitation. The survey invitation runs an FCTask with false on either
 * button, and on yes also opens NuggAdSurveyActivity with the survey URL as intent data. A static
 * flag stops a second disclaimer from opening while one is up. The survey prompt is built on the
 * UI thread of the Activity passed in.
 */
package ad.nugg.android.UI;

import ad.nugg.android.Config.LocalStorage;
import ad.nugg.android.R;
import ad.nugg.android.Tasks.FCTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class NuggAdAlerts {

    /**
     * Shared by all callers. It is set before the disclaimer is shown and cleared only by the
     * agree button or by cancel, so calls made while one is open return without showing anything
     * or calling their listener.
     */
    private static boolean isDisclaimerShowing;

    public static void showDisclaimerDialog(final Context context, final DisclaimerDialogListener listener) {

        if (isDisclaimerShowing) {
            return;
        }

        isDisclaimerShowing = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.nuggad_disclaimer_title);
        builder.setMessage(R.string.nuggad_disclaimer_message);
        builder.setPositiveButton(R.string.nuggad_agree, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Approval is stored before the listener is called, so the stored state already
                // reflects agreement when onComplete(true) runs.
                LocalStorage.setDisclaimerApproved(context);
                isDisclaimerShowing = false;
                listener.onComplete(true);
            }
        });
        // The disclaimer has no negative button, so cancelling it (back press or touch outside) is
        // the only way to decline; the listener then gets false.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onComplete(false);
                isDisclaimerShowing = false;
            }
        });
        builder.show();
    }

    public static void showSurveyDialog(final Context context, final String url) {

        // Only an Activity context is accepted, because runOnUiThread below needs one; any other
        // context is logged and the call does nothing.
        if (context instanceof  Activity == false) {
            Log.d("Nugg.ad", "Attempted to present dialogue from background thread.");
            return;
        }

        Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.nuggad_survey_alert_title);
                builder.setMessage(R.string.nuggad_survey_alert_message);
                builder.setPositiveButton(R.string.nuggad_survey_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons run FCTask with false; NuggAdSurveyActivity runs it with
                        // true once the survey reaches its end.
                        FCTask fcTask = new FCTask(context, false);
                        fcTask.execute();

                        try {
                            Intent newIntent = new Intent(context, NuggAdSurveyActivity.class);
                            newIntent.setData(Uri.parse(url));
                            // If the survey activity is not declared in the manifest, this throws
                            // ActivityNotFoundException, which is caught and logged after the
                            // FCTask has already started.
                            context.startActivity(newIntent);
                        } catch (ActivityNotFoundException e) {
                            Log.d("Nugg.ad", "Is ad.nugg.android.NuggAdSurveyActivity missing from your AndroidManifest.xml");
                        }
                    }
                });
                builder.setNegativeButton(R.string.nuggad_survey_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        FCTask fcTask = new FCTask(context, false);
                        fcTask.execute();
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Called with true after agreement is stored, or false when the disclaimer is cancelled.
     */
    public interface DisclaimerDialogListener {
        public void onComplete(Boolean wasAgreed);
    }
}
