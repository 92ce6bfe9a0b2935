/*
 * Holds a bitmap together with its caption; both fields are final and set only in the constructor,
 * so a pair never changes once it is made.
 */
package com.velnetix.makeme.android.model;

import android.graphics.Bitmap;

public class ImageTextPair {

    private final Bitmap image;
    private final String text;

    public ImageTextPair(Bitmap image, String text) {
        this.image = image;
        this.text = text;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
