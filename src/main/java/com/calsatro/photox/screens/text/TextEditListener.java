/*
 * Callbacks TextEditActivity implements to receive the loaded quotes, a tapped quote and a picked
 * font path.
 */
package com.calsatro.photox.screens.text;

import com.calsatro.photox.model.QuoteItem;

import java.util.List;

interface TextEditListener {
    void onQuoteLoaded(List<QuoteItem> quoteItems);

    void onQuoteClick(QuoteItem item);

    void onFontClick(String path);
}
