// Stand-in for the Google Play billing library: a purchase.
package billing;

public class Purchase {
    public static final int PURCHASED = 1;

    private final String productId;
    private final String purchaseToken;
    private final String orderId;
    private final int purchaseState;

    /**
     * Takes the fields directly; Play Billing builds its Purchase from the purchase JSON and
     * signature.
     */
    public Purchase(String productId, String purchaseToken, String orderId, int purchaseState) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseState = purchaseState;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
