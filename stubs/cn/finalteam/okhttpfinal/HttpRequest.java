// Stand-in for HttpRequest (cn.finalteam.okhttpfinal): a multipart POST whose JSON answer goes to a
// BaseHttpRequestCallback, and a file download with progress, both over OkHttpFinal's client,
// callbacks on the main thread.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {

    private static void onMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static <T> void post(String url, RequestParams params, final BaseHttpRequestCallback<T> callback) {
        Request request = new Request.Builder().url(url).post(params.toBody()).build();
        OkHttpFinal.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(BaseHttpRequestCallback.ERROR_NETWORK, String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                final int code = response.code();
                Object result = null;
                String error = null;
                try {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        error = response.message();
                    } else if (callback.getResultType() == String.class) {
                        result = body;
                    } else {
                        result = new Gson().fromJson(body, callback.getResultType());
                        if (result == null) {
                            error = "empty answer";
                        }
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    response.close();
                }
                final Object value = result;
                final String msg = error;
                onMain(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        if (msg == null) {
                            callback.onSuccess(response.headers(), (T) value);
                        } else {
                            callback.onFailure(response.isSuccessful() ? BaseHttpRequestCallback.ERROR_PARSE : code, msg);
                        }
                    }
                });
            }
        });
    }

    public static void download(String url, final File target, final FileDownloadCallback callback) {
        callback.onStart();
        Request request = new Request.Builder().url(url).build();
        OkHttpFinal.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean done = false;
                try {
                    ResponseBody body = response.body();
                    if (response.isSuccessful()) {
                        save(body, target, callback);
                        done = true;
                    }
                } catch (IOException e) {
                    target.delete();
                } finally {
                    response.close();
                }
                final boolean ok = done;
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onDone();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    private static void save(ResponseBody body, File target, final FileDownloadCallback callback) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long total = body.contentLength();
        long read = 0;
        long start = SystemClock.elapsedRealtime();
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(target);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                final int progress = total > 0 ? (int) (read * 100 / total) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    long seconds = Math.max(1, (SystemClock.elapsedRealtime() - start) / 1000);
                    final long speed = read / seconds;
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progress, speed);
                        }
                    });
                }
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
