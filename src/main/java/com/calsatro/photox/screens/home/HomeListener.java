/*
 * Callback by which HomePresenter delivers the loaded quotes.
 */
package com.calsatro.photox.screens.home;

import com.calsatro.photox.model.QuoteItem;

import java.util.List;

public interface HomeListener {
    void onQuoteLoaded(List<QuoteItem> quoteItems);
}
