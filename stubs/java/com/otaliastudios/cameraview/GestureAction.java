// Stands in for CameraView 1.x's GestureAction: what a gesture does.
package com.otaliastudios.cameraview;

public enum GestureAction {
    ZOOM, FOCUS_WITH_MARKER
}
