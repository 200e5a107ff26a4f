/*
 * Sets up process-wide services once at app start: the OpenCV native library loads with the class,
 * and onCreate then installs multidex, initialises OpenCV, DBFlow, AdsManager, Hawk storage and
 * Crashlytics reporting, and creates a StaticPath. The OpenCV initialisation result is only
 * logged, so startup continues when it fails.
 */
package com.calsatro.photox;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.calsatro.photox.utils.AdsManager;
import com.calsatro.photox.utils.StaticPath;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.orhanobut.hawk.Hawk;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.fabric.sdk.android.Fabric;

import org.opencv.android.OpenCVLoader;

public class EditorApplication extends MultiDexApplication {

    static {
        // A static initializer loads the native library before any instance method, including
        // onCreate, runs.
        System.loadLibrary("opencv_java4");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        if (OpenCVLoader.initDebug()) {
            Log.i("TESTAPP","opencv loaded");
        } else {
            Log.i("TESTAPP","opencv load fail");
        }
        FlowManager.init(this);
        AdsManager.init(this);
        Hawk.init(this).build();
        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(false)
                        .build())
                .build(), new Crashlytics());
        new StaticPath() ;
    }
}
