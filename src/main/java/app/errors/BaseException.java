package app.errors;

import com.google.firebase.FirebaseException;

/**
 * Base of the remote-config fetch errors: a Firebase exception with a message and an optional
 * cause.
 */
public class BaseException extends FirebaseException {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
