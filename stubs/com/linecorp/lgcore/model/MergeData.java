// Stand-in for the LINE Game SDK's merged answer: its transaction id and error.
package com.linecorp.lgcore.model;

public class MergeData {
    public static class Error {
        private final int code;
        private final String msg;

        Error(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int code() {
            return code;
        }

        public String msg() {
            return msg;
        }
    }

    private final String txid;
    private final Error error;

    public MergeData(String txid, int code, String msg) {
        this.txid = txid;
        this.error = new Error(code, msg);
    }

    public String txid() {
        return txid;
    }

    public Error error() {
        return error;
    }

    @Override
    public String toString() {
        return "MergeData{txid=" + txid + ", code=" + error.code + ", msg=" + error.msg + "}";
    }
}
