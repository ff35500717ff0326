// Stand-in for the LINE Game SDK's friends and profile listener.
package com.linecorp.lgcore.listener;

import jp.line.android.sdk.model.Profile;
import jp.line.android.sdk.model.Users;

public interface LGChannelAPIListener {
    void onSendMessageAsyncComplete(int status, String statusMessage);

    void onGetProfilesAsyncComplete(int status, String statusMessage, Users list);

    void onGetMyProfileAsyncComplete(int status, String statusMessage, Profile profile);

    void onGetMyGameFriendsAsyncComplete(int status, String statusMessage, Users list);

    void onGetMyFriendsAsyncComplete(int status, String statusMessage, Users list);
}
