/*
 * Reducer step that returns the state unchanged, with no command attached.
 */
package app.reducer.connection;

import app.connect2.ConnectViewState;
import flow.state.Message2;
import flow.state.Msgs;
import flow.state.Update;

public final class PassThroughHandler implements Message2 {
    public static final PassThroughHandler INSTANCE = new PassThroughHandler();

    private PassThroughHandler() {
    }

    public Update handle(ConnectViewState connectViewState) {
        // Acknowledges the message without any effect on state or commands.
        return Msgs.createUpdate(connectViewState);
    }

    @Override
    public Object invoke(Object o) {
        return handle((ConnectViewState) o);
    }

    @Override
    public String toString() {
        return Msgs.msgName(this);
    }
}
