// Stand-in for the LINE Game SDK's score of one player for one factor: best of the current period, of the previous one, and of all time.
package com.linecorp.game.ranking.android.domain;

public class Score {
    private final int factor;
    private final double curScoreBest;
    private final double prevScoreBest;
    private final double scoreBest;

    public Score(int factor, double curScoreBest, double prevScoreBest, double scoreBest) {
        this.factor = factor;
        this.curScoreBest = curScoreBest;
        this.prevScoreBest = prevScoreBest;
        this.scoreBest = scoreBest;
    }

    public int getFactor() {
        return factor;
    }

    public double getCurScoreBest() {
        return curScoreBest;
    }

    public double getPrevScoreBest() {
        return prevScoreBest;
    }

    public double getScoreBest() {
        return scoreBest;
    }
}
