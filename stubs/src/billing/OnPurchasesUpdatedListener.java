// Stand-in for the Google Play billing library: the purchases listener.
package billing;

import java.util.List;

public interface OnPurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
