// Stand-in for the LINE SDK's list of users.
package jp.line.android.sdk.model;

import java.util.List;

public class Users {
    public final List<Profile> userList;

    public Users(List<Profile> userList) {
        this.userList = userList;
    }
}
