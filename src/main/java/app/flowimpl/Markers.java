/*
 * Three distinct sentinel Symbols, matched by reference; the strings are only labels.
 */
package app.flowimpl;

import kotlinx.coroutines.internal.Symbol;

public abstract class Markers {
    public static final Symbol nullMarker = new Symbol("NULL");
    public static final Symbol uninitializedMarker = new Symbol("UNINITIALIZED");
    public static final Symbol doneMarker = new Symbol("DONE");
}
