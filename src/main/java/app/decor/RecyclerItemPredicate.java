/*
 * Decides per RecyclerView child whether another item follows it.
 */
package app.decor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerItemPredicate {
   boolean hasNextItem(View view, RecyclerView recycler);

   public static final class NotLastItem implements RecyclerItemPredicate {
      public static final NotLastItem INSTANCE = new NotLastItem();

      private NotLastItem() {
      }

      @Override
      public boolean hasNextItem(View view, RecyclerView recycler) {
         // With 5 items, position 3 gives 3 < 4, so true, and position 4 gives false. An unbound
         // view's NO_POSITION (-1) also yields true. The adapter must be set.
         return recycler.getChildAdapterPosition(view) < recycler.getAdapter().getItemCount() - 1;
      }
   }
}
