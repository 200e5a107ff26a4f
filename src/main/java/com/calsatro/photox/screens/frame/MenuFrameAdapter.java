/*
 * Shows the frame categories as a row of thumbnails from item_menu_sticker. Each row loads its
 * MenuFrameItem's path with Glide, and a tap sends the bound position and item to the
 * FrameListener. In FrameActivity, that listener then loads the category's frames. A row keeps the
 * position and item from its last onBind for use on tap.
 */
package com.calsatro.photox.screens.frame;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calsatro.photox.R;
import com.calsatro.photox.model.MenuFrameItem;

import java.util.List;

public class MenuFrameAdapter extends RecyclerView.Adapter<MenuFrameAdapter.ViewHolder> {

    Context context;
    List<MenuFrameItem> menuFrameItems;
    /**
     * Set through setListener; frameSelected uses it without a null check, so it has to be set
     * before any tap.
     */
    FrameListener frameListener;

    public MenuFrameAdapter(Context context, List<MenuFrameItem> menuFrameItems) {
        this.context = context;
        this.menuFrameItems = menuFrameItems;
    }

    public void setListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position, menuFrameItems.get(position));
    }

    @Override
    public int getItemCount() {
        return menuFrameItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnMenuSticker)
        RelativeLayout btnMenuSticker;
        @BindView(R.id.imgMenuSticker)
        ImageView imgMenuSticker;
        /**
         * Position and item as of the last onBind, read later by frameSelected.
         */
        int position;
        MenuFrameItem menuFrameItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void onBind(int position, MenuFrameItem menuFrameItem) {
            this.position = position;
            this.menuFrameItem = menuFrameItem;
            // As in FrameAdapter, a tenth-size thumbnail shows first and bg_image stands in until
            // an image arrives.
            Glide.with(context)
                    .load(menuFrameItem.getPath())
                    .thumbnail(0.1f)
                    .apply(RequestOptions.placeholderOf(R.drawable.bg_image))
                    .into(imgMenuSticker);
        }

        @OnClick(R.id.btnMenuSticker)
        void frameSelected() {
            // FrameActivity ignores the position here and uses only the item's frame directory.
            frameListener.onMenuFrameSelected(position, menuFrameItem);
        }
    }
}
