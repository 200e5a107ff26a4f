package com.calsatro.photox.utils;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service, which is not rebuilt: it shows no ad and leaves the banner container
 * as it is.
 */
public class AdsManager {

    private static final AdsManager instance = new AdsManager();

    public static void init(Context context) {
    }

    public static AdsManager getInstance() {
        return instance;
    }

    public void loadGoogleBanner(String adUnitId, ViewGroup container) {
    }

    public interface AdsListener {
        void onFullScreenAdsClose();
    }
}
