/*
 * Callbacks for a quote screen: loaded pages, search results, the end of the data and the selected
 * quote text.
 */
package com.calsatro.photox.screens.text;

import com.calsatro.photox.model.QuoteItem;

import java.util.List;

public interface QuoteListener {
    void onQuoteLoaded(List<QuoteItem> quotes, boolean reset);

    void onQuoteSearchTo(List<QuoteItem> quotes, int position);

    void onQuoteLoadToEnd();

    void onQuoteSelected(String quote);
}
