/*
 * RecyclerView list adapter that shows connection mode choices as labelled rows and reports taps
 * through the onClick function. Items are diffed with CellDiffCallback. Stable ids come from each
 * item's label resource id, so two items with the same mode share an id. Each ViewHolder sets its
 * root click listener once when created. On a tap it resolves the holder's current position to an
 * item and passes that item to onClick.
 */
package app.list.diff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.image2.TextBinderKt;

import bindings.ConnectModeItemBinding;

import kotlin.jvm.functions.Function1;

public final class ConnectModeAdapter extends ListAdapter {
   private final Function1 onClick;

   public ConnectModeAdapter(Function1 onClick) {
      super(CellDiffCallback.INSTANCE);
      this.onClick = onClick;
      // RecyclerView refuses to change this once an observer is registered, so it is set in the
      // constructor; the ids themselves come from getItemId.
      this.setHasStableIds(true);
   }

   @Override
   public ConnectModeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ConnectModeItemBinding binding = ConnectModeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new ConnectModeAdapter.ViewHolder(binding);
   }

   /**
    * Static accessor so the ViewHolder's static click handler can reach the adapter's current
    * list.
    */
   public static final ConnectModeItem getItemAt(ConnectModeAdapter adapter, int position) {
      return (ConnectModeItem)adapter.getItem(position);
   }

   public static final Function1 getClickListener(ConnectModeAdapter adapter) {
      return adapter.onClick;
   }

   @Override
   public long getItemId(int position) {
      // The id is the label resource from ConnectModeMapper, for example AUTO gives
      // DialogStrings.connectModeAuto; INVALID gives -1, the same value as RecyclerView.NO_ID.
      return (long)ConnectModeMapper.getLabelRes((ConnectModeItem)this.getItem(position));
   }

   public void bindItem(ConnectModeAdapter.ViewHolder holder, int position) {
      holder.bind((ConnectModeItem)this.getItem(position));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindItem((ConnectModeAdapter.ViewHolder)holder, position);
   }

   public final class ViewHolder extends RecyclerView.ViewHolder {
      private final ConnectModeItemBinding binding;

      public ViewHolder(ConnectModeItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
         ConnectModeAdapter.ViewHolder holder = this;
         // The lambda needs the enclosing adapter, which is why ViewHolder is an inner class
         // rather than a static one.
         this.binding.getRoot().setOnClickListener(view -> handleClick(ConnectModeAdapter.this, holder, view));
      }

      private static final void handleClick(ConnectModeAdapter adapter, ConnectModeAdapter.ViewHolder holder, View view) {
         Function1 listener = getClickListener(adapter);
         // The position is read at click time, not bind time, because rows can move after binding;
         // NO_POSITION means the holder is being removed or not yet laid out, so the tap is
         // dropped.
         int position = holder.getAbsoluteAdapterPosition();
         if (position == RecyclerView.NO_POSITION) {
            return;
         }
         ConnectModeItem item = getItemAt(adapter, position);
         listener.invoke(item);
      }

      public final void bind(ConnectModeItem data) {
         TextView label = this.binding.label;
         TextBinderKt.bind(label, ConnectModeMapper.getLabelRes(data));
         // Enabled and selected are pushed into the TextView's view state so state-based colors or
         // drawables can reflect them.
         label.setEnabled(data.isEnabled());
         label.setSelected(data.isSelected());
      }
   }
}
