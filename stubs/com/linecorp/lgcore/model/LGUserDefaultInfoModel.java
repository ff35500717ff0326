// Stand-in for the LINE Game SDK's user default info request: token is the verify token to check.
package com.linecorp.lgcore.model;

public class LGUserDefaultInfoModel {
    public final String txid;
    public final String token;

    private LGUserDefaultInfoModel(String txid, String token) {
        this.txid = txid;
        this.token = token;
    }

    public static LGUserDefaultInfoModel create(String txid, int start, int count, int type, String target, String token) {
        return new LGUserDefaultInfoModel(txid, token);
    }
}
