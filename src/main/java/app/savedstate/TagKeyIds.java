/*
 * Holds the fixed int key ViewTagUtils uses for view tags.
 */
package app.savedstate;

public abstract class TagKeyIds {
    public static final int tagKeyId = 2131362819;
}
