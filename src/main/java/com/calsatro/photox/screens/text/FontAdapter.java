/*
 * Lists font files in a RecyclerView, drawing each row's preview text in the font loaded from that
 * item's path. Each holder remembers the position it was last bound to. A click on a row reports
 * that item's font path through the TextEditListener given to setListener.
 */
package com.calsatro.photox.screens.text;

import android.content.Context;
import android.graphics.Typeface;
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
import com.calsatro.photox.model.FontItem;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {

    private List<FontItem> fontItems;
    private Context context;
    private TextEditListener listener;

    /**
     * Must be called before any row can be clicked, since itemClick calls the listener without a
     * null check.
     */
    public void setListener(TextEditListener listener) {
        this.listener = listener;
    }

    FontAdapter(Context context, List<FontItem> fontItems) {
        this.fontItems = fontItems;
        this.context = context;
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
        return new FontHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, final int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return fontItems.size();
    }

    class FontHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtFontPreview)
        TextView txtFontPreview;
        /**
         * Updated on every bind, so a recycled holder reports the item it shows now, not the one
         * it was created for.
         */
        int position;

        FontHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.layoutItem)
        void itemClick() {
            listener.onFontClick(fontItems.get(position).getPath());
        }

        void onBind(int position) {
            this.position = position;
            // The font is loaded from its file on every bind, with no caching between rows.
            Typeface typeface = Typeface.createFromFile(fontItems.get(position).getPath());
            txtFontPreview.setTypeface(typeface);

        }
    }
}
