/*
 * Shows filter previews as a row of thumbnails, keeps one marked as selected and reports taps to
 * an EditListener. Selection lives in two places that itemFillterClick keeps in step: the
 * adapter's oldSelect index and each FilterItem's selected flag, which onBind reads to show or
 * hide the overlay. A tap moves the flag from the old index to the tapped one and refreshes both
 * rows. Item 0 is handled apart from the others: its label is hidden, and tapping it again never
 * opens the effect editor.
 */
package com.calsatro.photox.screens.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calsatro.photox.R;
import com.calsatro.photox.model.FilterItem;

import java.util.List;

public class FillterAdapter extends RecyclerView.Adapter<FillterAdapter.FillterHolder> {

    private Context context;
    private EditListener listener;
    private List<FilterItem> items;
    /**
     * Index of the currently selected filter. It starts at 0, so the first item counts as selected
     * before any tap, whether or not its flag is set.
     */
    private int oldSelect = 0;

    FillterAdapter(Context context, List<FilterItem> items, EditListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @NonNull
    @Override
    public FillterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fillter, parent, false);
        return new FillterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FillterHolder holder, int position) {
        holder.onBind(position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<FilterItem> getItems() {
        return items;
    }

    class FillterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgPreview)
        ImageView imgPreview;
        @BindView(R.id.txtItemFillter)
        TextView txtItemFillter;
        @BindView(R.id.layoutSelect)
        RelativeLayout layoutSelect;

        int position;
        FilterItem item;

        FillterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.layoutItem)
        void itemFillterClick() {
            // A second tap on the already selected filter opens its effect editor, except at
            // position 0. For example, with oldSelect 3, tapping 3 calls onShowEditEffect, while
            // tapping 5 calls onItemFillterClick.
            if (oldSelect == position && oldSelect != 0) {
                listener.onShowEditEffect(position, item.getName(), item);
            } else {
                listener.onItemFillterClick(position, item);
            }
            // The old row is cleared and refreshed before oldSelect moves. When the same row is
            // tapped again, its flag ends up set and that row is notified twice.
            items.get(oldSelect).setSelected(false);
            notifyItemChanged(oldSelect);
            oldSelect = position;
            items.get(oldSelect).setSelected(true);
            notifyItemChanged(position);
        }

        void onBind(int position, FilterItem item) {
            this.item = item;
            this.position = position;
            Glide.with(context).load(item.getBitmap()).into(imgPreview);
            // Position 0 hides its label with INVISIBLE rather than GONE, so the text keeps its
            // space in the layout.
            if (position == 0) {
                txtItemFillter.setVisibility(View.INVISIBLE);
            } else {
                txtItemFillter.setVisibility(View.VISIBLE);
            }
            // The overlay follows the item's own flag, not oldSelect, so the two must be kept
            // consistent.
            if (items.get(position).isSelected()) {
                layoutSelect.setVisibility(View.VISIBLE);
            } else {
                layoutSelect.setVisibility(View.GONE);
            }
        }
    }
}
