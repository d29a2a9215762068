/*
 * Keeps one flag in private SharedPreferences that records disclaimer approval; it can be read and
 * set to true, and nothing here clears it.
 */
package ad.nugg.android.Config;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalStorage {
    private static final String PREFS = "prefs_nuggad";
    private static final String KEY_DISCLAIMER_APPROVED = "disclaimer_approved";

    public static boolean isDisclaimerApproved(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(KEY_DISCLAIMER_APPROVED, false);
    }

    public static void setDisclaimerApproved(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // commit writes synchronously before returning, so an immediate isDisclaimerApproved call
        // sees true.
        prefs.edit().putBoolean(KEY_DISCLAIMER_APPROVED, true).commit();
    }
}
