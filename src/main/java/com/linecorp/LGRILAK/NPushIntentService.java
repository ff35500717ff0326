/*
 * Receives push events from the NPush base service. Registration, unregistration and errors are
 * only logged. An incoming message is packed into a NotiResult with its payload and the intent's
 * trackId extra, then handed to LineGameSDKProxy.setNotification.
 */
package com.linecorp.LGRILAK;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.linecorp.LGRILAK.util.LineGameSDKProxy;
import com.linecorp.LGRILAK.util.LogUtil;
import com.linecorp.LGRILAK.util.NotiResult;
import com.nhn.npush.NPushBaseIntentService;

public class NPushIntentService extends NPushBaseIntentService {
    
    public NPushIntentService(){
        super();
    }
    
    @Override
    public void onRegistered(Context context, String registrationId, int npushResult) {
        LogUtil.i("NPushIntentService","onRegistered(): registrationId : " + registrationId);
    }
    
    @Override
    protected void onError(Context context, String errorId, int npushResult) {
    	LogUtil.i("NPushIntentService","onError() errorId: "+errorId + ", message: "+errorId);
    }
    
    @Override
    protected void onMessage(Context context, Intent intent, String payload, int npushResult) {

        LogUtil.i("NPushIntentService","onMessage() payload: "+payload);
        LogUtil.i("NPushIntentService","onMessage() getExtras: "+intent.getExtras().toString()); 
        
        NotiResult result = new NotiResult();
        
        // A null or empty payload is left unset on the result rather than stored.
        if (!TextUtils.isEmpty(payload)) 
        	result.setPayload(payload);
        
        // Extras are checked only through their string form; when it is non-empty, trackId is
        // read, and Bundle.getString gives null if that key is absent.
        if (intent.getExtras().toString().length() > 0) {
            result.setTrackId(intent.getExtras().getString("trackId"));        	
        }

		LineGameSDKProxy.setNotification(result, context);
    }
    
    @Override
    protected void onUnregistered(Context context, String registrationId, int npushResult) {
        LogUtil.i("NPushIntentService","onUnregistered(): registrationId : " + registrationId);
    }

}
