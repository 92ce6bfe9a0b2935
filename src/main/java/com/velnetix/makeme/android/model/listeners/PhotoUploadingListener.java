/*
 * Upload outcome callbacks; success passes the target URL string, and failure passes nothing.
 */
package com.velnetix.makeme.android.model.listeners;

public interface PhotoUploadingListener {
    void pictureUploaded(String targetUrl);
    void pictureNotUploaded();
}
