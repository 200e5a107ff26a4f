/*
 * Connects a FillterHolder to its item view. The constructor fetches the preview image, the
 * selection overlay layout and the name text by id into the holder, then sets a debounced click
 * listener on the layoutItem view that calls itemFillterClick. unbind may run only once: it clears
 * the three holder fields and removes the click listener, and it throws if the bindings were
 * already cleared.
 */
package com.calsatro.photox.screens.edit;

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

public class FillterAdapter$FillterHolder_ViewBinding implements Unbinder {
  private FillterAdapter.FillterHolder target;

  private View layoutItemView;

  @UiThread
  public FillterAdapter$FillterHolder_ViewBinding(
      final FillterAdapter.FillterHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layoutSelect, "field 'layoutSelect'", RelativeLayout.class);
    target.txtItemFillter = Utils.findRequiredViewAsType(source, R.id.txtItemFillter, "field 'txtItemFillter'", TextView.class);
    // Only the clicked view is retained, since unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.layoutItem, "method 'itemFillterClick'");
    layoutItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemFillterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillterAdapter.FillterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPreview = null;
    target.layoutSelect = null;
    target.txtItemFillter = null;

    layoutItemView.setOnClickListener(null);
    layoutItemView = null;
  }
}
