/*
 * ConnectException that carries a cause: ConnectException's constructors take only a message, so
 * the cause is kept in a field and returned by getCause.
 */
package app.net.errors;

import java.net.ConnectException;

public final class WrappedConnectException extends ConnectException {

    private final Throwable cause;

    public WrappedConnectException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
