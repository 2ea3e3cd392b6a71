/*
 * Reads the country from TelephonyManager, or else from the default locale, and makes its case
 * uniform.
 */
package utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The device's country code, upper case: the SIM's country, else the network's, else the locale's.
 */
public final class CountryUtils {
    private CountryUtils() {
    }

    public static String getCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = null;
        if (tm != null) {
            code = tm.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            // The locale's country can be empty, as for a bare "en" locale, and then the result is
            // "" too.
            code = Locale.getDefault().getCountry();
        }
        // With Locale.US, "in" becomes "IN" even under a Turkish default locale.
        return code == null ? "" : code.toUpperCase(Locale.US);
    }
}
