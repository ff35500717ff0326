// Stand-in for the LINE Game SDK's requested ranking factor.
package com.linecorp.game.ranking.android.domain;

public class ReqFactor {
    public final int factor;

    public ReqFactor(int factor) {
        this.factor = factor;
    }
}
