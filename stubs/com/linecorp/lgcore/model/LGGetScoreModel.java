// Stand-in for the LINE Game SDK's my-score request.
package com.linecorp.lgcore.model;

import com.linecorp.game.ranking.android.domain.ReqFactor;

import java.util.List;

public class LGGetScoreModel {
    public final List<ReqFactor> factors;

    private LGGetScoreModel(List<ReqFactor> factors) {
        this.factors = factors;
    }

    public static LGGetScoreModel create(String txid, List<ReqFactor> factors) {
        return new LGGetScoreModel(factors);
    }
}
