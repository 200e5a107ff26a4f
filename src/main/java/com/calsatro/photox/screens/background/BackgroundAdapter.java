/*
 * Adapts a list of BackgroundItem objects to a RecyclerView. Each item view shows the image at the
 * item's path, loaded by Glide, and a tap reports that path to the registered BackgroundListener.
 * The list is held by reference, and setListener has to be called before the first tap reaches
 * imageClick.
 */
package com.calsatro.photox.screens.background;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calsatro.photox.R;
import com.calsatro.photox.model.BackgroundItem;

import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundHolder> {
    private List<BackgroundItem> backgroundItems;
    private BackgroundListener listener;
    private Context context;

    BackgroundAdapter(Context context, List<BackgroundItem> backgroundItems) {
        this.context = context;
        this.backgroundItems = backgroundItems;
    }

    public void setListener(BackgroundListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BackgroundHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_background, parent, false);
        return new BackgroundHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundHolder holder, int position) {
        // The holder stores the position so that the click handler can find the same item later.
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return backgroundItems.size();
    }

    class BackgroundHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgPreview)
        ImageView imgPreview;
        /**
         * The position this holder was last bound to; each onBind rewrites it as the holder is
         * recycled.
         */
        int position;
        BackgroundHolder(View itemView) {
            super(itemView);
            // Binds imgPreview and attaches the click listener on the item root that calls
            // imageClick.
            ButterKnife.bind(this, itemView);
        }

        void onBind(int position) {
            this.position = position;
            Log.i("TESTPATH",backgroundItems.get(position).getPath());
            // Glide loads the path asynchronously into imgPreview; because the load targets the
            // view, it replaces the earlier load of a recycled holder.
            Glide.with(context).load(backgroundItems.get(position).getPath()).into(imgPreview);

        }

        @OnClick
        void imageClick(View view) {
            // Uses the position stored at bind time, so the reported path belongs to the image the
            // user sees.
            listener.onImageSelected(backgroundItems.get(position).getPath());
        }
    }
}
