/*
 * Offers two text-to-speech engine packages for download. Tapping one downloads the file to a
 * fixed path in external storage and shows a horizontal progress dialog while the download runs.
 * When it ends, the code closes both dialogs, shows a toast and, on success, opens the saved
 * package with the system installer. Views and the progress dialog are set up in onCreate, so the
 * click handlers depend on onCreate having run. Both branches follow the same callback order:
 * onStart, then onProgress updates, then onFailure or onDone.
 */
package com.pelsanex.communitybiz.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.pelsanex.communitybiz.R;

import java.io.File;

public class DownloadTTSDialog extends Dialog {

    @BindView(R.id.xunfei)
    TextView xunfei;
    @BindView(R.id.google)
    TextView google;
    /**
     * Built in onCreate and made non-cancellable, so the user cannot close it while a download is
     * running.
     */
    ProgressDialog downloadDialog;


    public DownloadTTSDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_tts_dialog);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        downloadDialog = new ProgressDialog(getContext());
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setTitle(R.string.正在下载);

    }

    @OnClick({R.id.xunfei, R.id.google})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xunfei:
                // Declared final so the download callbacks can reach it when they finish.
                final File saveFile=new File("/sdcard/xunfei_tts.apk");
                HttpRequest.download("http://shouji.360tpcdn.com/150629/5fb29ca85bc4d0c874efc7c7d08647df/com.iflytek.speechcloud_112.apk", saveFile, new FileDownloadCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onProgress(int progress, long networkSpeed) {
                        super.onProgress(progress, networkSpeed);
                        // The progress dialog keeps its default maximum of 100, and each reported
                        // value is applied as given.
                        downloadDialog.setProgress(progress);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        // Closes the progress dialog first and then this dialog, before the toast
                        // is shown.
                        dDismiss();
                        dismiss();
                        Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDone() {
                        super.onDone();
                        dDismiss();
                        dismiss();
                        Toast.makeText(getContext(), "下载成功", Toast.LENGTH_SHORT).show();
                        // The installer is opened only after a successful download.
                        openFile(saveFile);
                    }
                });
                break;
            case R.id.google:
                // Same flow as the other branch, with a different target file and source.
                final File googleFile=new File("/sdcard/google_tts.apk");
                HttpRequest.download("http://www.ijh.cc/attachs/down/com.google.tts.3.9.11.apk", googleFile,new FileDownloadCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onProgress(int progress, long networkSpeed) {
                        super.onProgress(progress, networkSpeed);
                        downloadDialog.setProgress(progress);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        dDismiss();
                        dismiss();
                        Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDone() {
                        super.onDone();
                        dDismiss();
                        dismiss();
                        Toast.makeText(getContext(), "下载成功", Toast.LENGTH_SHORT).show();
                        openFile(googleFile);
                    }
                });
                break;
        }
    }


    private void openFile(File file) {
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when the dialog's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        // Gives the file a file URI and the package archive MIME type, so the system package
        // installer handles it.
        intent.setDataAndType(Uri.fromFile(file), type);
        getContext().startActivity(intent);
    }


    private void showProgress() {
        downloadDialog.show();
    }


    private void dDismiss() {
        // Guards against being called before onCreate has built the progress dialog.
        if (null != downloadDialog) {
            downloadDialog.dismiss();
        }

    }

}
