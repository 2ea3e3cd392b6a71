/*
 * A MalformedInputException with input length fixed at 0, whose getMessage returns the text it was
 * given.
 */
package app.codec;

import java.nio.charset.MalformedInputException;

public class MessageMalformedException extends MalformedInputException {
    private final String message;

    public MessageMalformedException(String message) {
        super(0);
        this.message = message;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }
}
