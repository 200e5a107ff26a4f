/*
 * Connects a LeftHolder to its row views. The preview is found under imgPreviewLeft and its taps
 * go to imageClick, while the date text, date icon and date layout are stored in the holder.
 * unbind reverses these steps and can be called once.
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

public class ImageAdapter$LeftHolder_ViewBinding implements Unbinder {
  private ImageAdapter.LeftHolder target;

  /**
   * This holds the left preview so unbind can detach the click listener after the holder's field
   * has been nulled.
   */
  private View imgPreviewLeftView;

  @UiThread
  public ImageAdapter$LeftHolder_ViewBinding(final ImageAdapter.LeftHolder target, View source) {
    this.target = target;

    View view;
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    // The description string names both the field and the method. If the id is missing from the
    // layout, the lookup fails with that text in its message.
    view = Utils.findRequiredView(source, R.id.imgPreviewLeft, "field 'imgPreviewLeft' and method 'imageClick'");
    target.imgPreviewLeft = Utils.castView(view, R.id.imgPreviewLeft, "field 'imgPreviewLeft'", ImageView.class);
    imgPreviewLeftView = view;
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
    ImageAdapter.LeftHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.imgPreviewLeft = null;
    target.imgDate = null;
    target.layoutDate = null;

    imgPreviewLeftView.setOnClickListener(null);
    imgPreviewLeftView = null;
  }
}
