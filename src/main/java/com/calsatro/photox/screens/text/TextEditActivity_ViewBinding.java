/*
 * Wires TextEditActivity's three view fields and six buttons. The constructor finds each view by
 * id under a source view and stores each button. It gives each button a DebouncingOnClickListener
 * that forwards the click to the activity's single onClick, which branches on the view id. unbind
 * reverses all of this by nulling the fields and removing every listener, and may run only once.
 */
package com.calsatro.photox.screens.text;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

/**
 * Code gerated by ButterKnife compiler
 */
public class TextEditActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks the bindings as already released.
   */
  private TextEditActivity target;

  /**
   * Buttons are kept here so unbind can detach their listeners; the activity has no fields for
   * them.
   */
  private View btnApply;

  private View btnFinish;

  private View btnColor;

  private View btnFont;

  private View btnQuotes;

  private View btnClose;

  @UiThread
  public TextEditActivity_ViewBinding(TextEditActivity target) {
    // The decor view root only works once the content view is set, as TextEditActivity does in
    // onCreate before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextEditActivity_ViewBinding(final TextEditActivity target, View source) {
    this.target = target;

    View view;
    target.txtPreview = Utils.findRequiredViewAsType(source, R.id.txtPreview, "field 'txtPreview'", TextView.class);
    target.txtInputText = Utils.findRequiredViewAsType(source, R.id.txtInputText, "field 'txtInputText'", EditText.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
    // Required lookups throw if the layout lacks the id, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.btnApply, "method 'onClick'");
    btnApply = view;
    // DebouncingOnClickListener ignores a click that follows another before the next main-thread
    // pass, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_color, "method 'onClick'");
    btnColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font, "method 'onClick'");
    btnFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quotes, "method 'onClick'");
    btnQuotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextEditActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPreview = null;
    target.txtInputText = null;
    target.mainLayout = null;

    // Clearing each listener drops the anonymous class's reference to the activity before the
    // button field is nulled.
    btnApply.setOnClickListener(null);
    btnApply = null;
    btnFinish.setOnClickListener(null);
    btnFinish = null;
    btnColor.setOnClickListener(null);
    btnColor = null;
    btnFont.setOnClickListener(null);
    btnFont = null;
    btnQuotes.setOnClickListener(null);
    btnQuotes = null;
    btnClose.setOnClickListener(null);
    btnClose = null;
  }
}
