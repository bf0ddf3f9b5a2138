/*
 * Sets up process-wide state when the app starts. attachBaseContext runs first: it resets time
 * monitor 1 and installs MultiDex. onCreate then stores this object in the static fields, records
 * a tag on the same monitor, and initializes logging, preferences and the API domain on the main
 * thread. After that it hands router, push and RxJava error-handler setup to an IO thread. Other
 * code reads the stored application through getInstance, getContext and getAppComponent.
 */
package cn.yc.onepro;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.renneno.sbaselib.retrofit.HttpDomains;
import cn.renneno.sbaselib.utils.AppManager;
import cn.renneno.sbaselib.utils.Cfsp;
import cn.renneno.sbaselib.utils.LogUtils;
import cn.renneno.sbaselib.utils.ThreadPoolUtils;
import cn.yc.onepro.dragger.component.AppComponent;
import cn.yc.onepro.dragger.component.DaggerAppComponent;
import cn.yc.onepro.dragger.module.AppModule;
import cn.yc.onepro.utils.PushUtils;
import cn.yc.onepro.utils.timeMonitor.TimeMonitorManager;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class App extends Application {
    private static App instance;
    public static Context mContext;
    public  static String baseURL = "https://api.payapp.example:8102/";
    public  static String baseImageURL = "https://api.payapp.example:8101/";


    @Override
    public void onCreate() {
        // Both statics are set before anything else runs, so the static getters already return
        // this object during the initialization below.
        mContext = this;
        instance = this;
        super.onCreate();
        TimeMonitorManager.getInstance().getTimeMonitor(1).recordingTimeTag("Application-onCreate");
        // Runs synchronously, so logging, preferences and the API domain are ready before onCreate
        // returns; only the work in startMonths is deferred.
        initUtils();
        startMonths();
    }

    //写一些应用的初始化工作
    private void startMonths() {
        // The tasks run on an IO pool thread and every callback is empty, so a failure in router
        // or push setup produces no callback action here.
        ThreadPoolUtils.executeByIo(new ThreadPoolUtils.Task<String>() {
            @Nullable
            @Override
            public String doInBackground() throws Throwable {
                //初始化阿里路由
                initAroute();
                initJg();
                setRxJavaErrorHandler();
                return null;
            }

            @Override
            public void onSuccess(@Nullable String s) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    private void initJg() {
        JPushInterface.setDebugMode(false);  // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);
    }

    private void initAroute() {
        ARouter.init(instance); // 尽可能早，推荐在Application中初始化
    }

    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * Each call builds a new component with a new AppModule around instance, so callers that need
     * one shared graph must keep the returned object.
     */
    public static AppComponent getAppComponent() {
        return DaggerAppComponent.builder().appModule(new AppModule(instance)).build();
    }
    // 工具类库初始化
    private void initUtils() {
        LogUtils.init(this);
        // The preference file name is the application id followed by "_preference".
        Cfsp.init(this,BuildConfig.APPLICATION_ID+"_preference", Context.MODE_MULTI_PROCESS);
        // Registers baseURL as the API domain, together with the build's debug flag.
        HttpDomains.initApiDomian(BuildConfig.DEBUG,baseURL);
    }
    /**
     * 初始化推送
     */
    private void initYm() {
        PushUtils.init(getContext());
    }
    // RxJava全局错误处理，打印异常
    private void setRxJavaErrorHandler() {
        // RxJava 2 sends errors it cannot deliver, such as those raised after disposal, to this
        // handler; without one, they go to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
                LogUtils.e(e.getStackTrace());
            }
        });
    }
    public static Context getContext() {
        return mContext;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so monitor 1 is cleared before onCreate records
        // its first tag.
        TimeMonitorManager.getInstance().resetTimeMonitor(1);
        //MultiDex.install(this)让65535的方法数限制失效
        MultiDex.install(this);
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
        AppManager.AppExit(mContext);
    }
}
