/*
 * Prints instead of asserting: after Robolectric builds MainActivity through its full startup,
 * each show sends one method call over a channel and prints the call, the reply Dart would get,
 * and the data and extras of any activity that call started.
 */
package cn.gardatec.xianbao

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The start: launches MainActivity as Android does and plays the Dart side on both channels. */
@RunWith(RobolectricTestRunner::class)
class AppExample {
    @Test
    fun run() {
        // Sends android.util.Log output, such as the SDK init messages, to the console beside the
        // printed replies.
        ShadowLog.stream = System.out
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("application: ${activity.application.javaClass.name}")
        fun show(channel: String, method: String, vararg arguments: Pair<String, Any>) {
            println("$channel.$method${arguments.toMap()} -> ${activity.call(channel, method, *arguments)}")
            // nextStartedActivity takes the intent off Robolectric's queue, so each line shows
            // only what this call started.
            shadowOf(activity).nextStartedActivity?.let { println("  opened ${it.data} ${it.extras}") }
        }
        show("flutter_baichuan", "init", "pid" to "mm_1_2_3", "adzoneId" to "3", "appkey" to "12345678")
        show("flutter_baichuan", "setTaokeSync", "sync" to true)
        show("flutter_baichuan", "isAppInstalled")
        show("flutter_baichuan", "openByUrl", "uri" to "https://s.click.taobao.com/t?e=1")
        show("flutter_kepler", "init", "appkey" to "jdkey", "keySecret" to "jdsecret")
        show("flutter_kepler", "isAppInstalled")
        show("flutter_kepler", "openByUrl", "uri" to "https://item.jd.com/100.html")
    }
}
