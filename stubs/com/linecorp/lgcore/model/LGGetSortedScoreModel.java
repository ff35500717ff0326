// Stand-in for the LINE Game SDK's ranking page request: start is the 0-based rank of the page's first score.
package com.linecorp.lgcore.model;

public class LGGetSortedScoreModel {
    public final int factor;
    public final int start;
    public final int count;

    private LGGetSortedScoreModel(int factor, int start, int count) {
        this.factor = factor;
        this.start = start;
        this.count = count;
    }

    public static LGGetSortedScoreModel create(String txid, int factor, int start, int count) {
        return new LGGetSortedScoreModel(factor, start, count);
    }
}
