/*
 * Holds the resource ids for a dialog's title, message, confirm and cancel texts, set once in the
 * static initializer.
 */
package app.res.ids;

// string resource ids
public abstract class DialogStringIds {
   public static final int cancelResId;
   public static final int confirmResId;
   public static final int messageResId;
   public static final int titleResId;

   static {
      titleResId = 2131952008;
      messageResId = 2131952009;
      confirmResId = 2131952010;
      cancelResId = 2131952011;
   }
}
