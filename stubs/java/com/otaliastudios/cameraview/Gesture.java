// Stands in for CameraView 1.x's Gesture: touch gestures on the preview.
package com.otaliastudios.cameraview;

public enum Gesture {
    PINCH, TAP
}
