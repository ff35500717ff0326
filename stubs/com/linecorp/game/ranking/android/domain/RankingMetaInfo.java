// Stand-in for the LINE Game SDK's ranking meta entry.
package com.linecorp.game.ranking.android.domain;

public class RankingMetaInfo {
    private final int factor;
    private final String factorType;
    private final long reservedResetTimestamp;

    public RankingMetaInfo(int factor, String factorType, long reservedResetTimestamp) {
        this.factor = factor;
        this.factorType = factorType;
        this.reservedResetTimestamp = reservedResetTimestamp;
    }

    public int getFactor() {
        return factor;
    }

    public String getFactorType() {
        return factorType;
    }

    public long getReservedResetTimestamp() {
        return reservedResetTimestamp;
    }
}
