// Stand-in for the LINE Game SDK's API: the members that the game calls.
package com.linecorp.lgcore.api;

import android.content.Context;
import android.content.Intent;

import com.linecorp.game.ranking.android.domain.RankingMetaInfo;
import com.linecorp.game.ranking.android.domain.Score;
import com.linecorp.game.ranking.android.domain.ScoreWithId;
import com.linecorp.lgcore.Callback;
import com.linecorp.lgcore.listener.LGChannelAPIListener;
import com.linecorp.lgcore.model.LGAggregateRequest;
import com.linecorp.lgcore.model.LGCoreInfoModel;
import com.linecorp.lgcore.model.LGGetFriendsRequestModel;
import com.linecorp.lgcore.model.LGGetScoreModel;
import com.linecorp.lgcore.model.LGGetSortedScoreModel;
import com.linecorp.lgcore.model.LGInAppBillingModel;
import com.linecorp.lgcore.model.LGLanBoardModel;
import com.linecorp.lgcore.model.LGNeloModel;
import com.linecorp.lgcore.model.LGProductInfoModel;
import com.linecorp.lgcore.model.LGPushRegisterModel;
import com.linecorp.lgcore.model.LGTxidModel;
import com.linecorp.lgcore.model.LGUserDefaultInfoModel;
import com.linecorp.lgcore.model.MergeData;

import java.util.List;

public interface LGCoreAPI {
    LGCoreInfoModel getLGCoreInfo();

    void login(Context context);

    void deleteAuthInfo(boolean isLineUser);

    void resume(Context context);

    void pause(Context context, boolean isBackground);

    void dispose();

    void setClientInfoToPush(LGPushRegisterModel model);

    void getUserDefaultInfo(LGUserDefaultInfoModel model, Callback<MergeData> callback);

    MergeData getAggregatedInfo(LGAggregateRequest request, Callback<MergeData> callback);

    String getGameToken();

    void getMyFriends(LGGetFriendsRequestModel model, LGChannelAPIListener listener);

    void getMyGameFriends(LGGetFriendsRequestModel model, LGChannelAPIListener listener);

    void getMyProfile(LGChannelAPIListener listener);

    void getRankingMeta(LGTxidModel model, Callback<List<RankingMetaInfo>> callback);

    void getRankingScoreList(LGGetSortedScoreModel model, Callback<List<ScoreWithId>> callback);

    void getPrevRankingScoreList(LGGetSortedScoreModel model, Callback<List<ScoreWithId>> callback);

    void getMyScore(LGGetScoreModel model, Callback<List<Score>> callback);

    List<LGProductInfoModel> getProductsInfo(List<String> productIds);

    void doInAppPurchase(LGInAppBillingModel model);

    void sendBillingResult(int requestCode, int resultCode, Intent intent);

    void showNotice(boolean isNewOnly);

    void showBoard(LGLanBoardModel model);

    void sendNeloLogWithLogLevel(LGNeloModel model);

    void detectRootingAndGameCheating();
}
