// Stand-in for the LINE Game SDK's status codes.
package com.linecorp.lgcore.enums;

public enum LGCoreStatus {
    STAT_SUCCESS(0), STAT_FAIL(1);

    private final int code;

    LGCoreStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
