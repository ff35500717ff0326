// Stand-in for the LINE Game SDK's login result.
package com.linecorp.lgcore.model;

import jp.line.android.sdk.model.Profile;

public class LGLoginData {
    private final Profile profile;
    private final String accessToken;
    private final boolean authType;
    private final String verifyToken;

    /** authType is true for a LINE account, false for a guest. */
    public LGLoginData(Profile profile, String accessToken, boolean authType, String verifyToken) {
        this.profile = profile;
        this.accessToken = accessToken;
        this.authType = authType;
        this.verifyToken = verifyToken;
    }

    public Profile profile() {
        return profile;
    }

    public String accessToken() {
        return accessToken;
    }

    public boolean authType() {
        return authType;
    }

    public String verifyToken() {
        return verifyToken;
    }
}
