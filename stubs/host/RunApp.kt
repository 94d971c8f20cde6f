/*
 * Stands in for the phone that starts the app. Run under Robolectric, the host, it starts the stand-in
 * API server on the port of the fenvira.host setting, opens the manifest's launcher activity and follows
 * each screen the app opens next, printing the text it shows.
 * Start: mvn -B test -Dtest=RunApp
 */
package stubs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        val server = ApiServer(URI(System.getProperty("fenvira.host")).port, Path.of("stubs/server/apps.tsv"))
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            intent = null
            val end = System.currentTimeMillis() + 10_000
            while (intent == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                intent = shadowOf(app).nextStartedActivity
            }
            println("== " + screen.simpleName + ": " + texts(activity.window.decorView).joinToString(" | "))
        }
        server.stop()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
