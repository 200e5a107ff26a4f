/*
 * Lists the frames of one category as thumbnails. Each row loads its FrameItem's path with Glide,
 * and a tap reports that path to the FrameListener given through setListener. A row remembers only
 * the path from its last onBind, and that path is what itemClick passes on.
 */
package com.calsatro.photox.screens.frame;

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
import com.bumptech.glide.request.RequestOptions;
import com.calsatro.photox.R;
import com.calsatro.photox.model.FrameItem;

import java.util.List;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {

    private Context context;
    private List<FrameItem> frames;
    private FrameListener listener;

    /**
     * The listener is not set here; setListener has to be called before any tap, because itemClick
     * uses the listener without a null check.
     */
    public FrameAdapter(Context context, List<FrameItem> frames) {
        this.context = context;
        this.frames = frames;
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FrameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false);
        return new FrameHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    class FrameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPreview)
        ImageView imgPreview;
        String path;

        FrameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBind(int position) {
            // Stored in the holder so that a tap sends the path of the frame currently shown, even
            // after the row has been recycled and rebound.
            path = frames.get(position).getPath();
            // thumbnail(0.1f) first shows a copy at one tenth of full size, and bg_image is shown
            // until either image arrives.
            Glide.with(context)
                    .load(path)
                    .thumbnail(0.1f)
                    .apply(RequestOptions.placeholderOf(R.drawable.bg_image))
                    .into(imgPreview);
        }

        @OnClick(R.id.layoutItem)
        void itemClick() {
            listener.onFrameClick(path);
        }
    }

}
