// Stand-in for the LINE Game SDK's factory: hands out the local stand-in API.
package com.linecorp.lgcore.api;

import android.content.Context;

import com.linecorp.lgcore.listener.LGCoreListener;

public class LGCoreAPIFactory {
    public static LGCoreAPI createInstance(Context context, String appId, int timeout, String configKey,
            String gcmProjectNumber, LGCoreListener listener) {
        return new StandInLGCoreAPI(appId, timeout, configKey, gcmProjectNumber, listener);
    }
}
