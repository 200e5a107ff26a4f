/*
 * Binds SaveListActivity's three views from the layout and clears them again on unbind. Each
 * lookup throws if the view is missing or has another type, so the layout must keep these ids and
 * view classes.
 */
package com.calsatro.photox.screens.savelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class SaveListActivity_ViewBinding implements Unbinder {
  private SaveListActivity target;

  @UiThread
  public SaveListActivity_ViewBinding(SaveListActivity target) {
    // Delegates with the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveListActivity_ViewBinding(SaveListActivity target, View source) {
    this.target = target;

    target.listImage = Utils.findRequiredViewAsType(source, R.id.listImage, "field 'listImage'", RecyclerView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveListActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listImage = null;
    target.mainLayout = null;
    target.txtMessage = null;
  }
}
