/*
 * Creates a timestamped JPEG file in the app's pictures folder and returns a camera intent that
 * writes the photo there. The path is remembered so the caller can read the photo after the camera
 * returns. Only dispatchTakePictureIntent sets the path, so getCurrentPhotoPath returns null
 * before that call.
 */
package com.pelsanex.communitybiz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 相机拍照：生成照片文件，返回拍照 Intent，记住照片路径
 */
public class ImageCaptureManager {
    private String mCurrentPhotoPath;
    private Context mContext;

    public ImageCaptureManager(Context context) {
        this.mContext = context;
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to internal storage when the external files folder is unavailable.
        if (storageDir == null) {
            storageDir = new File(mContext.getFilesDir(), "Pictures");
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("创建目录失败: " + storageDir);
        }
        File image = new File(storageDir, "JPEG_" + timeStamp + ".jpg");
        // Set before the camera runs, so the path names the file even if the user cancels and
        // nothing is written.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 拍照的 Intent，照片存到新建的文件
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        return takePictureIntent;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
