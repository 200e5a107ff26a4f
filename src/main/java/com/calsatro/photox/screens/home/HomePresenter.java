/*
 * Reads a quote list from a JSON file chosen by the device language and passes it to the listener,
 * synchronously on the calling thread.
 */
package com.calsatro.photox.screens.home;

import android.content.Context;
import android.util.Log;

import com.calsatro.photox.model.QuoteItem;
import com.calsatro.photox.utils.FileUtils;
import com.calsatro.photox.utils.StaticPath;
import com.calsatro.photox.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class HomePresenter {
    private HomeListener listener;

    HomePresenter(HomeListener listener) {
        this.listener = listener;
    }

    public void getQuoteData(Context context) {
        List<QuoteItem> quoteItems = new ArrayList<>();
        // Only the "vi" language uses the Vietnamese file, and every other language uses the
        // English one.
        String language = Locale.getDefault().getLanguage();
        if (language.equals("vi")) {
            // If the array is null, the else branch runs and the listener receives an empty list.
            JSONArray quoteListVi = TextUtils.convertToJsonArray(FileUtils.getStringData(StaticPath.QUOTE_VI_PATH));
            if (quoteListVi != null) {
                for (int i = 0; i < quoteListVi.length(); i++) {
                    String content = null;
                    try {
                        // Entries are read by the "Contents" key here and by "Content" in the
                        // English branch; an entry that lacks its key or is not an object is
                        // logged and skipped, and the loop goes on.
                        content = quoteListVi.getJSONObject(i).getString("Contents");
                        quoteItems.add(new QuoteItem(content));
                    } catch (JSONException e) {
                        Log.i("TESTAPP", e.toString());
                        listener.onQuoteLoaded(quoteItems);
                    }
                }
            } else {
                listener.onQuoteLoaded(quoteItems);
            }
        } else {
            JSONArray quoteListEn = TextUtils.convertToJsonArray(FileUtils.getStringData(StaticPath.QUOTE_EN_PATH));
            if (quoteListEn != null) {
                for (int i = 0; i < quoteListEn.length(); i++) {
                    String content = null;
                    try {
                        content = quoteListEn.getJSONObject(i).getString("Content");
                        quoteItems.add(new QuoteItem(content));
                    } catch (JSONException e) {
                        Log.i("TESTAPP", e.toString());
                        listener.onQuoteLoaded(quoteItems);
                    }
                }
            } else {
                listener.onQuoteLoaded(quoteItems);
            }
        }
        // Always reached, so the screen receives whatever was collected, even an empty list.
        listener.onQuoteLoaded(quoteItems);
    }
}
