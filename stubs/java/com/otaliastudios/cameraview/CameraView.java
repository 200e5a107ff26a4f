// Stands in for CameraView 1.x (com.otaliastudios.cameraview): the camera is a device, so this view shows no preview and a capture is a plain JPEG frame.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Only stored; CameraView acts on mapped gestures, such as pinch to zoom.
 */
public class CameraView extends View {

    private final List<CameraListener> listeners = new ArrayList<>();
    private final Map<Gesture, GestureAction> gestures = new EnumMap<>(Gesture.class);
    private Facing facing = Facing.BACK;
    private boolean started;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored; CameraView acts on mapped gestures, such as pinch to zoom.
     */
    public void mapGesture(Gesture gesture, GestureAction action) {
        gestures.put(gesture, action);
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void capturePicture() {
        if (!started) {
            return;
        }
        // A fixed 640×480 frame, dark gray for the back lens and light gray for the front, where
        // CameraView returns the camera's image.
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(facing == Facing.BACK ? Color.DKGRAY : Color.LTGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        frame.recycle();
        post(() -> {
            for (CameraListener listener : listeners) {
                listener.onPictureTaken(jpeg.toByteArray());
            }
        });
    }
}
