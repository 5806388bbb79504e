// Stand-in for the billing library's item details (billing services are not rebuilt).
package unnamed;

public class SkuInfo {
    public final String sku;
    public final String price;

    public SkuInfo(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }
}
