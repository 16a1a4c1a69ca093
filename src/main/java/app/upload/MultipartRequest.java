/*
 * Bundles the three values a multipart upload call takes into final fields, fixed at construction,
 * so they travel together.
 */
package app.upload;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * What the photo upload sends: the Authorization header value, the master id as a text part and
 * the image part.
 */
public final class MultipartRequest {
    public final String authorization;
    public final RequestBody body;
    public final MultipartBody.Part part;

    public MultipartRequest(String authorization, RequestBody body, MultipartBody.Part part) {
        this.authorization = authorization;
        this.body = body;
        this.part = part;
    }
}
