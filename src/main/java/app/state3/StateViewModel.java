/*
 * A view model that starts from an empty MainViewState and exposes its store's state flow as
 * LiveData through getState4. In its constructor it builds that LiveData first and then sends the
 * initial message from MessageFactory.
 */
package app.state3;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import app.connect2.MainViewState;
import app.flows.ActionDispatcher;
import app.messages.MessageFactory;

import flow.state.StateFunctions;

public final class StateViewModel extends app.viewmodel2.StateViewModel<MainViewState> {
    private final LiveData<MainViewState> state;

    public StateViewModel(ActionDispatcher coroutinesDispatcherProvider) {
        super(new MainViewState(), coroutinesDispatcherProvider, null, 4, null);
        this.state = FlowLiveDataConversions.asLiveData(getStore().getState());
        StateFunctions.send(this, MessageFactory.initial());
    }

    public final LiveData<MainViewState> getState4() {
        return this.state;
    }
}
