/*
 * Loads the quote list from a JSON file chosen by the device language and hands it to the listener
 * given at construction. Vietnamese reads QUOTE_VI_PATH and takes each entry's "Contents"; any
 * other language reads QUOTE_EN_PATH and takes "Content". The listener always gets a list: a null
 * array gives an empty one, and entries that lack the key are skipped.
 */
package com.calsatro.photox.screens.text;

import android.content.Context;

import com.calsatro.photox.model.QuoteItem;
import com.calsatro.photox.utils.FileUtils;
import com.calsatro.photox.utils.StaticPath;
import com.calsatro.photox.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * presenter
 */

public class TextEditPresenter {
    private TextEditListener listener;

    TextEditPresenter(TextEditListener l) {
        this.listener = l;
    }

    public void getQuoteData(Context context) {
        List<QuoteItem> quoteItems = new ArrayList<>();
        // Only the language code is compared, so both "vi" and "vi_VN" locales take this branch.
        if (Locale.getDefault().getLanguage().equals("vi")) {
            String jsonString = FileUtils.getStringData(StaticPath.QUOTE_VI_PATH);
            JSONArray array = TextUtils.convertToJsonArray(jsonString);
            // A null array skips the loop, and an empty list is reported.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        String content = array.getJSONObject(i).getString("Contents");
                        QuoteItem quoteItem = new QuoteItem(content);
                        quoteItems.add(quoteItem);
                    } catch (JSONException e) {
                        // the entry is left out
                    }
                }
            }
        } else {
            String jsonString = FileUtils.getStringData(StaticPath.QUOTE_EN_PATH);
            JSONArray array = TextUtils.convertToJsonArray(jsonString);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    try {
                        String content = array.getJSONObject(i).getString("Content");
                        QuoteItem quoteItem = new QuoteItem(content);
                        quoteItems.add(quoteItem);
                    } catch (JSONException e) {
                        // the entry is left out
                    }
                }
            }
        }
        // Runs once on the caller's thread after either branch, so onQuoteLoaded finishes before
        // getQuoteData returns.
        listener.onQuoteLoaded(quoteItems);
    }
}
