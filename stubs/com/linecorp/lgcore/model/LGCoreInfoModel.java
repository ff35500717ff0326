// Stand-in for the LINE Game SDK's core info.
package com.linecorp.lgcore.model;

public class LGCoreInfoModel {
    private final String phase;

    public LGCoreInfoModel(String phase) {
        this.phase = phase;
    }

    public String phase() {
        return phase;
    }
}
