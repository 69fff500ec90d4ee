// Stand-in for Play Billing (not served by the registry): answers the user's subscription purchase state,
// UNPAID unless a test's own call to setPurchaseState(PAID) says otherwise.
package billing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class BillingStandIn {
    public enum PurchaseState { UNPAID, PAID }

    private static volatile PurchaseState purchaseState = PurchaseState.UNPAID;

    private BillingStandIn() {}

    /** For tests only: sets the state the next query answers. */
    public static void setPurchaseState(PurchaseState state) {
        purchaseState = state;
    }

    /** Asks the store for the subscription purchase state. */
    public static Task<PurchaseState> queryPurchaseState() {
        return Tasks.forResult(purchaseState);
    }
}
