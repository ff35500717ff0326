// Stand-in for the billing library's Google Play settings: the request code of purchase results.
package jp.naver.common.android.billing.google;

public class GoogleConfig {
    public static int requestCodePurchase = 1001;
}
