package app.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text to and from Base64 (UTF-8, no line breaks): the stored server lists, the picked servers
 * and the init responses are kept in this form.
 */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String base64) {
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
