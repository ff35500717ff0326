// Stand-in for the LINE Game SDK's transaction id source: a new id on each call.
package com.linecorp.game.commons.android;

import java.util.UUID;

public class LGTxid {
    public static String get() {
        return UUID.randomUUID().toString();
    }
}
