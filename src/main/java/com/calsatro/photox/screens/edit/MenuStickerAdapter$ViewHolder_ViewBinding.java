/*
 * Links a MenuStickerAdapter.ViewHolder to its item view. The constructor finds the btnMenuSticker
 * layout, stores it in the holder and sets on it a debounced click listener that calls
 * stickerSelect, then stores the imgMenuSticker image. unbind may run once: it clears both holder
 * fields and detaches the listener, and it throws if the bindings were already cleared.
 */
package com.calsatro.photox.screens.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class MenuStickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuStickerAdapter.ViewHolder target;

  private View btnMenuStickerView;

  @UiThread
  public MenuStickerAdapter$ViewHolder_ViewBinding(final MenuStickerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The same view serves as both a field and the click target, so it is found once and then cast
    // to RelativeLayout. castView throws if the type differs.
    view = Utils.findRequiredView(source, R.id.btnMenuSticker, "field 'btnMenuSticker' and method 'stickerSelect'");
    target.btnMenuSticker = Utils.castView(view, R.id.btnMenuSticker, "field 'btnMenuSticker'", RelativeLayout.class);
    btnMenuStickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stickerSelect();
      }
    });
    target.imgMenuSticker = Utils.findRequiredViewAsType(source, R.id.imgMenuSticker, "field 'imgMenuSticker'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuStickerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenuSticker = null;
    target.imgMenuSticker = null;

    // The listener is removed from the stored view because the holder's own field was already
    // nulled above.
    btnMenuStickerView.setOnClickListener(null);
    btnMenuStickerView = null;
  }
}
