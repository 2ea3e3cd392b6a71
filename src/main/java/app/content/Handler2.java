package app.content;

import app.dynamic.content.DynamicContentRef;

import lu.d_2;

public interface Handler2 {
    /**
     * Handles one content reference; the result comes back untyped as Object.
     */
    Object handle(DynamicContentRef ref, d_2 continuation);
}
