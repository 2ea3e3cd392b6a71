/*
 * Base exception for fetch failures, carrying a message and an optional cause.
 */
package app.fetch;

import app.errors.BaseException;

public class FetchException extends BaseException {
    public FetchException(String message) {
        super(message);
    }

    public FetchException(String message, Throwable cause) {
        super(message, cause);
    }
}
