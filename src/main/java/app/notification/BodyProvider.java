package app.notification;

import functions.Function0;

/**
 * No-argument supplier type with no members of its own.
 */
public interface BodyProvider extends Function0 {
}
