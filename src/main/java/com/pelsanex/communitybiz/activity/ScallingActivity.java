/*
 * Scans a code with the camera, hands the decoded text to the main screen's code query, then
 * closes. The camera starts in onResume once the CAMERA permission is held, or in the permission
 * callback when it is granted, and it stops in onPause. handleResult receives each decode from the
 * ZXingScannerView. A refusal is remembered in cameraPermissionDenied, so the onResume that
 * follows the permission dialog does not ask again and again.
 */
package com.pelsanex.communitybiz.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.pelsanex.communitybiz.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫码核销: 扫到的券码交给首页按输入的券码一样查询
 */
public class ScallingActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Lets onRequestPermissionsResult tell this camera request from any others.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * Becomes true once the user refuses and stays true for this instance, so later resumes ask
     * nothing and show no camera.
     */
    private boolean cameraPermissionDenied;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.scanner_view)
    ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scalling);
        ButterKnife.bind(this);
        titleName.setText("扫码验证");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below API 23 permissions are granted at install, so only newer versions check at
        // runtime.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!cameraPermissionDenied) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
            // Returns without starting the camera; if the user grants the permission,
            // onRequestPermissionsResult starts it.
            return;
        }
        startCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, falls to the else branch and
        // counts as a refusal.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else if (requestCode == REQUEST_CAMERA) {
            cameraPermissionDenied = true;
        }
    }

    private void startCamera() {
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground; the next onResume starts
        // it again.
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // Only null or empty text counts as no result; whitespace is trimmed before the query.
        String code = result == null ? null : result.getText();
        if (TextUtils.isEmpty(code)) {
            // The scanner pauses its preview after each result; this re-arms it so a blank decode
            // keeps scanning instead of closing.
            scannerView.resumeCameraPreview(this);
            return;
        }
        // 和首页输入券码一样查询
        if (MainActivity.instance != null) {
            // When no main screen instance exists, the code is dropped and this screen still
            // closes.
            MainActivity.instance.requestCodeGet(code.trim());
        }
        finish();
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
