/*
 * Connects billing purchase updates to a suspended coroutine. setContinuation stores the coroutine
 * waiting for a result, and onPurchasesUpdated resumes it with either the purchase list or a
 * mapped error. Only one continuation is held at a time. Installing a new one first fails any
 * previous continuation that is still pending with an InterruptedException, so that waiter is not
 * left suspended. Updates that arrive with no pending continuation are only logged.
 */
package app.billing3;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.billing4.NetworkErrorException;
import app.billingerror.BillingErrorMapper;
import app.extensions.BillingResults;

public final class PurchaseCompletionListener implements PurchasesUpdatedListener {

    /**
     * The waiter for the next purchase update; setContinuation replaces it, and it stays in this
     * field after it completes.
     */
    private CancellableContinuation continuation;

    public PurchaseCompletionListener() {
    }

    private final void ensureCompleted(CancellableContinuation $this$ensureCompleted) {
        if (!$this$ensureCompleted.isCompleted()) {
            timber.log.Timber.Forest.w("ensureCompleted: operation is not completed");
            InterruptedException it = new InterruptedException("Operation has been interrupted by another call");
            // Resumes with a failure result, so the suspended caller receives the
            // InterruptedException.
            $this$ensureCompleted.resumeWith(PurchaseResults.failure(it));
        }

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchase3s) {
        timber.log.Timber.Forest.d("onPurchasesUpdated() called with: billingResult = %s; purchases = %s", BillingResults.describe(billingResult), purchase3s);
        CancellableContinuation pending = this.continuation;
        // Only delivers when a continuation is set and isCompleted() is false. Otherwise the update is only
        // logged.
        if (pending != null && !pending.isCompleted()) {
            Object result;
            if (BillingResults.isOk(billingResult)) {
                // A null purchase list on success is replaced by CollectionsKt.emptyList(), so null is never
                // delivered.
                if (purchase3s == null) {
                    purchase3s = kotlin.collections.CollectionsKt.emptyList();
                }
                result = PurchaseResults.success(purchase3s);
            } else {
                // A non-OK result is turned into a NetworkErrorException by BillingErrorMapper and
                // delivered as a failure.
                NetworkErrorException it = BillingErrorMapper.map(billingResult);
                result = PurchaseResults.failure(it);
            }

            pending.resumeWith(result);
        }
    }

    public final void setContinuation(CancellableContinuation cont) {
        CancellableContinuation pending = this.continuation;
        if (pending != null) {
            // Must run before the field is overwritten, because this field holds the listener's
            // only reference to the previous waiter.
            ensureCompleted(pending);
        }

        this.continuation = cont;
    }

}
