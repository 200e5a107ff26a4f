/*
 * Shows a row of color circles, one for each entry in Constains.fontColors, marks the last tapped
 * one with a stroke ring and passes the chosen color to an EditListener. Selection is kept only as
 * the adapter index oldSelect. onBind compares each row against it, and itemClick refreshes the
 * old and new rows so the ring moves. The listener is set by setListener after construction and
 * must be in place before the first tap.
 */
package com.calsatro.photox.screens.edit;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsatro.photox.R;
import com.calsatro.photox.utils.Constains;
import com.calsatro.photox.views.CircleStrokeView;
import com.calsatro.photox.views.CircleView;

public class FontColorAdapter extends RecyclerView.Adapter<FontColorAdapter.FontColorHolder> {

    private Context context;
    private EditListener listener;
    /**
     * -1 means no color is selected yet, so at first no row shows the ring.
     */
    private int oldSelect = -1;

    FontColorAdapter(Context context) {
        this.context = context;
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FontColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_font_color, parent, false);
        return new FontColorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontColorHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the color table, not from a list, and every row reads its color
        // from Constains.fontColors by position.
        return Constains.fontColors.length;
    }

    class FontColorHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.stroke_view)
        CircleStrokeView strokeView;
        @BindView(R.id.circle_view)
        CircleView circleView;

        int position;

        FontColorHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void onBind(int position) {
            this.position = position;
            if (oldSelect == position) {
                strokeView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the ring's space, so the circles stay aligned whether or not
                // they are selected.
                strokeView.setVisibility(View.INVISIBLE);
            }

            circleView.setColor(Constains.fontColors[position]);
            strokeView.setColor(Constains.fontColors[position]);
        }

        @OnClick(R.id.item_layout)
        void itemClick() {
            // The previous row is redrawn first so its ring disappears. At -1 there is no previous
            // row to refresh.
            if (oldSelect != -1)
                notifyItemChanged(oldSelect);
            oldSelect = position;
            notifyItemChanged(position);
            // The color string from the table is parsed to an ARGB int here. Color.parseColor
            // throws IllegalArgumentException for a string it cannot read.
            listener.onFontColorSelected(Color.parseColor(Constains.fontColors[position]));
        }
    }
}
