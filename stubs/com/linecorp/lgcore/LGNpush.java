// Stand-in for the LINE Game SDK's NPush helper: the device id is made once for this process.
package com.linecorp.lgcore;

import java.util.UUID;

public class LGNpush {
    private static final String deviceId = UUID.randomUUID().toString();

    public static String getNPushDeviceId() {
        return deviceId;
    }
}
