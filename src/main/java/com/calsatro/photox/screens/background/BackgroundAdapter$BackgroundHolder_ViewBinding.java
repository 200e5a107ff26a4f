/*
 * Binds the imgPreview field of a BackgroundHolder to its view and sends clicks on the whole item
 * view to imageClick; unbind undoes both.
 */
package com.calsatro.photox.screens.background;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class BackgroundAdapter$BackgroundHolder_ViewBinding implements Unbinder {
  private BackgroundAdapter.BackgroundHolder target;

  private View viewSource;

  @UiThread
  public BackgroundAdapter$BackgroundHolder_ViewBinding(final BackgroundAdapter.BackgroundHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    // The listener goes on source itself, the item root, because the @OnClick method names no id;
    // viewSource is kept so that unbind can remove the listener.
    view = source;
    viewSource = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled and reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imageClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundAdapter.BackgroundHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPreview = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
