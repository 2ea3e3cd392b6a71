/*
 * SocketTimeoutException that carries a cause: its constructors take only a message, so the cause
 * is kept in a field and returned by getCause.
 */
package app.net.errors;

import java.net.SocketTimeoutException;

public final class WrappedTimeoutException extends SocketTimeoutException {

    private final Throwable cause;

    public WrappedTimeoutException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}
