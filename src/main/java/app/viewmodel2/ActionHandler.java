package app.viewmodel2;

import hu.i0_2;
import tu.a_2;
import tu.l_2;

/**
 * Adapts this handler to l_2: the argument goes to handleAction and i0_2.a is returned.
 */
public final class ActionHandler implements l_2 {

    private final String name;

    public ActionHandler(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object function0) {
        // Any argument that is not an a_2 throws ClassCastException here.
        this.handleAction((a_2) function0);
        return i0_2.a;
    }

    public void handleAction(a_2 function0) {
    }
}
