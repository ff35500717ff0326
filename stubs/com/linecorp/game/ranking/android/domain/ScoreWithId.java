// Stand-in for the LINE Game SDK's ranking row: a player and the best score of the period asked for.
package com.linecorp.game.ranking.android.domain;

public class ScoreWithId {
    private final String mid;
    private final double curScoreBest;

    public ScoreWithId(String mid, double curScoreBest) {
        this.mid = mid;
        this.curScoreBest = curScoreBest;
    }

    public String getMid() {
        return mid;
    }

    public double getCurScoreBest() {
        return curScoreBest;
    }
}
