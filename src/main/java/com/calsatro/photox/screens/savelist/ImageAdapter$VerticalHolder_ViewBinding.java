/*
 * Connects a VerticalHolder to a row that has two preview images. The constructor fills five
 * fields by id and gives each preview its own click route: left taps go to imageLeftClick and
 * right taps go to imageRightClick. unbind clears all five fields and both listeners, and it is
 * allowed only once.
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

public class ImageAdapter$VerticalHolder_ViewBinding implements Unbinder {
  private ImageAdapter.VerticalHolder target;

  /**
   * This keeps the left preview so its listener can be removed in unbind.
   */
  private View imgPreviewLeftView;

  /**
   * This keeps the right preview so its listener can be removed in unbind.
   */
  private View imgPreviewRightView;

  @UiThread
  public ImageAdapter$VerticalHolder_ViewBinding(final ImageAdapter.VerticalHolder target,
      View source) {
    this.target = target;

    View view;
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPreviewLeft, "field 'imgPreviewLeft' and method 'imageLeftClick'");
    target.imgPreviewLeft = Utils.castView(view, R.id.imgPreviewLeft, "field 'imgPreviewLeft'", ImageView.class);
    imgPreviewLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageLeftClick();
      }
    });
    // The local view variable is reused for the second preview, so the left view must already be
    // saved in its own field before this lookup.
    view = Utils.findRequiredView(source, R.id.imgPreviewRight, "field 'imgPreviewRight' and method 'imageRightClick'");
    target.imgPreviewRight = Utils.castView(view, R.id.imgPreviewRight, "field 'imgPreviewRight'", ImageView.class);
    imgPreviewRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageRightClick();
      }
    });
    target.imgDate = Utils.findRequiredViewAsType(source, R.id.imgDate, "field 'imgDate'", ImageView.class);
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layoutDate, "field 'layoutDate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAdapter.VerticalHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.imgPreviewLeft = null;
    target.imgPreviewRight = null;
    target.imgDate = null;
    target.layoutDate = null;

    // Both listeners are removed, one for each preview that received one in the constructor.
    imgPreviewLeftView.setOnClickListener(null);
    imgPreviewLeftView = null;
    imgPreviewRightView.setOnClickListener(null);
    imgPreviewRightView = null;
  }
}
