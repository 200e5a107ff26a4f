/*
 * Lists crop choices in a RecyclerView, with each row showing the item's name and, when the item
 * is selected, a bottom line. Clicking a row moves the selection: the adapter deselects the row
 * stored in oldSelect, selects the clicked row, refreshes both rows and passes the item to the
 * EditListener. Selection state lives in the CropItem objects of the list, which getCropItems
 * returns as is.
 */
package com.calsatro.photox.screens.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsatro.photox.R;
import com.calsatro.photox.model.CropItem;

import java.util.List;

public class CropAdapter extends RecyclerView.Adapter<CropAdapter.CropHolder> {
    private Context context;
    private EditListener listener;
    private List<CropItem> cropItems;
    /**
     * Index of the last row selected by a click. It starts at 0, so the first click always clears
     * item 0's selection, whatever was selected before.
     */
    private int oldSelect;

    CropAdapter(Context context, List<CropItem> cropItems, EditListener listener) {
        this.oldSelect = 0;
        this.context = context;
        this.listener = listener;
        this.cropItems = cropItems;
    }

    @Override
    public CropAdapter.CropHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_crop, parent, false);
        return new CropHolder(v);
    }

    @Override
    public void onBindViewHolder(CropAdapter.CropHolder holder, int position) {
        // Each bind reads isSelected, so notifyItemChanged is enough to redraw a row's bottom
        // line.
        holder.onBind(position, cropItems.get(position));
    }

    @Override
    public int getItemCount() {
        return cropItems.size();
    }

    public List<CropItem> getCropItems() {
        return this.cropItems;
    }

    class CropHolder extends RecyclerView.ViewHolder {
        CropItem item;
        int position;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.viewBottomLine)
        View viewBottomLine;

        CropHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void onBind(int position, CropItem item) {
            this.item = item;
            this.position = position;
            this.txtName.setTextColor(CropAdapter.this.context.getResources().getColor(R.color.white));
            if (item.isSelected()) {
                this.viewBottomLine.setVisibility(View.VISIBLE);
            } else {
                this.viewBottomLine.setVisibility(View.GONE);
            }
            // Reads the name from the list by position, which is the same object as item.
            this.txtName.setText(cropItems.get(position).getName());
        }

        @OnClick(R.id.itemCrop)
        void itemCropClick() {
            (CropAdapter.this.cropItems.get(oldSelect)).setSelected(false);
            CropAdapter.this.notifyItemChanged(oldSelect);
            oldSelect = this.position;

            (CropAdapter.this.cropItems.get(this.position)).setSelected(true);
            CropAdapter.this.notifyItemChanged(this.position);
            // The listener is called after the list is updated, so it sees the new selection.
            CropAdapter.this.listener.onCropItemClick(this.item);
        }
    }
}
