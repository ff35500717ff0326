// Stand-in for the LINE Game SDK's transaction id holder.
package com.linecorp.lgcore.model;

public class LGTxidModel {
    public static LGTxidModel getDefault() {
        return new LGTxidModel();
    }
}
