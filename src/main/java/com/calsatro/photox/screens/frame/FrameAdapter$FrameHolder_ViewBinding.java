/*
 * Binds a FrameAdapter.FrameHolder to its row view. It stores the required preview image in the
 * holder and routes taps on the layoutItem view to itemClick. unbind clears both, and it throws on
 * a second call.
 */
package com.calsatro.photox.screens.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class FrameAdapter$FrameHolder_ViewBinding implements Unbinder {
  private FrameAdapter.FrameHolder target;

  private View layoutItemView;

  @UiThread
  public FrameAdapter$FrameHolder_ViewBinding(final FrameAdapter.FrameHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the row layout lacks imgPreview or that view is not an ImageView.
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    // Only layoutItem listens for taps; the preview image itself gets no listener here.
    view = Utils.findRequiredView(source, R.id.layoutItem, "method 'itemClick'");
    layoutItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameAdapter.FrameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPreview = null;

    // Clearing the listener releases the anonymous class that refers to the holder.
    layoutItemView.setOnClickListener(null);
    layoutItemView = null;
  }
}
