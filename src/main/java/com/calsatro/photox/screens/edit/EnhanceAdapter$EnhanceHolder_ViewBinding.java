/*
 * Wires an EnhanceHolder to its inflated item view. The constructor looks up the icon and name
 * views by id and stores them in the holder's fields, then puts a debounced click listener on the
 * item root that forwards to the holder's itemClick. unbind undoes this once: it nulls the holder
 * fields and detaches the listener, and a second call throws.
 */
package com.calsatro.photox.screens.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class EnhanceAdapter$EnhanceHolder_ViewBinding implements Unbinder {
  private EnhanceAdapter.EnhanceHolder target;

  private View itemEnhanceView;

  @UiThread
  public EnhanceAdapter$EnhanceHolder_ViewBinding(final EnhanceAdapter.EnhanceHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    // The clicked view is kept in a field because unbind must later remove its listener, and the
    // holder has no field of its own for it.
    view = Utils.findRequiredView(source, R.id.itemEnhance, "method 'itemClick'");
    itemEnhanceView = view;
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
    EnhanceAdapter.EnhanceHolder target = this.target;
    // A null target marks bindings that were already undone, so a repeat call fails at once
    // instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtName = null;

    itemEnhanceView.setOnClickListener(null);
    itemEnhanceView = null;
  }
}
