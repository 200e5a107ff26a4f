/*
 * A bottom-sheet menu whose five buttons each forward a tap to one MenuListener callback. The
 * owner must call setListener before the menu is shown, since every button calls the listener
 * directly.
 */
package com.calsatro.photox.screens.photolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsatro.photox.R;

public class MenuDialog extends BottomSheetDialog {
    private MenuListener listener;

    /**
     * Once bind has run, clicks on all five ids arrive here; the switch picks the matching
     * callback by view id and does nothing for any other id.
     */
    @OnClick({R.id.btn_close, R.id.btn_home, R.id.btn_select_images, R.id.btn_select_color, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                listener.onClose();
                break;
            case R.id.btn_home:
                listener.onFinish();
                break;
            case R.id.btn_select_images:
                listener.onShowSelectImages();
                break;
            case R.id.btn_select_color:
                listener.onShowSelectColor();
                break;
            case R.id.btn_save:
                listener.onSaveImage();
                break;
        }

    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public MenuDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.layout_list_photo_dialog);
        // Binding must follow setContentView so the button ids can be found in the inflated
        // layout; without it no button would respond.
        ButterKnife.bind(this);

    }

    public interface MenuListener {
        void onFinish();

        void onClose();

        void onShowSelectImages();

        void onShowSelectColor();

        void onSaveImage();

    }
}
