/*
 * An Event carrying one int message resource id. Two screens are equal when their ids match, and
 * hashCode and toString follow that id, so it works as a value key.
 */
package app.toast2;

import app.events2.Event;

public final class ToastScreen implements Event {
    private final int messageRes;

    public ToastScreen(int messageRes) {
        this.messageRes = messageRes;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToastScreen)) {
            return false;
        }
        ToastScreen other = (ToastScreen) obj;
        return this.messageRes == other.messageRes;
    }

    public int hashCode() {
        return Integer.hashCode(this.messageRes);
    }

    public String toString() {
        return "ToastScreen(messageRes=" + this.messageRes + ")";
    }
}
