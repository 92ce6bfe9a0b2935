/*
 * Three choices a picture dialog reports: take a picture, choose one, or cancel.
 */
package com.velnetix.makeme.android.model.listeners;

public interface PictureDialogListener {
    void takePictureIfAllowed();
    void choosePicture();
    void cancel();
}
