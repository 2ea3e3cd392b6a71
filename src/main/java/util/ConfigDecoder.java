package util;

import app.codec.Base64Utils;

/**
 * The bundled OpenVPN config is stored Base64-encoded; this gives its text.
 */
public final class ConfigDecoder {
    private ConfigDecoder() {
    }

    public static String decode(String stored) {
        return Base64Utils.decode(stored.trim());
    }
}
