package billing2;

/**
 * Receives the outcome of a billing request.
 */
public interface ResultListener {
   void onResult(ResponseStatus status);
}
