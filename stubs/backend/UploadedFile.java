/*
 * Part of the stand-in for the app's server (see BackendServer): a file part of a multipart request.
 */
package backend;

public class UploadedFile {
    public final String field;
    public final String filename;
    public final String contentType;
    public final byte[] bytes;

    public UploadedFile(String field, String filename, String contentType, byte[] bytes) {
        this.field = field;
        this.filename = filename;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
