// Stands in for CameraView 1.x's Facing: the lens a picture is taken with.
package com.otaliastudios.cameraview;

public enum Facing {
    BACK, FRONT
}
