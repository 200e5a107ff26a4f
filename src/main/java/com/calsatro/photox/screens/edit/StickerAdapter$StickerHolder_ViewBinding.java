/*
 * Binds a StickerHolder to its item view, which holds two sticker images. For each of imgSticker1
 * and imgSticker2, the constructor finds the view, casts it, stores it in the holder and attaches
 * a debounced listener that passes the tapped view to stickerSelected, so one holder method serves
 * both images. unbind may run once: it clears both holder fields and detaches both listeners, and
 * it throws if called again.
 */
package com.calsatro.photox.screens.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class StickerAdapter$StickerHolder_ViewBinding implements Unbinder {
  private StickerAdapter.StickerHolder target;

  private View imgSticker1View;

  private View imgSticker2View;

  @UiThread
  public StickerAdapter$StickerHolder_ViewBinding(final StickerAdapter.StickerHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgSticker1, "field 'imgSticker1' and method 'stickerSelected'");
    target.imgSticker1 = Utils.castView(view, R.id.imgSticker1, "field 'imgSticker1'", ImageView.class);
    imgSticker1View = view;
    // The tapped view p0 is passed on so stickerSelected can tell the two images apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stickerSelected(p0);
      }
    });
    // The local view is reused for the second image; its first value is already kept in
    // imgSticker1View for unbind.
    view = Utils.findRequiredView(source, R.id.imgSticker2, "field 'imgSticker2' and method 'stickerSelected'");
    target.imgSticker2 = Utils.castView(view, R.id.imgSticker2, "field 'imgSticker2'", ImageView.class);
    imgSticker2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stickerSelected(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerAdapter.StickerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSticker1 = null;
    target.imgSticker2 = null;

    // Both listeners are detached through the stored views because the holder's fields were nulled
    // just above.
    imgSticker1View.setOnClickListener(null);
    imgSticker1View = null;
    imgSticker2View.setOnClickListener(null);
    imgSticker2View = null;
  }
}
