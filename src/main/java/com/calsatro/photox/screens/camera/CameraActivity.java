/*
 * Shows a live camera preview and takes a JPEG on request. Once storage access is granted, it
 * writes the picture to a file and opens PreviewActivity with the file path. The CameraView
 * listener stores the bytes in jpeg and calls permission, which either writes the file at once or
 * asks for storage access and continues from onRequestPermissionsResult. The camera runs between
 * onResume and onPause.
 */
package com.calsatro.photox.screens.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsatro.photox.R;
import com.calsatro.photox.screens.preview.PreviewActivity;
import com.calsatro.photox.utils.FileUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;

public class CameraActivity extends AppCompatActivity {
    @BindView(R.id.cameraView)
    CameraView cameraView;
    DisplayMetrics metrics;
    /**
     * The request code that both permission and onRequestPermissionsResult use to recognise the
     * storage request.
     */
    private final int READ_WRITE_PERMISSION_CODE = 1;
    /**
     * The last captured picture, kept from onPictureTaken until createImageAndShowPreview writes
     * it, which may happen only after the user answers the permission dialog.
     */
    private byte[] jpeg;
    /**
     * True while the back lens is in use; rotate flips it only when the requested lens exists.
     */
    private boolean backCamera = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // A pinch zooms, and a tap focuses and shows a marker at the touched point.
        cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
        cameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] picture) {
                super.onPictureTaken(picture);
                jpeg = picture;
                permission(READ_WRITE_PERMISSION_CODE);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        System.gc();
        cameraView.start();
    }

    @Override
    protected void onPause() {
        cameraView.stop();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == READ_WRITE_PERMISSION_CODE) {
            // The grants are checked by index in the order permission asked for them, read first
            // and then write. A refusal or a cancelled request, which has fewer results, shows a
            // toast and keeps the screen open.
            if (grantResults.length >= 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                createImageAndShowPreview();
            } else
                Toast.makeText(this, getString(R.string.allow_read_write_permission), Toast.LENGTH_SHORT).show();
        }
    }

    private void permission(int requestCode) {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,

        };
        // Below API 23 storage permissions are granted at install time, so the file is written at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (requestCode) {
                // Any other code does nothing.
                case READ_WRITE_PERMISSION_CODE:
                    // If both permissions are already granted, no dialog is shown; otherwise the
                    // answer arrives in onRequestPermissionsResult.
                    if (checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(permissions[1]) == PackageManager.PERMISSION_GRANTED) {
                        createImageAndShowPreview();
                    } else {
                        requestPermissions(permissions, READ_WRITE_PERMISSION_CODE);
                    }
                    break;
            }


        } else {
                createImageAndShowPreview();

        }
    }

    private void createImageAndShowPreview() {
        // writeByteToFile returns the saved path, which is passed to PreviewActivity as imagePath.
        String imagePath = FileUtils.writeByteToFile(jpeg);
        Intent intent = new Intent(CameraActivity.this, PreviewActivity.class);
        intent.putExtra("imagePath", imagePath);
        startActivity(intent);
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);




    }

    public void capture(View v) {
        cameraView.capturePicture();
    }

    /**
     * For example, starting on the back lens, a tap on a device with a front camera switches to
     * FRONT and sets backCamera to false; without a front camera a toast appears and the flag
     * stays true.
     */
    public void rotate(View v) {
        if (backCamera) {
            if(CameraUtils.hasCameraFacing(this,Facing.FRONT)){
                cameraView.setFacing(Facing.FRONT);
                backCamera = !backCamera;
            }
            else {
                Toast.makeText(this, getString(R.string.not_support_front_cam), Toast.LENGTH_LONG).show();
            }
        } else {
            if(CameraUtils.hasCameraFacing(this,Facing.BACK)){
                cameraView.setFacing(Facing.BACK);
                backCamera = !backCamera;
            }else {
                Toast.makeText(this, getString(R.string.not_support_back_cam), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void back(View v) {
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }
}
