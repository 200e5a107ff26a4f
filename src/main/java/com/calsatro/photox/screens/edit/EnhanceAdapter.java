/*
 * Shows a list of enhance options as rows with an icon and a name, and reports taps to an
 * EditListener. The list passed to the constructor is held by reference and is also returned by
 * getEnhanceItems, so the adapter and its callers share one list. The count and each row are read
 * from that list on every call. Each holder records its position and item in onBind so a later
 * click can report them.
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
import com.calsatro.photox.model.EnhanceItem;

import java.util.List;

public class EnhanceAdapter extends RecyclerView.Adapter<EnhanceAdapter.EnhanceHolder> {

    private Context context;
    private List<EnhanceItem> enhanceItems;
    private EditListener listener;

    EnhanceAdapter(Context context, List<EnhanceItem> enhanceItems, EditListener listener) {
        this.context = context;
        this.enhanceItems = enhanceItems;
        this.listener = listener;
    }

    @NonNull
    @Override
    public EnhanceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false lets the layout params of
        // item_enhance apply while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_enhance, parent, false);
        return new EnhanceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EnhanceHolder holder, int position) {
        holder.onBind(position, enhanceItems.get(position));
    }

    @Override
    public int getItemCount() {
        return enhanceItems.size();
    }

    public List<EnhanceItem> getEnhanceItems() {
        return enhanceItems;
    }

    class EnhanceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.txtName)
        TextView txtName;

        int position;
        EnhanceItem enhanceItem;

        EnhanceHolder(View view) {
            super(view);
            // Binding here fills imgIcon and txtName and sets the itemEnhance click handler
            // through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.itemEnhance)
        void itemClick(){
            // Reports the position and item stored by the latest onBind of this holder.
            listener.onEnhanceItemClick(position, enhanceItem);
        }

        void onBind(int position, EnhanceItem enhanceItem) {
            // Both values are stored because holders are recycled, and each rebind overwrites them
            // for the new row.
            this.position = position;
            this.enhanceItem = enhanceItem;
            imgIcon.setImageResource(enhanceItem.getIconId());
            txtName.setText(enhanceItem.getName());
        }
    }
}
