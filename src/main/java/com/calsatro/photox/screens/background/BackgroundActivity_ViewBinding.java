/*
 * Connects the listImages and loadingBar fields of BackgroundActivity to the views with matching
 * ids, and sets them to null again on unbind. The one-argument constructor searches the activity's
 * window decor view for them.
 */
package com.calsatro.photox.screens.background;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class BackgroundActivity_ViewBinding implements Unbinder {
  private BackgroundActivity target;

  @UiThread
  public BackgroundActivity_ViewBinding(BackgroundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackgroundActivity_ViewBinding(BackgroundActivity target, View source) {
    this.target = target;

    target.listImages = Utils.findRequiredViewAsType(source, R.id.list_images, "field 'listImages'", RecyclerView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listImages = null;
    target.loadingBar = null;
  }
}
