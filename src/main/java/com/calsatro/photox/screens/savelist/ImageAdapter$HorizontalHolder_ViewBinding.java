/*
 * Connects a HorizontalHolder to its row views. The constructor fills the holder's text, image and
 * layout fields by id, and passes preview taps to imageClick. unbind clears those fields and the
 * preview listener, and it can run only once.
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

public class ImageAdapter$HorizontalHolder_ViewBinding implements Unbinder {
  private ImageAdapter.HorizontalHolder target;

  /**
   * This is kept separately from the holder's field so the listener can be removed in unbind after
   * the field is cleared.
   */
  private View imgPreviewClickView;

  @UiThread
  public ImageAdapter$HorizontalHolder_ViewBinding(final ImageAdapter.HorizontalHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPreview, "field 'imgPreview' and method 'imageClick'");
    target.imgPreview = Utils.castView(view, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    imgPreviewClickView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before they reach
    // imageClick.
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
    ImageAdapter.HorizontalHolder target = this.target;
    // A binding that has already been released throws instead of clearing the fields a second
    // time.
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
