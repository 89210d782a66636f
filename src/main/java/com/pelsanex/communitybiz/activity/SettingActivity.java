/*
 * Runs the settings screen. It binds the views, restores the stored media volume and auto-print
 * flag, fetches shop info, and routes taps on the settings rows. Hawk is the persistent store:
 * volume, auto_print and speech are written here, connect, blu, cloud and cloudStatus are read in
 * onResume, and logout nulls the session keys and empties Api.TOKEN. Network calls go through
 * HttpUtils with Retrofit callbacks that hide the loading indicator before reading the body.
 * Turning speech on creates a TextToSpeech and checks voice data through onActivityResult before
 * Global.speech is set. The update path compares version strings, downloads an APK, checks its
 * signature against the installed package and opens the installer.
 */
package com.pelsanex.communitybiz.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;
import com.pelsanex.communitybiz.R;
import com.pelsanex.communitybiz.dialog.RejectReceivingDialog;
import com.pelsanex.communitybiz.model.Api;
import com.pelsanex.communitybiz.model.BizResponse;
import com.pelsanex.communitybiz.model.Data;
import com.pelsanex.communitybiz.model.Global;
import com.pelsanex.communitybiz.model.RefreshEvent;
import com.pelsanex.communitybiz.model.Waimai;
import com.pelsanex.communitybiz.utils.ActivityCollector;
import com.pelsanex.communitybiz.utils.CustomeroadingIndicatorDialog;
import com.pelsanex.communitybiz.utils.DownloadTTSDialog;
import com.pelsanex.communitybiz.utils.HttpUtils;
import com.pelsanex.communitybiz.utils.MyToast;
import com.pelsanex.communitybiz.utils.ToastUtil;
import com.pelsanex.communitybiz.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate and are null before that call.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_shop_status)
    LinearLayout llShopStatus;
    @BindView(R.id.ll_user_setting)
    LinearLayout llUserSetting;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.ll_voice_setting)
    LinearLayout llVoiceSetting;
    @BindView(R.id.volume_num)
    TextView volumeNum;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.exit_login)
    TextView exitLogin;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tb_speech)
    ToggleButton tb_speech;
    @BindView(R.id.ll_print_setting)
    LinearLayout llPrintSetting;
    @BindView(R.id.setting_seekbar)
    SeekBar settingSeekbar;
    @BindView(R.id.tb_auto_print)
    ToggleButton tbAutoPrint;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * paramsStrength is shared by initData and the seek listener, so every volume change rewrites
     * the left margin of this one LayoutParams object.
     */
    DisplayMetrics displayMetrics;
    RelativeLayout.LayoutParams paramsStrength;
    int width;
    /**
     * streamMaxVolume is the top index of STREAM_MUSIC. It is the seek-bar max and the divisor for
     * both stepWidth and percentStep; a value of zero would make the integer division in stepWidth
     * throw ArithmeticException.
     */
    int streamMaxVolume;
    /**
     * stepWidth is the number of pixels the percent label moves per volume step.
     */
    int stepWidth;
    /**
     * percentStep is the percentage that one volume step represents.
     */
    float percentStep;
    ProgressDialog downloadDialog;

    TextToSpeech tts;
    //语音合成检查码
    private static final int CHECK_CODE = 1;
    Waimai waimai;
    /**
     * cloud is boxed but always assigned from Hawk with a default of false in onResume.
     */
    private Boolean cloud;
    boolean cloudStatus;
    /**
     * userInfo holds the contact at index 0 and the mobile number at index 1, from the last
     * successful shop-info response. It is passed to UserSettingActivity as the "user" extra.
     */
    public ArrayList<String> userInfo = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initData, which writes to titleName, tvVersion, the seek bar
        // and the toggles.
        ButterKnife.bind(this);
        initData();
    }
    
    private void initData() {

        // This registration is undone in onDestroy.
        EventBus.getDefault().register(this);

        ActivityCollector.addActivity(this);

        // The dialog is built once and reused. It cannot be cancelled by back or by an outside
        // touch, so it stays open until dismiss() is called from the download callback.
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setTitle(getString(R.string.正在下载));
        titleName.setText(R.string.设置);
        tvVersion.setText(getVersion());

        paramsStrength = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        displayMetrics = getResources().getDisplayMetrics();
        //屏幕宽度
        width = displayMetrics.widthPixels;

        final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        streamMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // stepWidth is the screen width less 51dp, split evenly across the volume steps. Example:
        // a 1080px screen at density 3 gives 51dp = 153px, and with a max of 15 the result is
        // (1080-153)/15 = 61, since integer division drops the .8.
        stepWidth = (width - Utils.dipToPx(this, 51)) / streamMaxVolume;
        settingSeekbar.setMax(streamMaxVolume);
        // The saved volume defaults to half the max (15 gives 7 by integer division). The same
        // stored value is applied to the audio stream on the next line so the bar and the device
        // agree.
        settingSeekbar.setProgress(Hawk.get("volume", streamMaxVolume / 2));
        am.setStreamVolume(AudioManager.STREAM_MUSIC, Hawk.get("volume", streamMaxVolume / 2), 0);
        // The percent label slides right by progress*stepWidth; for example, progress 7 with a
        // step of 61 gives a margin of 427px.
        paramsStrength.leftMargin = settingSeekbar.getProgress() * stepWidth;
        volumeNum.setLayoutParams(paramsStrength);

        // With a max of 15, percentStep is 6.667, so progress 7 shows round(46.67) = 47%. The max
        // itself is labelled 100% directly, without the multiplication.
        percentStep = 100f / streamMaxVolume;
        if (settingSeekbar.getProgress() == settingSeekbar.getMax()) {
            volumeNum.setText("100%");
        } else {
            volumeNum.setText(Math.round(settingSeekbar.getProgress() * percentStep) + "%");
        }
        volumeNum.setLayoutParams(paramsStrength);

        // The listener is attached after the initial setProgress, so restoring the value does not
        // re-save it. After that it runs for drags and programmatic changes alike, since fromUser
        // is ignored. It persists the value and sets the stream with flags 0, which shows no
        // system volume UI.
        settingSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                Hawk.put("volume", progress);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                paramsStrength.leftMargin = stepWidth * progress;
                percentStep = 100f / streamMaxVolume;
                volumeNum.setLayoutParams(paramsStrength);

                if (progress == seekBar.getMax()) {
                    volumeNum.setText("100%");
                } else {
                    volumeNum.setText(Math.round(progress * percentStep) + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The checked state is restored before the listener is attached, so restoring it does not
        // write back. Later toggles store auto_print.
        tbAutoPrint.setChecked(Hawk.get("auto_print", false));
        tbAutoPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("auto_print", isChecked);
            }
        });

        // The toggle reflects the in-memory Global.speech, not the stored "speech" key.
        if (Global.speech) {
            tb_speech.setChecked(true);
        } else {
            tb_speech.setChecked(false);
        }

        requestData();
    }
    
    /**
     * The connection flags are re-read each time the screen returns. The blu flag takes
     * precedence: then "connect" equal to "no", or absent since the default is "no", shows
     * disconnected. Otherwise cloud mode follows cloudStatus; with neither mode set, the screen
     * shows disconnected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String status = Hawk.get("connect","no");
        cloud = Hawk.get("cloud", false);
        cloudStatus = Hawk.get("cloudStatus", false);
        Log.e("==================","cloudStatus: " + cloudStatus);
        Log.e("==================","status1111111111: " + status);
        if (Hawk.get("blu",false)){
            if("no".equals(status)) {
                tvStatus.setText("未连接");
            }
            else {
                tvStatus.setText("已连接");
            }
        }else if(cloud){
            if (cloudStatus){
                tvStatus.setText("已连接");
            }else {
                tvStatus.setText("未连接");
            }
        }else {
            tvStatus.setText("未连接");
        }
    }

    /**
     * Posts an empty JSON object to biz/shop/shop/info. When error is "0" the response's waimai
     * and contact details are kept; any other error shows the server message. A null body makes
     * the error read throw inside the try, which shows a toast and saves the crash info.
     */
    public void requestData() {
        JSONObject object = new JSONObject();
        final String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("biz/shop/shop/info", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        waimai = data.waimai;
                        // userInfo is cleared first so that repeated refreshes, such as from a
                        // "setting" event, replace the entries instead of appending more.
                        userInfo.clear();
                        userInfo.add(data.contact);
                        userInfo.add(data.mobile);
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    // EventBus 响应一
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "setting" message triggers a refetch; other RefreshEvent messages are ignored.
        // A plain @Subscribe uses EventBus's default mode and runs on the thread that posted the
        // event.
        if (event.getmMsg().equals("setting")) {
            //刷新店铺信息
            requestData();
        }
    }

    /**
     * One handler serves all nine bound clickable ids. An id without a case falls to default and
     * does nothing.
     */
    @OnClick({R.id.title_back, R.id.ll_shop_status, R.id.ll_user_setting, R.id.ll_notice, R.id.tb_speech, R.id.ll_print_setting, R.id.ll_update, R.id.exit_login, R.id.ll_voice_setting})
    public void onClick(View view) {
        // The Intent is created up front, but only the branches that open a screen give it a
        // target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_shop_status:
                intent.setClass(this, ShopStatusActivity.class);
                Bundle bundle = new Bundle();
                // waimai is whatever the last successful requestData stored, so it is null if no
                // response has arrived yet.
                bundle.putSerializable("waimai",waimai);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_user_setting:
                intent.setClass(this, UserSettingActivity.class);
                intent.putStringArrayListExtra("user",userInfo);
                startActivity(intent);
                break;
            case R.id.ll_notice:
                intent.setClass(this, NoticeSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tb_speech:
                // The toggle has already flipped when the click arrives, so isChecked is the new
                // state. Turning speech on does not set Global.speech here; that waits for onInit
                // success and then the data-check result in onActivityResult.
                if (tb_speech.isChecked()) {
                    tts = new TextToSpeech(SettingActivity.this, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS) {
                                checkTts();
                            }
                        }
                    });
                } else {
                    Global.speech = false;
                    Hawk.put("speech", false);
                }
                break;
            case R.id.ll_print_setting:
                intent.setClass(this, SelectPrintSetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_update:
                requestCheckUpdate();
                break;
            case R.id.exit_login:
                // Logout starts LoginActivity before finishAll, then nulls the stored session
                // values and empties the in-memory Api.TOKEN.
                Intent i = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(i);
                ActivityCollector.finishAll();
                Hawk.put("user", null);
                Hawk.put("token", null);
                Hawk.put("upload_token", null);
                Hawk.put("bank",null);
                Api.TOKEN = "";
                break;
            default:
                break;
        }
    }

    //语音检查
    public void checkTts() {
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, CHECK_CODE);
    }
    
    // 语音合成检查结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This relies on tts having been created in the tb_speech branch. If the language data is
        // missing or unsupported, the download dialog opens and the toggle is unchecked so it
        // matches the speech flag, which stays off. If the check fails, the install screen is
        // opened and the toggle is left unchanged.
        if (requestCode == CHECK_CODE) {

            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

                // Locale.CHINA selects the zh_CN voice.
                int result = tts.setLanguage(Locale.CHINA);

                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    //语言数据丢失或不支持
                    DownloadTTSDialog dialog = new DownloadTTSDialog(this);
                    dialog.show();
                    tb_speech.setChecked(false);
                } else {
                    // 检查成功；使用TTS类来合成文本
                    Global.speech = true;
                    Hawk.put("speech", true);
                }
            } else {
                // 检测失败
                Intent installIntent = new Intent();
                installIntent.setAction(
                        TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

    /**
     * Follows the same request and response pattern as requestData, but against
     * client/app/checkupgrade. An update is offered only when the server's biz_version is strictly
     * greater than the installed version.
     */
    private void requestCheckUpdate() {
        JSONObject object = new JSONObject();
        final String data = object.toString();
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.requestData("client/app/checkupgrade", data).enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                try {
                    CustomeroadingIndicatorDialog.dismiss();
                    BizResponse bizResponse = response.body();
                    if (bizResponse.error.equals("0")) {
                        Data data = bizResponse.data;
                        String updateVersion = data.biz_version;
                        // Example: server "1.2.10" against installed "1.2.9" compares 10 with 9 in
                        // the third part, returns 1, and opens the dialog.
                        if (compareVersion(updateVersion, getVersion()) > 0) {
                            showDialog(getString(R.string.是否要更新), data.biz_download);
                        } else {
                            MyToast.getInstance().showToast(getString(R.string.当前已是最新本版), SuperToast.Background.GRAY);
                        }
                    } else {
                        MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                    }
                } catch (Exception e) {
                    ToastUtil.show(getApplication(), getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                CustomeroadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });

    }

    /**
     * The listener passed to setNegativeButton is what starts the download.
     */
    private void showDialog(String title, final String url) {
        RejectReceivingDialog dialog = new RejectReceivingDialog(this);
        dialog.setTitle(title)
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target file is always biz.apk in the external storage root.
                        final File saveFile = new File(Environment.getExternalStorageDirectory(), "biz.apk");
                        HttpRequest.download(url,saveFile
                                , new FileDownloadCallback() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        showProgress();
                                    }

                                    @Override
                                    public void onProgress(int progress, long networkSpeed) {
                                        super.onProgress(progress, networkSpeed);
                                        // The dialog's max is never set, so progress is measured
                                        // against ProgressDialog's default of 100.
                                        downloadDialog.setProgress(progress);
                                    }

                                    @Override
                                    public void onFailure() {
                                        super.onFailure();
                                        // This qualified call reaches the activity's own dismiss,
                                        // which closes the progress dialog.
                                        SettingActivity.this.dismiss();
                                        Toast.makeText(getBaseContext(),"下载失败",Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onDone() {
                                        super.onDone();
                                        SettingActivity.this.dismiss();
                                        // A file that fails the signature check is deleted and
                                        // reported as a failure. The installer therefore opens
                                        // only for an APK with this package name whose signatures
                                        // equal the running app's.
                                        if (!hasSameSignature(saveFile)) {
                                            saveFile.delete();
                                            Toast.makeText(getBaseContext(),"下载失败",Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Toast.makeText(getBaseContext(),"下载成功",Toast.LENGTH_SHORT).show();
                                        openFile(saveFile);
                                    }
                                });
                    }
                }).show();
    }
    
    private void showProgress() {
        downloadDialog.show();
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, carries at
     * least one signature, and matches the installed signature array element by element in order.
     * Any exception counts as false.
     */
    private boolean hasSameSignature(File file) {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo archive = manager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares dot-separated parts numerically and pads the shorter version with zeros, returning
     * the first nonzero Long.compare. For example, "1.2" against "1.2.0" gives 0, and "1.10"
     * against "1.9" gives a positive result.
     */
    private int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private long versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Non-digits are stripped before parsing, so "3-beta" reads as 3 and "rc" as 0. A part
        // longer than 19 digits overflows long and parseLong throws, which the caller's catch
        // handles.
        String digits = parts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private void dismiss() {
        // The null check keeps this call harmless even if the dialog was never built.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Returns the installed versionName, or an empty string when the lookup throws.
     */
    public String getVersion() {

        String versionName = "";
        try {
            // ---get the package info---
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void openFile(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        //设置intent的data和Type属性。
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        //跳转
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the EventBus registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
