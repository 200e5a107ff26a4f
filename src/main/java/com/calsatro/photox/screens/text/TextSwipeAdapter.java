/*
 * Supplies quote cards to an AdapterView, one per quote, each showing the quote text, a numbered
 * label and an add button. Card views are recycled through a QuoteHolder stored as the view's tag.
 * Tapping add passes that quote's text to the QuoteListener, and setQuoteId shifts where the label
 * numbering starts.
 */
package com.calsatro.photox.screens.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsatro.photox.R;
import com.calsatro.photox.model.QuoteItem;

import java.util.List;

public class TextSwipeAdapter extends BaseAdapter {
    private Context context;
    private List<QuoteItem> quotes;
    private QuoteListener listener;
    /**
     * Zero numbers the labels from 1; any other value becomes the label number of position 0.
     */
    private int quoteId = 0;

    TextSwipeAdapter(Context context, List<QuoteItem> quotes) {
        this.quotes = quotes;
        this.context = context;
    }

    public void setQuoteId(int id) {
        this.quoteId = id;
    }

    public void setListener(QuoteListener l) {
        this.listener = l;
    }

    @Override
    public int getCount() {
        return quotes.size();
    }

    @Override
    public QuoteItem getItem(int i) {
        return quotes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        QuoteHolder quoteHolder;
        // New views are inflated and their children looked up once; a recycled view reuses the
        // holder in its tag.
        if (view == null) {
            quoteHolder = new QuoteHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_quotes, viewGroup, false);
            quoteHolder.txtQuote = view.findViewById(R.id.textViewCard);
            quoteHolder.btnAdd = view.findViewById(R.id.btn_add);
            quoteHolder.txtQuoteId = view.findViewById(R.id.txt_quote_id);
            view.setTag(quoteHolder);
        } else {
            quoteHolder = (QuoteHolder) view.getTag();
        }
        quoteHolder.txtQuote.setText(quotes.get(i).getContent());
        // Position 2 shows "Quote id: 3" when quoteId is 0, but "Quote id: 12" when quoteId is 10.
        if (quoteId == 0) {
            quoteHolder.txtQuoteId.setText("Quote id: " + (i + 1));
        } else {
            quoteHolder.txtQuoteId.setText("Quote id: " + (quoteId + i));
        }
        // The listener field is read at click time, so setListener must have run before the first
        // tap, and the quote at position i is looked up then too.
        quoteHolder.btnAdd.setOnClickListener(view1 -> listener.onQuoteSelected(quotes.get(i).getContent()));
        return view;
    }

    private class QuoteHolder {
        TextView txtQuote;
        ImageView btnAdd;
        TextView txtQuoteId;
    }
}
