/*
 * Lists sticker categories as image buttons and reports the tapped one to an EditListener. The
 * adapter reads the list passed to its constructor on each call, and each holder remembers its
 * position and item from onBind so a tap can report them. The listener is supplied later through
 * setListener and is read only when a button is tapped.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calsatro.photox.R;
import com.calsatro.photox.model.MenuStickerItem;

import java.util.List;

public class MenuStickerAdapter extends RecyclerView.Adapter<MenuStickerAdapter.ViewHolder> {
    /**
     * Assigned only through setListener; the constructor leaves it unset.
     */
    EditListener listener;
    Context context;
    List<MenuStickerItem> menuStickerItems;

    public MenuStickerAdapter(Context context, List<MenuStickerItem> stickerItems) {
        this.context = context;
        this.menuStickerItems = stickerItems;
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is taken from the list by position at bind time, so the list must hold at least
        // getItemCount entries.
        holder.onBind(position, menuStickerItems.get(position));
    }

    @Override
    public int getItemCount() {
        return menuStickerItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgMenuSticker)
        ImageView imgMenuSticker;
        @BindView(R.id.btnMenuSticker)
        RelativeLayout btnMenuSticker;
        int position;
        MenuStickerItem menuStickerItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        void onBind(int position, MenuStickerItem stickerItem) {
            this.position = position;
            this.menuStickerItem = stickerItem;
            // The image is loaded from the item's path with both Glide caches turned off, so it is
            // read again on each bind. A thumbnail at a tenth of the size shows first, and
            // bg_image fills the view until either one arrives.
            Glide.with(context).load(stickerItem.getPath())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .thumbnail(0.1f).apply(RequestOptions.placeholderOf(R.drawable.bg_image))
                    .into(imgMenuSticker);
        }

        @OnClick(R.id.btnMenuSticker)
        void stickerSelect() {
            // Reports the position and item saved by the latest onBind of this holder.
            listener.onMenuStickerSelected(position, menuStickerItem);
        }
    }
}
