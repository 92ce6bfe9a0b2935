// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves: an ImageView
// whose setScale zooms the picture about its centre. Only the members the app calls are here.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Zooms to the given scale, 1 showing the picture as its scale type lays it out. */
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
