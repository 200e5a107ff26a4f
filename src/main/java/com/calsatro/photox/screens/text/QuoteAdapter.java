/*
 * Shows quotes in a RecyclerView, one text row per QuoteItem. Each holder keeps the item it was
 * last bound to, and a click passes that whole item to the TextEditListener's onQuoteClick.
 */
package com.calsatro.photox.screens.text;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsatro.photox.R;
import com.calsatro.photox.model.QuoteItem;

import java.util.List;

public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteHolder> {
    private List<QuoteItem> quotes;
    private Context context;
    private TextEditListener listener;

    QuoteAdapter(Context context, List<QuoteItem> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    /**
     * Must be set before any row is clicked, because itemClick uses it without a null check.
     */
    public void setListener(TextEditListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public QuoteAdapter.QuoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quote, parent, false);
        return new QuoteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuoteAdapter.QuoteHolder holder, int position) {
        holder.onBind(quotes.get(position));
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    class QuoteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtContent)
        TextView txtContent;
        /**
         * Replaced on each bind, so a click reports the quote the row shows at that moment.
         */
        QuoteItem item;

        QuoteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.itemLayout)
        void itemClick() {
            listener.onQuoteClick(item);
        }

        void onBind(QuoteItem item) {
            this.item = item;
            // Line breaks are removed for display only; for example, "Be kind\nalways" shows as
            // "Be kindalways". The item passed on click keeps its original content.
            String quote = item.getContent().replaceAll("\n", "");
            txtContent.setText(quote);
        }
    }
}
