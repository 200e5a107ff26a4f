// Stands in for CameraView 1.x's CameraUtils: which cameras the device has, from the package manager's features.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.content.pm.PackageManager;

public class CameraUtils {

    public static boolean hasCameras(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean hasCameraFacing(Context context, Facing facing) {
        return context.getPackageManager().hasSystemFeature(
                facing == Facing.FRONT ? PackageManager.FEATURE_CAMERA_FRONT : PackageManager.FEATURE_CAMERA);
    }
}
