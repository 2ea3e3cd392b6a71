/*
 * Keeps loader state in a single MutableStateFlow that starts at a default LoaderState. Writers
 * pass a transform that maps the old state to the new one; readers take the current value or a
 * read-only flow that emits each change.
 */
package app.loader;

import app.loaderstate.LoaderState;
import app.loaderstate.LoaderStateTransform;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class StateHolderImpl implements StateUpdater, StateHolder {
   private final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(new LoaderState(false, false, 3, null));

   @Override
   public void update(LoaderStateTransform transform) {
      MutableStateFlow flow = this.stateFlow;

      Object current;
      // Retry until no concurrent update slipped in between read and write.
      do {
         current = flow.getValue();
      } while(!flow.compareAndSet(current, transform.invoke((LoaderState) current)));

   }

   @Override
   public LoaderState currentState() {
      return (LoaderState)this.stateFlow.getValue();
   }

   @Override
   public StateFlow getState() {
      // Returns a read-only view, so holders of the flow cannot set the value and must go through
      // update.
      return kotlinx.coroutines.flow.FlowKt.asStateFlow(this.stateFlow);
   }
}
