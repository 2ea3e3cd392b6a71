package selectors;

/**
 * Turns the text a matcher accepted into the part its value is read from.
 */
public interface StringDecoder {
    String transform(String text);
}
