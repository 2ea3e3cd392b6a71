/*
 * Wraps an Android Context to look up resources by id: dimensions as whole pixel sizes, plain
 * strings, and format strings filled with the given arguments.
 */
package app.resources2;

import android.content.Context;

import java.util.Arrays;

public final class ResourceProvider {
   private final Context context;

   public ResourceProvider(Context context) {
      this.context = context;
   }

   public final int getDimension(int resId) {
      // getDimensionPixelSize rounds to an integer pixel count and keeps a nonzero dimension at
      // least one pixel.
      return this.context.getResources().getDimensionPixelSize(resId);
   }

   public final String getString(int resId) {
      String text = this.context.getString(resId);
      return text;
   }

   public final String getFormattedString(int resId, Object... args) {
      Context ctx = this.context;
      // The arguments are copied into a fresh array before being passed on as Context.getString's
      // format arguments.
      Object[] formatArgs = Arrays.copyOf(args, args.length);
      return ctx.getString(resId, formatArgs);
   }
}
