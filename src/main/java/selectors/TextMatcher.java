/*
 * String serializer that matches JSON elements; TextMatcherUtil.getText returns the descriptor's
 * serial name as a helper for getText.
 */
package selectors;

import kotlinx.serialization.json.JsonElement;

public interface TextMatcher extends TypedStringSerializer<Object> {
    abstract class TextMatcherUtil {
        public static String getText(TextMatcher instance) {
            return instance.getDescriptor().getSerialName();
        }
    }

    String getText();

    boolean matches(JsonElement element);
}
