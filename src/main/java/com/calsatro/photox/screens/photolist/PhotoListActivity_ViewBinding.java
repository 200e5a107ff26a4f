/*
 * Connects the activity's three layout views to its fields and the menu button's click to onClick,
 * and undoes both in unbind. The constructor throws if any id is missing or the menu button is not
 * an ImageView. unbind nulls the fields and the listener and refuses to run twice.
 */
package com.calsatro.photox.screens.photolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class PhotoListActivity_ViewBinding implements Unbinder {
    private PhotoListActivity target;

    private View view2131361899;

    @UiThread
    public PhotoListActivity_ViewBinding(PhotoListActivity target) {
        // Searches the window's decor view, so it must follow setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoListActivity_ViewBinding(final PhotoListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_open_menu, "field 'btnOpenMenu' and method 'onClick'");
        // castView throws if the view found under this id is not an ImageView.
        target.btnOpenMenu = Utils.castView(view, R.id.btn_open_menu, "field 'btnOpenMenu'", ImageView.class);
        view2131361899 = view;
        // Taps that arrive before the debouncing listener re-enables itself are dropped, so a
        // quick double tap opens the menu once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'mainLayout'", RelativeLayout.class);
        target.txtSelectImage = Utils.findRequiredViewAsType(source, R.id.txt_select_image, "field 'txtSelectImage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null, and that null
        // is what makes a second unbind throw.
        PhotoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOpenMenu = null;
        target.mainLayout = null;
        target.txtSelectImage = null;

        view2131361899.setOnClickListener(null);
        view2131361899 = null;
    }
}
