// Stand-in for the LINE Game SDK's log entry.
package com.linecorp.lgcore.model;

public class LGNeloModel {
    private final String entry;

    private LGNeloModel(String entry) {
        this.entry = entry;
    }

    public static LGNeloModel create(int logLevel, String errorCode, String message, String location, String stabilityCode) {
        return new LGNeloModel("level=" + logLevel + " stability=" + stabilityCode + " error=" + errorCode
                + " location=" + location + " message=" + message);
    }

    @Override
    public String toString() {
        return entry;
    }
}
