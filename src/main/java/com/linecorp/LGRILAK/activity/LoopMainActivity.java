/*
 * Hosts the Cocos2d-x game surface and connects platform SDKs to it. The first onCreate stores the
 * activity in a static instance, saves the launch URI for Growthy, and initialises the LINE Game
 * SDK, Growthy and local notifications; any later creation calls killProcess instead. playMovie
 * starts MoviePlayer through that static instance. onActivityResult sends the movie result to
 * native code and passes every other request code to the LINE Game SDK.
 */
package com.linecorp.LGRILAK.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;

import com.linecorp.LGRILAK.LoopApplication;
import com.linecorp.LGRILAK.util.GrowthySDKProxy;
import com.linecorp.LGRILAK.util.LineGameSDKProxy;
import com.linecorp.LGRILAK.util.LocalNotification;
import com.linecorp.LGRILAK.util.LogUtil;
import com.linecorp.LGRILAK.util.MoviePlayer;
import com.linecorp.common.android.growthy.GrowthyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class LoopMainActivity extends Cocos2dxActivity {
    
    public static final String TAG = LoopMainActivity.class.getName();
    
    /**
     * Request code that marks MoviePlayer results in onActivityResult; any other code is treated
     * as a LINE Game SDK result.
     */
    private static int REQCODE_MOVIE_PLAYER = 1;
    
    /**
     * Set once by the first onCreate and read by the static playMovie; it is null before that, so
     * playMovie needs onCreate to have run.
     */
    private static LoopMainActivity s_instance = null;
    
    
    private Cocos2dxGLSurfaceView glSurfaceView;
    
    public static LoopMainActivity getInstance() {
        return s_instance;
    }
    
    public Cocos2dxGLSurfaceView glView() {
        return glSurfaceView;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreate() start");        
        super.onCreate(savedInstanceState);
        // A set static reference means this is not the first creation, so
        // LineGameSDKProxy.killProcess is called rather than running initialisation again.
        if (LoopMainActivity.s_instance != null) {
            LineGameSDKProxy.killProcess();
        } else {
            s_instance = this;
            
            // save LaunchUri
            GrowthyManager.saveLaunchUri(this.getApplicationContext(), this.getIntent().getData());
            
            // The config copy runs only when BuildConfig.DEBUG is true, and it is false here, so
            // this build skips it.
            if (LoopApplication.isDebug()) {
                setConfigFileToSdcard();
            }
            
            LineGameSDKProxy.init(this);
            GrowthySDKProxy.init(this);
                                    
            LocalNotification.init(this);
            
            LogUtil.d(TAG, "onCreate() finish");  
        }
    }
    
    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "onDestroy() start");
        LineGameSDKProxy.dispose();
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy() finish");
    }
    
    @Override
    protected void onStop() {
        LogUtil.d(TAG, "onStop() start");
        super.onStop();
        LogUtil.d(TAG, "onStop() finish");
    }
    
    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent intent) { 
        LogUtil.d(TAG, "[onActivityResult] start! requestCode:" + requestCode + ", resultCode:" + resultCode + ", intent:" + intent);
        super.onActivityResult(requestCode, resultCode, intent);
        // 동영상재생 Activity에 대한 결과 처리
        if(requestCode == LoopMainActivity.REQCODE_MOVIE_PLAYER) {
            if(resultCode == RESULT_OK) {
                LogUtil.d(TAG, "[MoviePlayer] activity success!");
                // Reads the integer result extra, using 0 when it is absent, and passes it to the
                // native completion callback.
                int _nResult = intent.getIntExtra("result", 0);
                nativeOnCompletion(_nResult);
            }
        } else {
            // LINE Game SDK에 대한 결과 처리
            LineGameSDKProxy.onActivityResult(requestCode, resultCode, intent);
        }
        LogUtil.d(TAG, "[onActivityResult] end!");
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The view is kept in glSurfaceView for glView. The config call below asks for 5-6-5 RGB
        // bits, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // request a stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }
    
    static {
        // Native libraries load when the class is initialised, so they are present before any
        // native method such as nativeOnCompletion is called.
        System.loadLibrary("misusl");
        System.loadLibrary("line-game-commons-android");
        System.loadLibrary("line-game-growthy-android");
        System.loadLibrary("line-sdk-encryption");
        System.loadLibrary("cocos2dcpp");
    }
    
    private static native void nativeOnCompletion(int _nResult);
    
    /**
     * 동영상 재생 Activity 호출 
     * @param filename 동영상 파일명 (미사용)
     * @param volume 볼륨값
     */
    public static void playMovie(String filename, double volume) {
        LogUtil.d(TAG, "[playMovie] start!");
        // 동영상 재생 헬퍼 Activity 호출
        Intent intent = new Intent(LoopMainActivity.s_instance, MoviePlayer.class);
        // Only the volume is passed to MoviePlayer; its result arrives later in onActivityResult
        // under REQCODE_MOVIE_PLAYER.
        intent.putExtra("VOLUME", volume);
        LoopMainActivity.s_instance.startActivityForResult(intent, LoopMainActivity.REQCODE_MOVIE_PLAYER);
        LogUtil.d(TAG, "[playMovie] end!");
    }
    
    // LGConfig.properties에 대한 설정을 SdCard로 복사
    private void setConfigFileToSdcard() {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = getAssets().open("LGConfig.properties");
            // The buffer is sized from available(), but the loop below still reads until -1 and
            // writes only the bytes each read returns.
            int size = is.available();
            byte[] buffer = new byte[size];

            // debug mode일 때 SDCard로 LGConfig.properties 파일을 복사
            String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            String loadFilePath = baseDir + File.separator + "linegame" + File.separator + "LGConfig.properties";
            LogUtil.d(TAG, "path:" + loadFilePath);
            File outfile = new File(loadFilePath);
            fos = new FileOutputStream(outfile);
            int c = 0;
            for (c = is.read(buffer); c != -1; c = is.read(buffer)) {
                fos.write(buffer, 0, c);
            }
        } catch(IOException e) {
            // A failed open, read or write is only logged, and the app continues without the copy.
            LogUtil.e(TAG, "Fail to copy the file to SDCARD.");
        } finally {
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch(IOException e) {
                LogUtil.e(TAG, "Fail to copy the file to SDCARD.");
            }
        }
    }
    
    /**
     * Logs native heap free, allocated and total sizes in kilobytes before and after requesting a
     * garbage collection; for example, 2048000 bytes divides by 1024 and logs as 2000kb.
     */
    public static void systemGC() {
        LogUtil.d(TAG, "[systemGC] start!");
        String memory = "Free = " + Long.toString(Debug.getNativeHeapFreeSize()/1024) + "kb, Allocated =  " + 
                Long.toString(Debug.getNativeHeapAllocatedSize()/1024) + "kb, Size = " + Long.toString(Debug.getNativeHeapSize()/1024) + "kb";
        LogUtil.d(TAG, memory);
        System.gc();
        memory = "Free = " + Long.toString(Debug.getNativeHeapFreeSize()/1024) + "kb, Allocated =  " + 
                Long.toString(Debug.getNativeHeapAllocatedSize()/1024) + "kb, Size = " + Long.toString(Debug.getNativeHeapSize()/1024) + "kb";
        LogUtil.d(TAG, memory);
        LogUtil.d(TAG, "[systemGC] end!");
    }
}
