/*
 * Accepts four parts, each one to three digits and at most 255, after trimming the outer
 * whitespace.
 */
package util;

import android.text.TextUtils;

/** Checks an IPv4 address in dotted form, e.g. 10.0.0.1. */
public final class IpValidator {

    private IpValidator() {
    }

    public static boolean isValid(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        // Limit -1 keeps trailing empty parts, so "1.2.3." gives four parts with an empty last one
        // and fails.
        String[] parts = ip.trim().split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                if (!Character.isDigit(part.charAt(i))) {
                    return false;
                }
            }
            // Leading zeros pass: "010" reads as 10.
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
