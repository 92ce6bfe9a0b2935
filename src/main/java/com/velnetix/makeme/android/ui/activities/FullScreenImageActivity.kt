/*
 * Shows a single picture full screen in a zoomable PhotoView, loading it from the URL passed in
 * the "extra_post_url_image" intent extra.
 */
package com.velnetix.makeme.android.ui.activities

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.github.chrisbanes.photoview.PhotoView
import com.velnetix.makeme.android.R
import com.velnetix.makeme.android.utils.ViewsUtils

class FullScreenImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_image)
        val imageUrl =
            intent.getStringExtra("extra_post_url_image")
        ViewsUtils.loadPicture(this, imageUrl, findViewById<PhotoView>(R.id.full_screen_image))
        // Resetting to scale 1 with FIT_CENTER makes the picture start unzoomed and fully visible.
        findViewById<PhotoView>(R.id.full_screen_image).setScale(1f)
        findViewById<PhotoView>(R.id.full_screen_image).scaleType = ImageView.ScaleType.FIT_CENTER

    }
}
