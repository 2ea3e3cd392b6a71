package billing2;

/**
 * Connection to the billing service that runs a request and reports its outcome to the listener.
 */
public interface BillingConnection {
   void runRequest(RequestParams params, ResultListener listener);
}
