/*
 * A message that leaves the state as it is and passes it, with its command list, to
 * Msgs.createUpdate; toString prints the list.
 */
package flow.state;

import java.util.List;

public final class RunCommandsMsg implements Message2<Object> {
    private final List commands;

    public RunCommandsMsg(List list) {
        this.commands = list;
    }

    @Override
    public Update invoke(Object state) {
        return Msgs.createUpdate(state, this.commands);
    }

    @Override
    public String toString() {
        return "RunCommandsMsg(commands=" + this.commands + ")";
    }
}
