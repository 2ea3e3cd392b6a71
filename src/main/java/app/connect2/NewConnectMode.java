/*
 * ConnectState that carries a ConnectMode, with equality, hash and text form all taken from that
 * one field.
 */
package app.connect2;

import app.connectmode.ConnectMode;

public final class NewConnectMode implements ConnectState {
    private final ConnectMode connectMode;

    public NewConnectMode(ConnectMode connectMode) {
        this.connectMode = connectMode;
    }

    public final ConnectMode getConnectMode() {
        return this.connectMode;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NewConnectMode)) {
            return false;
        }
        NewConnectMode newConnectMode = (NewConnectMode) object;
        // Compares the modes with ==, so two states are equal only when they hold the same
        // ConnectMode object.
        return this.connectMode == newConnectMode.connectMode;
    }

    public int hashCode() {
        // Throws NullPointerException if the state was built with a null mode, since the
        // constructor does not check it.
        return this.connectMode.hashCode();
    }

    public String toString() {
        return "NewConnectMode(connectMode=" + this.connectMode + ")";
    }
}
