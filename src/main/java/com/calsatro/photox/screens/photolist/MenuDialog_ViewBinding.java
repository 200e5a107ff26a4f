/*
 * Wires the menu dialog's five buttons to MenuDialog.onClick and later unwires them. The
 * constructor finds each button in the source view, keeps it in its own field and gives it a
 * debouncing click listener. unbind drops the target and every listener, and it may run only once.
 */
package com.calsatro.photox.screens.photolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class MenuDialog_ViewBinding implements Unbinder {
    private MenuDialog target;

    /**
     * Each of these five fields holds one bound button, so that unbind can remove that button's
     * listener.
     */
    private View view2131361890;

    private View view2131361895;

    private View view2131361903;

    private View view2131361905;

    private View view2131361906;

    @UiThread
    public MenuDialog_ViewBinding(MenuDialog target) {
        // Searches the dialog window's decor view, so setContentView must already have run, as the
        // MenuDialog constructor does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MenuDialog_ViewBinding(final MenuDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout; the text names the failed
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.btn_home, "method 'onClick'");
        view2131361895 = view;
        // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a quick
        // double tap fires the menu action once; doClick passes the tapped view on, and its id
        // chooses the callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        view2131361890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_images, "method 'onClick'");
        view2131361906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_color, "method 'onClick'");
        view2131361905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        view2131361903 = view;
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
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Each anonymous listener holds target, so clearing the listeners removes those references
        // from the views.
        view2131361895.setOnClickListener(null);
        view2131361895 = null;
        view2131361890.setOnClickListener(null);
        view2131361890 = null;
        view2131361906.setOnClickListener(null);
        view2131361906 = null;
        view2131361905.setOnClickListener(null);
        view2131361905 = null;
        view2131361903.setOnClickListener(null);
        view2131361903 = null;
    }
}
