package subscription;

import android.content.Context;

import billing.BillingStandIn;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Keeps the user's subscription status, as last answered by the billing client. A check that finds
 * no paid subscription fails, so callers end in their failure branch instead of checking again.
 */
public class SubscriptionManager {

    private static SubscriptionManager instance;

    private volatile boolean subscribed;

    private SubscriptionManager() {
    }

    public static synchronized SubscriptionManager getInstance(Context context) {
        if (instance == null)
            instance = new SubscriptionManager();
        return instance;
    }

    /** The status found by the last check; false before any check. */
    public boolean isSubscribed() {
        return subscribed;
    }

    /** Asks billing for the status: succeeds with true when paid, fails when not subscribed. */
    public Task<Boolean> checkSubscription() {
        return BillingStandIn.queryPurchaseState().onSuccessTask(state -> {
            subscribed = state == BillingStandIn.PurchaseState.PAID;
            if (!subscribed)
                return Tasks.forException(new IllegalStateException("No active subscription"));
            return Tasks.forResult(true);
        });
    }

    public Task<Boolean> fetchSubscriptionStatus() {
        return checkSubscription();
    }
}
