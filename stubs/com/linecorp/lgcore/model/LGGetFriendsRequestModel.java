// Stand-in for the LINE Game SDK's friends page request: start is the 0-based index of the page's first friend.
package com.linecorp.lgcore.model;

public class LGGetFriendsRequestModel {
    public final int start;
    public final int count;

    private LGGetFriendsRequestModel(int start, int count) {
        this.start = start;
        this.count = count;
    }

    public static LGGetFriendsRequestModel create(int start, int count) {
        return new LGGetFriendsRequestModel(start, count);
    }
}
