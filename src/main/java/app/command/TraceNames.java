/*
 * Keeps one shared DynamicContentRef, built once when the class loads and returned by its getter.
 */
package app.command;

import app.dynamic.content.DynamicContentRef;

public abstract class TraceNames {
    private static final DynamicContentRef emptyTag = DynamicContentRef.Companion.of("");

    public static final DynamicContentRef getEmptyTag() {
        return emptyTag;
    }
}
