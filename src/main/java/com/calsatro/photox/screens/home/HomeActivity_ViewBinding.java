/*
 * Connects HomeActivity to its layout. The constructor fills the three view fields and gives seven
 * buttons click listeners that all forward to the single onClick, which chooses its action by view
 * id. Each button is kept in a field so that unbind can detach its listener and clear every
 * reference it set. The binding must be built after setContentView and can be unbound only once.
 */
package com.calsatro.photox.screens.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so null means the bindings are already gone.
   */
  private HomeActivity target;

  private View view2131361860;

  private View view2131361839;

  private View view2131361877;

  private View view2131361886;

  private View view2131361863;

  private View view2131361838;

  private View view2131361900;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Looks up views across the activity's whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
    target.layoutNotify = Utils.findRequiredViewAsType(source, R.id.layout_notify, "field 'layoutNotify'", RelativeLayout.class);
    // Each listener is debounced, so a second click that arrives before the main thread has
    // handled the first is dropped instead of opening a screen twice.
    view = Utils.findRequiredView(source, R.id.btnImage, "method 'onClick'");
    // Kept so unbind can detach it.
    view2131361860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCamera, "method 'onClick'");
    view2131361839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSaved, "method 'onClick'");
    view2131361877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUse, "method 'onClick'");
    view2131361886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMenu, "method 'onClick'");
    view2131361863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackground, "method 'onClick'");
    view2131361838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo_list, "method 'onClick'");
    view2131361900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails here, before it reaches the fields cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the activity's views be released; any use of txtInfo or the others after
    // this finds null.
    target.txtInfo = null;
    target.mainView = null;
    target.layoutNotify = null;

    // Detaching the listeners breaks the link from each button back to this binding and its
    // target.
    view2131361860.setOnClickListener(null);
    view2131361860 = null;
    view2131361839.setOnClickListener(null);
    view2131361839 = null;
    view2131361877.setOnClickListener(null);
    view2131361877 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
    view2131361863.setOnClickListener(null);
    view2131361863 = null;
    view2131361838.setOnClickListener(null);
    view2131361838 = null;
    view2131361900.setOnClickListener(null);
    view2131361900 = null;
  }
}
