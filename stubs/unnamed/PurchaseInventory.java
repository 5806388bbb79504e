// Stand-in for the billing library's inventory (billing services are not rebuilt): the store is
// unreachable, so every requested product loads with nothing purchased and no item details.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseInventory {

    public interface Callback {
        void onLoaded(Products products);
    }

    public static class Request {
        final Map<String, List<String>> skus = new HashMap<>();
        boolean purchases;

        public static Request create() {
            return new Request();
        }

        public Request withPurchases() {
            purchases = true;
            return this;
        }

        public Request withSkus(String product, List<String> skuList) {
            skus.put(product, new ArrayList<>(skuList));
            return this;
        }
    }

    public static class Product {
        public boolean isPurchased(String sku) {
            return false;
        }

        public SkuInfo getSku(String sku) {
            return null;
        }
    }

    public static class Products {
        private final Map<String, Product> products = new HashMap<>();

        public int size() {
            return products.size();
        }

        public Product get(String product) {
            return products.get(product);
        }
    }

    /**
     * Answers at once with an empty Product for each requested product, ignoring the purchases
     * flag and sku lists, unlike the billing library, which asks the store.
     */
    public void load(Request request, Callback callback) {
        Products products = new Products();
        for (String product : request.skus.keySet()) {
            products.products.put(product, new Product());
        }
        callback.onLoaded(products);
    }
}
