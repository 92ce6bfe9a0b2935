// The host's part of starting the app under Robolectric (no device here): starts the stand-ins, launches
// SplashActivity, starts each activity it hands on as Android would, prints the screen reached and writes
// a screenshot of it to target/screen.png. Run it with: mvn -B test -Dtest=StartApp
package stubs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.velnetix.makeme.android.ui.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val standIns = StandIns.start()
        try {
            var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            while (true) {
                ShadowLooper.idleMainLooper()
                val next = shadowOf(activity).nextStartedActivity ?: break
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                        .setup().get()
            }
            ShadowLooper.idleMainLooper()
            println("screen reached: " + activity.javaClass.simpleName)
            println("screenshot: " + screenshot(activity).absolutePath)
        } finally {
            standIns.stop()
        }
    }

    private fun screenshot(activity: Activity): File {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
