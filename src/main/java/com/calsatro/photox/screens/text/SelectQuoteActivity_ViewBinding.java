/*
 * Binds three views of a SelectQuoteActivity to its fields and later clears them: the constructor
 * looks each view up by id under a source view, and unbind nulls the same three fields.
 */
package com.calsatro.photox.screens.text;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

import link.fls.swipestack.SwipeStack;

/**
 * Code gerated by ButterKnife compiler
 */
public class SelectQuoteActivity_ViewBinding implements Unbinder {
  private SelectQuoteActivity target;

  @UiThread
  public SelectQuoteActivity_ViewBinding(SelectQuoteActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectQuoteActivity_ViewBinding(SelectQuoteActivity target, View source) {
    this.target = target;

    target.swipeQuotes = Utils.findRequiredViewAsType(source, R.id.swipe_quotes, "field 'swipeQuotes'", SwipeStack.class);
    target.txtQuoteId = Utils.findRequiredViewAsType(source, R.id.txt_quote_id, "field 'txtQuoteId'", EditText.class);
    target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txt_alert, "field 'txtAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectQuoteActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeQuotes = null;
    target.txtQuoteId = null;
    target.txtAlert = null;
  }
}
