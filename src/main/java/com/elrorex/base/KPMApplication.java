/*
 * Sets up process-wide state when the app starts. onCreate first records screen metrics, ids from
 * Native and a configured image loader into static fields, then initialises the push SDK and its
 * callbacks. The static fields keep their default values until onCreate has run, and other code
 * reads them directly. The analytics tracker is created lazily on the first request.
 */
package com.elrorex.base;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mob.MobApplication;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elrorex.common.image.ImageLoaderConfig;
import com.elrorex.common.jni.Native;
import com.elrorex.constant.CacheConstants;

import java.net.MalformedURLException;

import org.json.JSONObject;
import org.piwik.sdk.Piwik;
import org.piwik.sdk.Tracker;

/**
 * 应用程序入口
 */
public class KPMApplication extends MobApplication{
    private Handler handler;
    public static int screenWidth;
    public static int screenHeight;
    public static ImageLoader imageLoader;
    public static float density;
    public static JSONObject jsonConfig;
    public static String trackerSiteId;
    public static String appToken;
    public static String qqId=null;
    public static String wxId=null;
    public static String wxKey=null;

    /**
     * 统计分析 类
     */
    private Tracker tracker;
    /**
     * Synchronized so that concurrent first calls build only one tracker; if creation throws, null
     * is returned and the next call tries again.
     */
    public synchronized Tracker getTracker(){
        if(tracker==null){
            // A site id already set in trackerSiteId is used as it is; otherwise it is read from
            // Native.c().
            if(trackerSiteId==null){
                trackerSiteId=Native.c();
            }
            try {
                tracker = Piwik.getInstance(this).newTracker(trackerSiteId, 1);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return tracker;
    }

    /**
     * 初始化屏幕信息
     */
    public void initDisplayInfo(){
        WindowManager wm = (WindowManager) this.getApplicationContext().getSystemService(this.getApplicationContext().WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        wxId = Native.wxid();
        wxKey = Native.wxkey();

        this.density = dm.density;
        //  ImageLoader android设备图片缓存
        ImageLoaderConfig.initImageLoader(
                getApplicationContext(),
                CacheConstants.IMAGE_CACHE_DIR,
                ImageLoaderConfig.initDisplayOptions(0));
        // The loader must be configured by initImageLoader above before this shared instance is
        // handed out.
        imageLoader = ImageLoader.getInstance();
        this.qqId=Native.qqid();
    }
    public  void initMobSdk(){
        // MobSDK is initialised before any of the MobPush calls below.
        MobSDK.init(this);
        //设置别名
        MobPush.setAlias("test1");
        //是否显示
        MobPush.setShowBadge(true);
        //注册接收服务
        MobPush.getRegistrationId(new PushCallback(this));
        MobPush.addPushReceiver(new PushReceiver(this));
        // The handler passes its messages to a MessageCallback built with this application.
        handler=new Handler(new MessageCallback(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initDisplayInfo();

        initMobSdk();
    }
}
