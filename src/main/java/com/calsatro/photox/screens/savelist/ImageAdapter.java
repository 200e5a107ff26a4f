/*
 * Fills a RecyclerView with saved-list rows and picks a row layout for each item from the item's
 * type code. getItemViewType reads that code, onCreateViewHolder inflates the matching layout and
 * wraps it in a holder, and onBindViewHolder passes the item at that position to the holder's
 * onBind. Each holder keeps the item it bound most recently, so its click handlers report that
 * item's image path to the SaveListMvpView given to the constructor. Images load through Glide,
 * which shows a placeholder and a small thumbnail before the full image.
 */
package com.calsatro.photox.screens.savelist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calsatro.photox.R;
import com.calsatro.photox.model.SaveListItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * All holders extend BaseHolder, so onBindViewHolder can call onBind without knowing which row
 * layout it received.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.BaseHolder> {
    private Context context;
    /**
     * The list is stored by reference, so changes made to it elsewhere appear here. Positions from
     * RecyclerView index straight into it and must stay below its size.
     */
    private List<SaveListItem> saveListItems;
    /**
     * This view receives the image path whenever any preview in any row is tapped.
     */
    private SaveListMvpView saveListMvpView;
    /**
     * Type codes compared with SaveListItem.getType(): 0 selects the horizontal row, 1 the
     * two-image vertical row and 2 the center row.
     */
    private int IMAGE_HORIZONTAL_VIEW = 0;
    private int IMAGE_VERTICAL_VIEW = 1;
    private int IMAGE_CENTER_VIEW = 2;

    ImageAdapter(Context context, List<SaveListItem> saveListItems, SaveListMvpView saveListMvpView) {
        this.context = context;
        this.saveListItems = saveListItems;
        this.saveListMvpView = saveListMvpView;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type code decides the layout. For example, an item whose type is 1 later
        // gets a VerticalHolder from onCreateViewHolder.
        return saveListItems.get(position).getType();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Example: type 0 inflates item_horizontal_image into a HorizontalHolder, while type 7
        // matches no branch and falls through to the center layout.
        if (viewType == IMAGE_HORIZONTAL_VIEW) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself. The
            // parent is passed only so the layout's own params are applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_image, parent, false);
            return new HorizontalHolder(view);
        } else if (viewType == IMAGE_VERTICAL_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_vertical_image, parent, false);
            return new VerticalHolder(view);
        } else if (viewType == IMAGE_CENTER_VIEW) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_center_image, parent, false);
            return new CenterHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_center_image, parent, false);
            return new CenterHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // All view filling is left to the holder subclass that onCreateViewHolder chose for this
        // position's type.
        holder.onBind(position, saveListItems.get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so an empty list shows no rows.
        return saveListItems.size();
    }

    /**
     * Common base for the row holders. Its constructor binds the subclass's annotated fields
     * before any onBind can run.
     */
    abstract class BaseHolder extends RecyclerView.ViewHolder {
        BaseHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up the binding class for the runtime holder class. Subclass
            // fields and click handlers are therefore wired even though this call runs in the base
            // constructor.
            ButterKnife.bind(this, itemView);
        }

        /**
         * This default does nothing. Subclasses call it first and then fill their own views.
         */
        public void onBind(int position, SaveListItem item) {
        }
    }

    /**
     * Row with a single preview, loaded from the item's first image path.
     */
    class HorizontalHolder extends BaseHolder {
        /**
         * The item from the latest onBind. Holders are reused, so storing it here makes a tap
         * report the current row's image rather than one from an earlier row.
         */
        SaveListItem saveListItem;

        @BindView(R.id.imgPreview)
        ImageView imgPreview;

        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.imgDate)
        ImageView imgDate;
        @BindView(R.id.layoutDate)
        RelativeLayout layoutDate;

        HorizontalHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.imgPreview)
        void imageClick(){
            // Sends the first image path of the last bound item to the view.
            saveListMvpView.onImageClick(saveListItem.getImagePath1());
        }
        @Override
        public void onBind(int position, SaveListItem saveListItem) {
            super.onBind(position, saveListItem);
            this.saveListItem = saveListItem;
            // Both branches set visibility because holders are recycled. Without the VISIBLE
            // branch, a row that once hid its date would stay hidden for every later item.
            if (!saveListItem.isShowDate()) {
                layoutDate.setVisibility(View.GONE);
            } else {
                layoutDate.setVisibility(View.VISIBLE);
                txtDate.setText(saveListItem.getDate());
            }

            // Captured so the listener below can reach this holder's preview.
            final HorizontalHolder holder = this;
            // The load is posted to the preview's message queue, so it starts on a later turn of
            // the UI thread instead of inside onBind.
            imgPreview.post(() -> {
                // The transparent placeholder shows nothing while loading, and thumbnail(0.1f)
                // first displays a copy at one tenth of full size until the full image is ready.
                Glide.with(context)
                        .load(saveListItem.getImagePath1())
                        .apply(RequestOptions.placeholderOf(new ColorDrawable(Color.TRANSPARENT)))
                        .thumbnail(0.1f)
                        .listener(
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(
                                            Drawable resource,
                                            Object model,
                                            Target<Drawable> target,
                                            DataSource dataSource,
                                            boolean isFirstResource) {
                                        // Shows the preview once a drawable arrives. Returning
                                        // false lets Glide go on to place the drawable into the
                                        // view.
                                        holder.imgPreview.setVisibility(View.VISIBLE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(
                                            @Nullable GlideException e,
                                            Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource) {
                                        // Returning false leaves the failure to Glide's default
                                        // handling for the target.
                                        return false;
                                    }
                                })
                        .into(holder.imgPreview);
            });

        }
    }

    /**
     * Row with two previews side by side: the left loads the first image path and the right loads
     * the second, and each has its own click handler.
     */
    class VerticalHolder extends BaseHolder {
        SaveListItem saveListItem;

        @BindView(R.id.imgPreviewLeft)
        ImageView imgPreviewLeft;

        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.imgDate)
        ImageView imgDate;
        @BindView(R.id.imgPreviewRight)
        ImageView imgPreviewRight;
        @BindView(R.id.layoutDate)
        RelativeLayout layoutDate;

        VerticalHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.imgPreviewLeft)
        void imageLeftClick(){
            // A tap on the left preview reports the first path, which is the image loaded into it
            // below.
            saveListMvpView.onImageClick(saveListItem.getImagePath1());
        }

        @OnClick(R.id.imgPreviewRight)
        void imageRightClick(){
            // A tap on the right preview reports the second path, so each side opens the picture
            // it shows.
            saveListMvpView.onImageClick(saveListItem.getImagePath2());
        }

        @Override
        public void onBind(int position, SaveListItem saveListItem) {
            super.onBind(position, saveListItem);
            // Stored before any loads start so that both click handlers see this item.
            this.saveListItem = saveListItem;


            // Visibility is set in both branches so a recycled row does not keep the previous
            // item's date state.
            if (!saveListItem.isShowDate()) {
                layoutDate.setVisibility(View.GONE);
            } else {
                layoutDate.setVisibility(View.VISIBLE);
                txtDate.setText(saveListItem.getDate());
            }
            final VerticalHolder holder = this;

            // The left and right loads are posted and requested separately, so a failure on one
            // side does not stop the other.
            imgPreviewLeft.post(() -> {
                Glide.with(context)
                        .load(saveListItem.getImagePath1())
                        .apply(RequestOptions.placeholderOf(new ColorDrawable(Color.TRANSPARENT)))
                        .thumbnail(0.1f)
                        .listener(
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(
                                            Drawable resource,
                                            Object model,
                                            Target<Drawable> target,
                                            DataSource dataSource,
                                            boolean isFirstResource) {
                                        // Shows the left preview when its drawable is ready.
                                        // Returning false lets Glide set the image.
                                        holder.imgPreviewLeft.setVisibility(View.VISIBLE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(
                                            @Nullable GlideException e,
                                            Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource) {
                                        // Returning false keeps Glide's default failure handling.
                                        return false;
                                    }
                                })
                        .into(holder.imgPreviewLeft);
            });

            // This request matches the left one but uses the second path and the right view.
            imgPreviewRight.post(() -> {
                Glide.with(context)
                        .load(saveListItem.getImagePath2())
                        .apply(RequestOptions.placeholderOf(new ColorDrawable(Color.TRANSPARENT)))
                        .thumbnail(0.1f)
                        .listener(
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(
                                            Drawable resource,
                                            Object model,
                                            Target<Drawable> target,
                                            DataSource dataSource,
                                            boolean isFirstResource) {
                                        // Shows the right preview when its drawable is ready.
                                        // Returning false lets Glide set the image.
                                        holder.imgPreviewRight.setVisibility(View.VISIBLE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(
                                            @Nullable GlideException e,
                                            Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource) {
                                        // Returning false keeps Glide's default failure handling.
                                        return false;
                                    }
                                })
                        .into(holder.imgPreviewRight);
            });


        }
    }

    /**
     * Single-image row built on imgPreviewLeft. Unlike the horizontal and vertical rows, it starts
     * its Glide load directly in onBind instead of posting it.
     */
    class LeftHolder extends BaseHolder {
        SaveListItem saveListItem;

        @BindView(R.id.imgPreviewLeft)
        ImageView imgPreviewLeft;

        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.imgDate)
        ImageView imgDate;
        @BindView(R.id.layoutDate)
        RelativeLayout layoutDate;

        LeftHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.imgPreviewLeft)
        void imageClick(){
            // Reports the first image path of the last bound item.
            saveListMvpView.onImageClick(saveListItem.getImagePath1());
        }

        @Override
        public void onBind(int position, SaveListItem saveListItem) {
            super.onBind(position, saveListItem);
            this.saveListItem = saveListItem;
            // The date layout is shown or hidden on every bind, so reused rows match their current
            // item.
            if (!saveListItem.isShowDate()) {
                layoutDate.setVisibility(View.GONE);
            } else {
                layoutDate.setVisibility(View.VISIBLE);
                txtDate.setText(saveListItem.getDate());
            }
            // The placeholder is an opaque colour parsed from a hex string, not transparent, so
            // the slot is filled while the image loads.
            Glide.with(context)
                    .load(saveListItem.getImagePath1())
                    .apply(RequestOptions.placeholderOf(new ColorDrawable(Color.parseColor("#bebebe"))))
                    .thumbnail(0.1f)
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(
                                        Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource) {
                                    // LeftHolder.this is needed because inside the anonymous
                                    // listener a plain this refers to the listener.
                                    LeftHolder.this.imgPreviewLeft.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(
                                        @Nullable GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    // Returning false leaves the failure to Glide's default
                                    // handling.
                                    return false;
                                }
                            })
                    .into(imgPreviewLeft);
        }
    }

    /**
     * Single-image row whose preview is a RoundedImageView. onCreateViewHolder also uses it for
     * type codes it does not recognise.
     */
    class CenterHolder extends BaseHolder {
        SaveListItem saveListItem;

        @BindView(R.id.imgPreview)
        RoundedImageView imgPreview;

        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.imgDate)
        ImageView imgDate;
        @BindView(R.id.layoutDate)
        RelativeLayout layoutDate;

        CenterHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.imgPreview)
        void imageClick(){
            // Reports the first image path of the last bound item.
            saveListMvpView.onImageClick(saveListItem.getImagePath1());
        }
        @Override
        public void onBind(int position, SaveListItem saveListItem) {
            super.onBind(position, saveListItem);
            this.saveListItem = saveListItem;
            // Both visibility states are set so a recycled row never shows a stale date.
            if (!saveListItem.isShowDate()) {
                layoutDate.setVisibility(View.GONE);
            } else {
                layoutDate.setVisibility(View.VISIBLE);
                txtDate.setText(saveListItem.getDate());
            }

            // Loaded directly in onBind, without posting, using a transparent placeholder and a
            // one-tenth thumbnail.
            Glide.with(context)
                    .load(saveListItem.getImagePath1())
                    .apply(RequestOptions.placeholderOf(new ColorDrawable(Color.TRANSPARENT)))
                    .thumbnail(0.1f)
                    .listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(
                                        Drawable resource,
                                        Object model,
                                        Target<Drawable> target,
                                        DataSource dataSource,
                                        boolean isFirstResource) {
                                    // CenterHolder.this reaches the holder from inside the
                                    // anonymous listener. Returning false lets Glide place the
                                    // drawable.
                                    CenterHolder.this.imgPreview.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(
                                        @Nullable GlideException e,
                                        Object model,
                                        Target<Drawable> target,
                                        boolean isFirstResource) {
                                    // Returning false keeps Glide's default failure handling.
                                    return false;
                                }
                            })
                    .into(imgPreview);
        }
    }

}
