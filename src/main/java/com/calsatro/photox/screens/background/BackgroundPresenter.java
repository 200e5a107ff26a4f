/*
 * Reads the background list from the app's assets on a worker thread and hands it to the listener
 * on the main thread.
 */
package com.calsatro.photox.screens.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.calsatro.photox.model.BackgroundItem;
import com.calsatro.photox.utils.AssetsUtils;

import java.util.List;

public class BackgroundPresenter {
    private BackgroundListener listener;

    BackgroundPresenter(BackgroundListener listener) {
        this.listener = listener;
    }

    /**
     * Each call starts a new AsyncTask. getListBackground runs in doInBackground, off the main
     * thread, and onPostExecute delivers the result on the main thread, where the listener can
     * touch views.
     */
    @SuppressLint("StaticFieldLeak")
    public void getBackgroundList(Context context){
        new AsyncTask<Void, Void, List<BackgroundItem>>(){
            @Override
            protected List<BackgroundItem> doInBackground(Void ... params) {
                return AssetsUtils.getListBackground(context);
            }

            @Override
            protected void onPostExecute(List<BackgroundItem> backgroundItems) {
                super.onPostExecute(backgroundItems);
                listener.onBackgroundLoaded(backgroundItems);
            }
        }.execute();
    }
}
