/*
 * Binds a FontHolder to its item view: it stores the preview TextView in the holder and routes
 * clicks on layoutItem to itemClick. unbind clears the field and removes the click listener, and
 * it throws if the bindings were already cleared.
 */
package com.calsatro.photox.screens.text;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class FontAdapter$FontHolder_ViewBinding implements Unbinder {
  private FontAdapter.FontHolder target;

  private View layoutItemView;

  @UiThread
  public FontAdapter$FontHolder_ViewBinding(final FontAdapter.FontHolder target, View source) {
    this.target = target;

    View view;
    target.txtFontPreview = Utils.findRequiredViewAsType(source, R.id.txtFontPreview, "field 'txtFontPreview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutItem, "method 'itemClick'");
    // Kept so unbind can detach the click listener from this same view.
    layoutItemView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls itemClick once.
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
    FontAdapter.FontHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFontPreview = null;

    layoutItemView.setOnClickListener(null);
    layoutItemView = null;
  }
}
