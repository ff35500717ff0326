// Stand-in for NPush's push receiving service: hands each intent to the callback of its action.
package com.nhn.npush;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class NPushBaseIntentService extends IntentService {
    public static final String ACTION_MESSAGE = "com.nhn.npush.MESSAGE";
    public static final String ACTION_REGISTERED = "com.nhn.npush.REGISTERED";
    public static final String ACTION_UNREGISTERED = "com.nhn.npush.UNREGISTERED";
    public static final String ACTION_ERROR = "com.nhn.npush.ERROR";
    /** Extras: the message text, the registration or error id, and NPush's result code. */
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_RESULT = "result";

    public NPushBaseIntentService() {
        super("NPushBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        int result = intent.getIntExtra(EXTRA_RESULT, 0);
        String id = intent.getStringExtra(EXTRA_ID);
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(this, intent, intent.getStringExtra(EXTRA_PAYLOAD), result);
        } else if (ACTION_REGISTERED.equals(action)) {
            onRegistered(this, id, result);
        } else if (ACTION_UNREGISTERED.equals(action)) {
            onUnregistered(this, id, result);
        } else if (ACTION_ERROR.equals(action)) {
            onError(this, id, result);
        }
    }

    public abstract void onRegistered(Context context, String registrationId, int npushResult);

    protected abstract void onUnregistered(Context context, String registrationId, int npushResult);

    protected abstract void onMessage(Context context, Intent intent, String payload, int npushResult);

    protected abstract void onError(Context context, String errorId, int npushResult);
}
