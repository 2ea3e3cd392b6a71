package callback;

/**
 * The requested address answered 404.
 */
public interface NotFoundCallback {
    void onNotFound();
}
