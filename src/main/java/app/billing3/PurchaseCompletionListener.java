package app.billing3;

import hu.t_2;
import hu.u_2;

import java.util.List;

import kotlinx.coroutines.o_2;

import billing2.h_2;
import billing2.q_2;

import app.billing4.NetworkErrorException;
import app.billingerror.BillingErrorMapper;
import app.billingutil.BillingResultUtils;

/**
 * Routes purchase updates to the single continuation held at a time. A newer continuation replaces
 * the older one.
 */
public final class PurchaseCompletionListener implements q_2 {

    private o_2 continuation;

    public PurchaseCompletionListener() {
    }

    /**
     * When k() is false, resumes the continuation with an InterruptedException before it is
     * replaced.
     */
    private final void ensureCompleted(o_2 $this$ensureCompleted) {
        if (!$this$ensureCompleted.k()) {
            sx.a_2.a.o("ensureCompleted: operation is not completed");
            InterruptedException it = new InterruptedException("Operation has been interrupted by another call");
            $this$ensureCompleted.resumeWith(t_2.b(t_2.a(t_2.b(u_2.a(it)))));
        }

    }

    @Override
    public void a(h_2 billingResult, List purchase3s) {
        sx.a_2.a.a("onPurchasesUpdated() called with: billingResult = %s; purchases = %s", BillingResultUtils.describe(billingResult), purchase3s);
        o_2 pending = this.continuation;
        // Only delivers when a continuation is set and k() is false. Otherwise the update is only
        // logged.
        if (pending != null && !pending.k()) {
            Object result;
            if (BillingResultUtils.isSuccess(billingResult)) {
                // A null purchase list on success is replaced by iu.o_2.i(), so null is never
                // delivered.
                if (purchase3s == null) {
                    purchase3s = iu.o_2.i();
                }
                result = t_2.b(purchase3s);
            } else {
                // Any result other than success becomes a NetworkErrorException mapped from
                // billingResult.
                NetworkErrorException it = BillingErrorMapper.map(NetworkErrorException.BILLING, billingResult);
                result = t_2.b(u_2.a(it));
            }

            pending.resumeWith(t_2.b(t_2.a(result)));
        }
    }

    /**
     * Settles the previous continuation through ensureCompleted before storing cont. cont may be
     * null.
     */
    public final void setContinuation(o_2 cont) {
        o_2 pending = this.continuation;
        if (pending != null) {
            ensureCompleted(pending);
        }

        this.continuation = cont;
    }

}
