// Stand-in for the LINE Game SDK's transaction id holder.
package com.linecorp.lgcore.model;

import com.linecorp.game.commons.android.LGTxid;

public class LGTxidModel {
    public final String txid;

    private LGTxidModel(String txid) {
        this.txid = txid;
    }

    public static LGTxidModel getDefault() {
        return new LGTxidModel(LGTxid.get());
    }
}
