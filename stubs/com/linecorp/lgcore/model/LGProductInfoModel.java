// Stand-in for the LINE Game SDK's product details.
package com.linecorp.lgcore.model;

public class LGProductInfoModel {
    private final String productId;
    private final String currency;
    private final String price;
    private final String displayPrice;

    private LGProductInfoModel(String productId, String currency, String price, String displayPrice) {
        this.productId = productId;
        this.currency = currency;
        this.price = price;
        this.displayPrice = displayPrice;
    }

    public static LGProductInfoModel create(String productId, String currency, String price, String displayPrice) {
        return new LGProductInfoModel(productId, currency, price, displayPrice);
    }

    public String productId() {
        return productId;
    }

    public String currency() {
        return currency;
    }

    public String price() {
        return price;
    }

    public String displayPrice() {
        return displayPrice;
    }
}
