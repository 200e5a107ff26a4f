/*
 * Binds a QuoteHolder to its item view. txtContent is stored in the holder, and clicks on
 * itemLayout call itemClick through a debouncing listener that drops a repeat click arriving
 * before the first is handled. unbind nulls the field, detaches the listener and throws if it is
 * called a second time.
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

public class QuoteAdapter$QuoteHolder_ViewBinding implements Unbinder {
  private QuoteAdapter.QuoteHolder target;

  private View itemLayoutView;

  @UiThread
  public QuoteAdapter$QuoteHolder_ViewBinding(final QuoteAdapter.QuoteHolder target, View source) {
    this.target = target;

    View view;
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemLayout, "method 'itemClick'");
    // Stored only so unbind can remove the click listener from this view.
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
    QuoteAdapter.QuoteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
