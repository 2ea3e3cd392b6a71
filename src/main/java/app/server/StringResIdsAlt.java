/*
 * Holds two fixed resource ids, with aliases that name them as the share-subject and log-cleared
 * strings.
 */
package app.server;

/**
 * Resource ids, alternate set.
 */
public abstract class StringResIdsAlt {
    public static final int FIRST_STRING = 2131952274;
    public static final int SECOND_STRING = 2131952275;
    public static final int shareSubject = FIRST_STRING;
    public static final int logCleared = SECOND_STRING;
}
