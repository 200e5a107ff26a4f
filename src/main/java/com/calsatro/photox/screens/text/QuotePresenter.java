/*
 * Supplies quotes to a QuoteListener and chooses the source by device language. For Vietnamese it
 * parses a JSON file of objects with a "Contents" field. For any other language it reads pages of
 * database rows, taking column 2 of each row as the quote text. Every path reports through the
 * listener within the same call rather than returning a value, and all work runs on the calling
 * thread.
 */
package com.calsatro.photox.screens.text;

import android.content.Context;
import android.database.Cursor;

import com.calsatro.photox.data.Database;
import com.calsatro.photox.model.QuoteItem;
import com.calsatro.photox.utils.FileUtils;
import com.calsatro.photox.utils.StaticPath;
import com.calsatro.photox.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuotePresenter {
    /**
     * Page size: each database page and each database search result spans this many row ids.
     */
    private int max = 100;
    private int quoteId = 0;
    private int databaseId = 0;
    private Context context;
    private QuoteListener listener;

    QuotePresenter(Context context, QuoteListener listener) {
        this.context = context;
        this.listener = listener;
        // Opens database 0 before any read; the row lookups below pass the same index.
        Database.create(context.getApplicationContext(), 0);
    }

    public void getMoreQuotes(int page, boolean reset) {
        List<QuoteItem> quotes;
        boolean isVietnamese = Locale.getDefault().getLanguage().equals("vi");
        // In Vietnamese the page argument is ignored, so every call delivers the whole file again.
        if (isVietnamese) {
            quotes = new ArrayList<>();
            String data = FileUtils.getStringData(StaticPath.QUOTE_VI_PATH);
            JSONArray array = TextUtils.convertToJsonArray(data);
            // An unreadable file yields an empty list rather than an error, and the screen shows
            // that as no quotes.
            if (array == null) {
                listener.onQuoteLoaded(quotes, reset);
                return;
            }
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String content = object.getString("Contents");
                    QuoteItem item = new QuoteItem(content);
                    quotes.add(item);
                }
            } catch (JSONException e) {
                // A malformed entry stops parsing, and the quotes read before it are still
                // delivered.
                listener.onQuoteLoaded(quotes, reset);
                return;
            }
            listener.onQuoteLoaded(quotes, reset);
        } else {
            quotes = new ArrayList<>();
            // currentId is the last row id of the page, and ids start at 1: page 1 covers ids 1 to
            // 100 and page 3 covers 201 to 300.
            int currentId = page * max;
            // A page is served if its first id falls within the row count. With 250 rows, page 3
            // passes (200 < 250) and page 4 fails (300 < 250), which reports the end.
            if (currentId - max < Database.getDataCount(context, databaseId)) {
                try {
                    for (int i = currentId - max + 1; i < currentId + 1; i++) {
                        // try-with-resources closes each cursor even when reading it throws.
                        try (Cursor cursor = Database.row(context.getApplicationContext(), 0, i)) {
                            cursor.moveToNext();
                            String quote = cursor.getString(2);
                            QuoteItem item = new QuoteItem(quote);
                            quotes.add(item);
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends the loop and the rows already read are still delivered,
                    // so a page can arrive partly filled.
                    listener.onQuoteLoaded(quotes, reset);
                    return;
                }
                listener.onQuoteLoaded(quotes, reset);
            } else {
                listener.onQuoteLoadToEnd();
            }
        }
    }

    public void getQuoteFromId(int id) {
        List<QuoteItem> quotes;
        boolean isVietnamese = Locale.getDefault().getLanguage().equals("vi");
        if (isVietnamese) {
            // The search id starts at 1. It is turned into a list index here, and id + 1 restores
            // it in the callbacks below.
            id--;
            quotes = new ArrayList<>();
            String data = FileUtils.getStringData(StaticPath.QUOTE_VI_PATH);
            JSONArray array = TextUtils.convertToJsonArray(data);
            if (array == null) {
                listener.onQuoteSearchTo(quotes, id);
                return;
            }
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String content = object.getString("Contents");
                    QuoteItem item = new QuoteItem(content);
                    quotes.add(item);
                }
            } catch (JSONException e) {
                // keep the quotes read so far
            }
            // Example: id 5 becomes index 4, the list starts at the fifth quote and position 5 is
            // reported. An id of 0, or one past the end, gives an empty list.
            if (id >= 0 && id < array.length()) {
                quotes = quotes.subList(id, quotes.size());
                listener.onQuoteSearchTo(quotes, id + 1);
            } else {
                listener.onQuoteSearchTo(new ArrayList<QuoteItem>(), id + 1);
            }
        } else {
            quotes = new ArrayList<>();
            int currentId = id;
            // Unlike paging, this check uses <=, so a search for exactly the last id is still
            // served.
            if (currentId <= Database.getDataCount(context, databaseId)) {
                try {
                    // Reads up to max rows starting at the given id; for example, id 150 reads
                    // rows 150 to 249.
                    for (int i = currentId; i < max + currentId; i++) {
                        try (Cursor cursor = Database.row(context.getApplicationContext(), 0, i)) {
                            cursor.moveToNext();
                            String quote = cursor.getString(2);
                            QuoteItem item = new QuoteItem(quote);
                            quotes.add(item);
                        }
                    }
                } catch (Exception e) {
                    listener.onQuoteSearchTo(quotes, currentId);
                    return;
                }
                listener.onQuoteSearchTo(quotes, currentId);
            } else {
                listener.onQuoteLoadToEnd();
            }
        }
    }
}
