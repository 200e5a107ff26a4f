/*
 * Wires a CropAdapter.CropHolder to its item layout. The constructor looks up the name text and
 * the bottom line by id, stores them in the holder, and sends clicks on the whole item to
 * itemCropClick. Calling unbind undoes all of this.
 */
package com.calsatro.photox.screens.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsatro.photox.R;

public class CropAdapter$CropHolder_ViewBinding implements Unbinder {
    private CropAdapter.CropHolder target;
    private View itemCropView;

    @UiThread
    public CropAdapter$CropHolder_ViewBinding(final CropAdapter.CropHolder target, View source) {
        this.target = target;
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.viewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'viewBottomLine'");
        // findRequiredView throws if the id is missing, so the item layout must contain itemCrop,
        // txtName and viewBottomLine.
        View view = Utils.findRequiredView(source, R.id.itemCrop, "method 'itemCropClick'");
        itemCropView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.itemCropClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CropAdapter.CropHolder target = this.target;
        // A second unbind call finds target null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.txtName = null;
            target.viewBottomLine = null;
            // Removing the listener drops the closure that holds the holder, so clicks stop
            // reaching itemCropClick.
            this.itemCropView.setOnClickListener(null);
            this.itemCropView = null;
        }
    }
}
