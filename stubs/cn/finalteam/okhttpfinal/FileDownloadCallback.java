// Stand-in for FileDownloadCallback (cn.finalteam.okhttpfinal): the steps of HttpRequest.download, on the main thread.
package cn.finalteam.okhttpfinal;

public class FileDownloadCallback {

    public void onStart() {
    }

    /** progress 0-100, networkSpeed 字节/秒 */
    public void onProgress(int progress, long networkSpeed) {
    }

    public void onDone() {
    }

    public void onFailure() {
    }
}
