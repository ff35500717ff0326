// Stand-in for the LINE Game SDK's purchase request.
package com.linecorp.lgcore.model;

public class LGInAppBillingModel {
    public final String txid;
    public final String productId;
    public final String currency;
    public final String price;
    public final String orderId;

    private LGInAppBillingModel(String txid, String productId, String currency, String price, String orderId) {
        this.txid = txid;
        this.productId = productId;
        this.currency = currency;
        this.price = price;
        this.orderId = orderId;
    }

    public static LGInAppBillingModel create(String txid, String cpId, String productId, String currency, String price,
            String orderId, String option, boolean flag) {
        return new LGInAppBillingModel(txid, productId, currency, price, orderId);
    }
}
