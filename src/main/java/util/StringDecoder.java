package util;

/**
 * The call the code makes around its hidden string literals. The literals stay as they are: the
 * text given is handed back unchanged.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
