/*
 * Connects a CenterHolder to the views inside its row. The constructor looks up four required
 * views by id, stores them in the holder's fields, and sends taps on the rounded preview image to
 * the holder's imageClick. unbind undoes this by clearing the fields and the listener, and it
 * works only once per binding.
 */
package com.calsatro.photox.screens.savelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImageAdapter$CenterHolder_ViewBinding implements Unbinder {
  private ImageAdapter.CenterHolder target;

  /**
   * The click view is kept here so that unbind can still detach its listener after the holder's
   * own field has been set to null.
   */
  private View imgPreviewClickView;

  @UiThread
  public ImageAdapter$CenterHolder_ViewBinding(final ImageAdapter.CenterHolder target, View source) {
    this.target = target;

    View view;
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    // The preview is looked up once as a plain View because it is both the holder's field and the
    // source of clicks.
    view = Utils.findRequiredView(source, R.id.imgPreview, "field 'imgPreview' and method 'imageClick'");
    target.imgPreview = Utils.castView(view, R.id.imgPreview, "field 'imgPreview'", RoundedImageView.class);
    imgPreviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick();
      }
    });
    target.imgDate = Utils.findRequiredViewAsType(source, R.id.imgDate, "field 'imgDate'", ImageView.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layoutDate, "field 'layoutDate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdapter.CenterHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.imgPreview = null;
    target.imgDate = null;
    target.layoutDate = null;

    imgPreviewClickView.setOnClickListener(null);
    imgPreviewClickView = null;
  }
}
