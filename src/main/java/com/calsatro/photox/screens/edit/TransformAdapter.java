/*
 * Supplies the rows of the transform menu from a list of TransformItem. Each row shows the item's
 * icon and name, and a tap calls an EditListener method chosen by the row's position. onBind
 * records the position and item in the holder, and itemClick later reads that recorded position to
 * choose the callback. getTransformItems returns the same list object the rows are drawn from.
 */
package com.calsatro.photox.screens.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsatro.photox.R;
import com.calsatro.photox.model.TransformItem;

import java.util.List;

public class TransformAdapter extends RecyclerView.Adapter<TransformAdapter.TransformHolder> {
    private Context context;
    private List<TransformItem> transformItems;
    private EditListener listener;

    /**
     * The listener is used by itemClick without a null check, so it must be non-null before any
     * row is tapped.
     */
    TransformAdapter(Context context, List<TransformItem> transformItems, EditListener listener) {
        this.context = context;
        this.transformItems = transformItems;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TransformHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself; the parent is passed only so
        // the root's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_transform, parent, false);
        return new TransformHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransformHolder holder, int position) {
        // The position goes to the holder too, so a later tap can pick its action without asking
        // the adapter.
        holder.onBind(position, transformItems.get(position));
    }

    @Override
    public int getItemCount() {
        return transformItems.size();
    }

    public List<TransformItem> getTransformItems() {
        return transformItems;
    }

    class TransformHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgIcon)
        ImageView imgIcon;

        @BindView(R.id.txtName)
        TextView txtName;
        /**
         * This is the position as of the last onBind; taps use this stored value, not a fresh
         * adapter position.
         */
        int position;
        TransformItem transformItem;

        TransformHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void onBind(int position, TransformItem transformItem) {
            this.position = position;
            this.transformItem = transformItem;
            imgIcon.setImageResource(transformItem.getIconId());
            txtName.setText(transformItem.getName());
        }

        @OnClick(R.id.itemTransform)
        void itemClick() {
            // Tap actions are fixed by list order: 0 opens crop, 1 opens rotate (also given the
            // position and the item from the adapter's list), 2 flips horizontally and 3 flips
            // vertically. Any other position falls through and does nothing, so reordering or
            // adding items changes what each row does.
            switch (position){
                case 0:
                    listener.onShowCropLayout();
                    break;
                case 1:
                    listener.onShowRotateLayout(position, transformItems.get(position));
                    break;
                case 2:
                    listener.onFlipHorizontal();
                    break;
                case 3:
                    listener.onFlipVertical();
                    break;
            }
        }
    }

}
