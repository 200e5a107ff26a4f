// Stands in for MultiTouchListener (com.photo.collageviews): drags and pinch-scales the touched photo and reports it on touch-down.
package com.photo.collageviews;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class MultiTouchListener implements View.OnTouchListener {

    private final ImageView view;
    private final CollageListener listener;
    private final ScaleGestureDetector scaleDetector;
    private float downX, downY;

    public MultiTouchListener(ImageView view, CollageListener listener) {
        this.view = view;
        this.listener = listener;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                view.setScaleX(view.getScaleX() * detector.getScaleFactor());
                view.setScaleY(view.getScaleY() * detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Touch points are in the view's own (moved and scaled) coordinates, so a drag moves it by
        // the finger's offset from where it went down, times the scale.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                listener.onCollageSelected(view);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(rest);
                downY = event.getY(rest);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + (event.getX() - downX) * view.getScaleX());
                    view.setTranslationY(view.getTranslationY() + (event.getY() - downY) * view.getScaleY());
                }
                break;
        }
        return true;
    }

    public interface CollageListener {
        void onCollageSelected(ImageView view);
    }
}
