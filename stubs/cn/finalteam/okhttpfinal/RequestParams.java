// Stand-in for RequestParams (cn.finalteam.okhttpfinal): the text fields and files of a multipart form.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {

    private final MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public void addFormDataPart(String key, String value) {
        form.addFormDataPart(key, value == null ? "" : value);
    }

    public void addFormDataPart(String key, File file) {
        if (file == null || !file.exists()) {
            return; // 没有的文件不发 (如已在服务器上的图片地址)
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        form.addFormDataPart(key, file.getName(), RequestBody.create(mediaType, file));
    }

    RequestBody toBody() {
        return form.build();
    }
}
