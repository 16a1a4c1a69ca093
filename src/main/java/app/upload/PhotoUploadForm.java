/*
 * Groups the upload inputs in final fields; masterId is kept as a String, not an int.
 */
package app.upload;

import java.io.File;

/**
 * The profile photo upload: the master's token, the master id and the picked image file.
 */
public final class PhotoUploadForm {
    public final String token;
    public final String masterId;
    public final File file;

    public PhotoUploadForm(String token, String masterId, File file) {
        this.token = token;
        this.masterId = masterId;
        this.file = file;
    }
}
