/*
 * Shows stickers two to a row and reports the path of the tapped one to an EditListener. Each
 * StickersItem holds two paths. The first is always loaded into imgSticker1, and the second image
 * is shown only when its path is non-empty. The holder stores only its position; a tap uses it to
 * look up the item in the list again and chooses the path by the id of the image that was clicked.
 * getStickersItems returns the same list the adapter reads from.
 */
package com.calsatro.photox.screens.edit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calsatro.photox.R;
import com.calsatro.photox.model.StickersItem;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    private Context context;
    private List<StickersItem> stickersItems;
    private EditListener listener;

    StickerAdapter(Context context, List<StickersItem> items, EditListener listener) {
        this.context = context;
        this.stickersItems = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        return new StickerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return stickersItems.size();
    }

    public List<StickersItem> getStickersItems() {
        return stickersItems;
    }

    class StickerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgSticker1)
        ImageView imgSticker1;
        @BindView(R.id.imgSticker2)
        ImageView imgSticker2;

        /**
         * Only the index is kept, so a click reads the item from stickersItems as it is at tap
         * time.
         */
        private int position;

        StickerHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.imgSticker1, R.id.imgSticker2})
        void stickerSelected(View view) {
            // A view id that matches neither case skips both branches and reports nothing.
            switch (view.getId()) {
                case R.id.imgSticker1:
                    listener.onStickerItemSelected(position, stickersItems.get(position).getPath1());
                    break;
                case R.id.imgSticker2:
                    listener.onStickerItemSelected(position, stickersItems.get(position).getPath2());
                    break;
            }
        }

        void onBind(int position) {
            this.position = position;
            // The first sticker loads with both Glide caches turned off and a one-tenth thumbnail
            // first, with bg_image as the placeholder.
            Glide.with(context).load(stickersItems.get(position).getPath1())
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).thumbnail(0.1f).apply(RequestOptions.placeholderOf(R.drawable.bg_image)).into(imgSticker1);
            // An empty second path hides imgSticker2 with GONE, so the hidden image takes no space
            // in the row.
            if (stickersItems.get(position).getPath2().length() > 0) {
                imgSticker2.setVisibility(View.VISIBLE);
                // Unlike the first image, the second uses Glide's default caching, with the same
                // placeholder.
                Glide.with(context).load(stickersItems.get(position).getPath2())
                        .apply(RequestOptions.placeholderOf(R.drawable.bg_image)).into(imgSticker2);
            } else {
                imgSticker2.setVisibility(View.GONE);
            }
        }
    }
}
