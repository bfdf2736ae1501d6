// Stand-in for the Google Play billing library: a product with its store price.
package billing;

public class GoogleProduct {
    private final String productId;
    private final PriceInfo priceInfo;

    public GoogleProduct(String productId, PriceInfo priceInfo) {
        this.productId = productId;
        this.priceInfo = priceInfo;
    }

    public String getProductId() {
        return productId;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public static class PriceInfo {
        private final String formattedPrice;

        public PriceInfo(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
