/*
 * Unrelated static helpers: crash logging to files, conversion between second-based timestamps and
 * date text, JPEG downscaling, a map-coordinate conversion, phone dialing after confirmation, and
 * small string and size checks. The date helpers use Locale.CHINA and the device's default time
 * zone.
 */
package com.pelsanex.communitybiz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.pelsanex.communitybiz.widget.MyApplicaton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具方法
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * 经纬度
     */
    public static class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * 把异常信息写到文件（应用目录下 crash/），便于排查
     */
    public static void saveCrashInfo2File(Throwable ex) {
        Log.e(TAG, "出现异常", ex);
        // Without the application context there is no folder, so the error stays only in the log.
        Context context = MyApplicaton.getAppContext();
        if (context == null) {
            return;
        }
        File dir = context.getExternalFilesDir("crash");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "crash");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        // The millisecond suffix keeps two crashes in the same second from sharing a file name.
        File file = new File(dir, "crash-" + time + "-" + System.currentTimeMillis() + ".log");
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new FileWriter(file));
            ex.printStackTrace(pw);
        } catch (Exception e) {
            Log.e(TAG, "写入异常文件失败", e);
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }

    /**
     * 服务器时间戳（秒）转成日期字符串
     * @param time   时间戳，单位秒
     * @param format 如 "yyyy-MM-dd HH:mm"
     */
    public static String convertDate(String time, String format) {
        // Empty or null input gives "", and input that is not a number comes back unchanged.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            long seconds = Long.parseLong(time.trim());
            // Seconds are multiplied by 1000 because Date takes milliseconds.
            return new SimpleDateFormat(format, Locale.CHINA).format(new Date(seconds * 1000L));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * 日期字符串转成时间戳（秒），与 convertDate 相反
     * @param time   如 "2017-05-01"
     * @param format 如 "yyyy-MM-dd"
     */
    public static String convertTime(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(format, Locale.CHINA).parse(time.trim());
            // Dividing by 1000 drops any fraction of a second. An unparsable date returns ""
            // rather than the input, unlike convertDate.
            return String.valueOf(date.getTime() / 1000L);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Date 转成字符串
     */
    public static String getTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 压缩图片：最长边不超过 1280，JPEG 质量 80，写到 outPath
     */
    public static void compressPicture(String srcPath, String outPath) {
        if (TextUtils.isEmpty(srcPath) || !new File(srcPath).exists()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int max = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample until the longest side fits in 1280. A 4000-pixel side tests 4000,
        // then 2000, then 1000, so the sample is 4, while a 1300-pixel side halves to 650.
        while (max / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            Log.e(TAG, "压缩图片失败", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            // Recycled in finally, so the pixel memory is freed whether or not writing succeeded.
            bitmap.recycle();
        }
    }

    /**
     * 高德（GCJ-02）坐标转百度（BD-09）坐标
     */
    public static LatLng gaode_bd_encrypt(double gg_lat, double gg_lon) {
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        // Latitude comes in first, but the math treats longitude as x and latitude as y, and the
        // result is returned as latitude then longitude.
        double x = gg_lon, y = gg_lat;
        // Converts to polar form, nudges the radius and angle by small sine and cosine terms, then
        // adds fixed offsets to longitude and latitude.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lon);
    }

    /**
     * 字符串为空（null、空白或 "null"）
     */
    public static boolean isEmpty(String str) {
        // Trims before comparing, so " NULL " also counts as empty.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 确认后拨打电话
     * @param message 确认提示
     * @param phone   电话号码
     */
    public static void dialPhone(final Context context, String message, final String phone) {
        // An empty number is reported with a toast, and no dialog opens.
        if (isEmpty(phone)) {
            ToastUtil.show(context, "电话号码为空");
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("tel:" + phone.trim());
                        try {
                            // ACTION_CALL dials at once and throws SecurityException without the
                            // call permission; the fallback opens the dialer with the number
                            // filled in.
                            context.startActivity(new Intent(Intent.ACTION_CALL, uri));
                        } catch (SecurityException e) {
                            // 没有拨号权限时打开拨号盘
                            context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
                        }
                    }
                })
                .show();
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNumber(String mobile) {
        // After trimming, requires exactly 11 digits, starting with 1 and then a digit from 3 to
        // 9. "13800000000" passes, while "12800000000" does not.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile.trim());
    }

    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 is 4.5 and becomes 5
        // instead of 4.
        return (int) (dip * density + 0.5f);
    }
}
