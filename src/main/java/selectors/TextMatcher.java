package selectors;

import kv.c_2;
import pv.i_2;

public interface TextMatcher extends c_2 {
    abstract class TextMatcherUtil {
        /**
         * Shared body for getText, which reads from the instance's descriptor.
         */
        public static String getText(TextMatcher instance) {
            return instance.getDescriptor().a();
        }
    }

    String getText();

    boolean matches(i_2 element);
}
