/*
 * Binds a TransformAdapter.TransformHolder to its row view. It finds the icon and name views by id
 * and stores them in the holder's fields, and it routes taps on the itemTransform view to the
 * holder's itemClick. unbind undoes all of this and may run only once.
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

public class TransformAdapter$TransformHolder_ViewBinding implements Unbinder {
  private TransformAdapter.TransformHolder target;

  private View itemTransformView;

  @UiThread
  public TransformAdapter$TransformHolder_ViewBinding(final TransformAdapter.TransformHolder target,
      View source) {
    // Kept so that unbind can clear the holder's fields; a null target later marks the binding as
    // already cleared.
    this.target = target;

    View view;
    // Each required lookup throws if the row layout lacks the id or the view has another type, so
    // item_transform must contain all three ids.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemTransform, "method 'itemClick'");
    // The clickable view is kept in a field so that unbind can detach its listener.
    itemTransformView = view;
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
    TransformAdapter.TransformHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.txtName = null;

    itemTransformView.setOnClickListener(null);
    itemTransformView = null;
  }
}
