/*
 * Hooks a FontColorHolder up to its item view. The constructor looks up the stroke ring and the
 * filled circle views by id into the holder, then attaches a debounced click listener on
 * item_layout that calls itemClick. unbind works only once: it clears the two holder fields and
 * detaches the listener, and calling it again throws IllegalStateException.
 */
package com.calsatro.photox.screens.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;
import com.calsatro.photox.views.CircleStrokeView;
import com.calsatro.photox.views.CircleView;

public class FontColorAdapter$FontColorHolder_ViewBinding implements Unbinder {
  private FontColorAdapter.FontColorHolder target;

  private View itemLayoutView;

  @UiThread
  public FontColorAdapter$FontColorHolder_ViewBinding(
      final FontColorAdapter.FontColorHolder target,
      View source) {
    this.target = target;

    View view;
    target.strokeView = Utils.findRequiredViewAsType(source, R.id.stroke_view, "field 'strokeView'", CircleStrokeView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", CircleView.class);
    // The clicked view is stored so unbind can clear its listener later.
    view = Utils.findRequiredView(source, R.id.item_layout, "method 'itemClick'");
    itemLayoutView = view;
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
    FontColorAdapter.FontColorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.strokeView = null;
    target.circleView = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
