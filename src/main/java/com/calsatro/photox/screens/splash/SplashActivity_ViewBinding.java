/*
 * Connects SplashActivity's wave and percent fields to the views in its layout, and later clears
 * them. The one-argument constructor searches from the window's decor view. unbind nulls both
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.calsatro.photox.screens.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

import me.itangqi.waveloadingview.WaveLoadingView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // A required lookup, so a missing id or a view of the wrong type makes binding fail here
    // rather than later.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveLoadingView.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'txtPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView = null;
    target.txtPercent = null;
  }
}
