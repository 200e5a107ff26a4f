/*
 * Binds a MenuFrameAdapter.ViewHolder to its row. btnMenuSticker is both stored in the holder and
 * made the tap target for frameSelected, and imgMenuSticker is stored for the thumbnail. unbind
 * clears both fields and the listener, and it throws if called twice.
 */
package com.calsatro.photox.screens.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class MenuFrameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuFrameAdapter.ViewHolder target;

  private View frameSelectedView;

  @UiThread
  public MenuFrameAdapter$ViewHolder_ViewBinding(final MenuFrameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btnMenuSticker, "field 'btnMenuSticker' and method 'frameSelected'");
    // castView checks the type of the view already found and throws if it is not a RelativeLayout.
    target.btnMenuSticker = Utils.castView(view, R.id.btnMenuSticker, "field 'btnMenuSticker'", RelativeLayout.class);
    frameSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frameSelected();
      }
    });
    target.imgMenuSticker = Utils.findRequiredViewAsType(source, R.id.imgMenuSticker, "field 'imgMenuSticker'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFrameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenuSticker = null;
    target.imgMenuSticker = null;

    // frameSelectedView is the same view as btnMenuSticker, so this removes the tap handler from
    // that button.
    frameSelectedView.setOnClickListener(null);
    frameSelectedView = null;
  }
}
