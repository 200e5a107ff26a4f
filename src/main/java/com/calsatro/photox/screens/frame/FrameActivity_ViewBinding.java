/*
 * Binds FrameActivity to its layout. It finds the preview image, the two frame lists and the main
 * layout by id and stores them in the activity's fields, and it sends taps on the save button to
 * saveClick. The one-argument constructor searches the window's decor view, so it has to run after
 * setContentView. unbind clears every field and the listener, and it throws if called twice.
 */
package com.calsatro.photox.screens.frame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class FrameActivity_ViewBinding implements Unbinder {
  private FrameActivity target;

  private View saveButtonView;

  @UiThread
  public FrameActivity_ViewBinding(FrameActivity target) {
    // The decor view is the root of the whole window, so every view set by setContentView lies
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameActivity_ViewBinding(final FrameActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type.
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.listFrame = Utils.findRequiredViewAsType(source, R.id.listFrame, "field 'listFrame'", RecyclerView.class);
    target.listMenuFrame = Utils.findRequiredViewAsType(source, R.id.listMenuFrame, "field 'listMenuFrame'", RecyclerView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'saveClick'");
    saveButtonView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a rapid double tap
    // does not run saveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPreview = null;
    target.listFrame = null;
    target.listMenuFrame = null;
    target.mainLayout = null;

    // Removing the listener drops the anonymous class that refers to target, so the button no
    // longer keeps the activity reachable.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
