/*
 * Connects SettingActivity to its layout: three views are assigned to its fields and six buttons
 * are wired so each click calls onItemClick with the clicked view. Each button is also kept in a
 * field, which unbind needs to detach the listeners. unbind clears the activity's fields, removes
 * every listener and drops the button references; a second call throws.
 */
package com.calsatro.photox.screens.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can remove the rate button's listener; the other view fields play the same
   * role for share, more apps, about, privacy and update.
   */
  private View view2131361873;

  private View view2131361878;

  private View view2131361866;

  private View view2131361835;

  private View view2131361872;

  private View view2131361908;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root to search for the views and buttons.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so layout
    // changes must keep these ids and view classes.
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainView'", RelativeLayout.class);
    target.imgRedPoint = Utils.findRequiredViewAsType(source, R.id.img_red_point, "field 'imgRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRate, "method 'onItemClick'");
    view2131361873 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onItemClick'");
    view2131361878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreApp, "method 'onItemClick'");
    view2131361866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAbout, "method 'onItemClick'");
    view2131361835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacy, "method 'onItemClick'");
    view2131361872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onItemClick'");
    view2131361908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a repeated unbind throw "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPreview = null;
    target.mainView = null;
    target.imgRedPoint = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the released activity.
    view2131361873.setOnClickListener(null);
    view2131361873 = null;
    view2131361878.setOnClickListener(null);
    view2131361878 = null;
    view2131361866.setOnClickListener(null);
    view2131361866 = null;
    view2131361835.setOnClickListener(null);
    view2131361835 = null;
    view2131361872.setOnClickListener(null);
    view2131361872 = null;
    view2131361908.setOnClickListener(null);
    view2131361908 = null;
  }
}
