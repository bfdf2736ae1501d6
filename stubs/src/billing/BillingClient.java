// Stand-in for the Google Play billing library's client. It answers unpaid: no product has a store
// price and a launched purchase comes back cancelled. Only a test's call to deliverPurchaseForTest
// hands a purchase to the listener.
package billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface ConnectionListener {
        void onSetupFinished(BillingResult billingResult);
    }

    public interface ProductsCallback {
        void onProductsQueried(BillingResult billingResult, List<GoogleProduct> products);
    }

    private static BillingClient current;

    private final OnPurchasesUpdatedListener listener;
    private boolean ready;

    public BillingClient(OnPurchasesUpdatedListener listener) {
        this.listener = listener;
        current = this;
    }

    public void startConnection(ConnectionListener connectionListener) {
        // Reports success at once, before returning; the library calls back asynchronously once
        // connected.
        ready = true;
        connectionListener.onSetupFinished(new BillingResult(BillingResult.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProducts(List<String> productIds, ProductsCallback callback) {
        callback.onProductsQueried(new BillingResult(BillingResult.OK), new ArrayList<>());
    }

    /**
     * Activity and productId are ignored and no purchase screen is shown.
     */
    public void launchBillingFlow(Activity activity, String productId) {
        listener.onPurchasesUpdated(new BillingResult(BillingResult.USER_CANCELED), null);
    }

    /** Test hook: hands a purchased product to the last client's listener. */
    public static void deliverPurchaseForTest(Purchase purchase) {
        current.listener.onPurchasesUpdated(new BillingResult(BillingResult.OK),
                Collections.singletonList(purchase));
    }
}
