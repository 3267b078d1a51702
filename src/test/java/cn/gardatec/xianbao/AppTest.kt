/*
 * Drives the app as Dart would: each test builds MainActivity through Robolectric, and call hands
 * a MethodCall straight to the engine's messenger, returning what the handler passed to success,
 * or NOT_IMPLEMENTED when none answers. Results are then read from state the SDK objects record,
 * Robolectric's queue of started intents, its package manager and the log.
 */
package cn.gardatec.xianbao

import android.content.pm.PackageInfo
import cn.gardatec.flutter_baichuan.FlutterBaichuanHandler
import cn.gardatec.flutter_kepler.FlutterKeplerHandler
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.kepler.jd.login.KeplerApiManager
import io.flutter.plugin.common.BinaryMessenger.Companion.NOT_IMPLEMENTED
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Plays the Dart side. */
fun MainActivity.call(channel: String, method: String, vararg arguments: Pair<String, Any>): Any? =
    flutterEngine.binaryMessenger.send(channel, MethodCall(method, mapOf(*arguments)))

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val baichuan = "flutter_baichuan"
    private val kepler = "flutter_kepler"
    // Registers a package with Robolectric's package manager, so getInstalledPackages lists it for
    // the isAppInstalled checks.
    private fun install(name: String) = shadowOf(activity.packageManager).installPackage(PackageInfo().also { it.packageName = name })
    // Answers in channel order, Baichuan then Kepler: [false, true] means only Kepler's check
    // found its package.
    private fun installed() = listOf(baichuan, kepler).map { activity.call(it, "isAppInstalled") }

    @Test
    fun startsWithBothPluginsRegistered() {
        assertTrue(activity.application is AppApplication)
        assertEquals(activity.getColor(R.color.splash_bg_color), activity.window.statusBarColor)
        assertTrue(ShadowLog.getLogsForTag("FlutterBaichuanPlugin").any { it.msg == "AlibcTradeSDK init success" })
        assertEquals(listOf(false, false), installed())
    }

    @Test
    fun baichuanOpensTheLinkWithTheTaokeParamsOfInit() {
        assertEquals("success", activity.call(baichuan, "init", "pid" to "mm_1", "adzoneId" to "456", "appkey" to "k1"))
        assertEquals("success", activity.call(baichuan, "openByUrl", "uri" to "https://s.click.taobao.com/t?e=9"))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("https://s.click.taobao.com/t?e=9", intent.dataString)
        // pid, adzoneid and taokeAppkey repeat the init arguments; clientType, openType and
        // backUrl come from the plugin itself, since no call passes them.
        assertEquals(listOf("mm_1", "456", "k1", "taobao", "Native", "alisdk://"),
            listOf("pid", "adzoneid", "taokeAppkey", "clientType", "openType", "backUrl").map { intent.getStringExtra(it) })
        // A missing appkey or uri gets no error reply: the NullPointerException escapes call
        // itself.
        assertThrows(NullPointerException::class.java) { activity.call(baichuan, "init", "pid" to "p", "adzoneId" to "a") }
        assertThrows(NullPointerException::class.java) { activity.call(baichuan, "openByUrl") }
    }

    @Test
    fun baichuanSetTaokeSyncReachesTheSdk() {
        assertEquals("success", activity.call(baichuan, "setTaokeSync", "sync" to true))
        assertTrue(AlibcTradeSDK.taokeSync)
    }

    @Test
    fun keplerInitAndOpenByUrlReachTheSdk() {
        assertEquals("success", activity.call(kepler, "init", "appkey" to "jk", "keySecret" to "js"))
        assertEquals("jk" to "js", KeplerApiManager.keys)
        // Without keySecret the call throws before reaching the SDK, so the keys of the first init
        // stay.
        assertThrows(NullPointerException::class.java) { activity.call(kepler, "init", "appkey" to "other") }
        assertEquals("jk" to "js", KeplerApiManager.keys)
        assertEquals("success", activity.call(kepler, "openByUrl", "uri" to "https://item.jd.com/7.html"))
        assertEquals("https://item.jd.com/7.html", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun isAppInstalledLooksForEachAppAndAnswersFalseWithoutActivity() {
        install("com.jingdong.app.mall")
        assertEquals(listOf(false, true), installed())
        install("com.taobao.taobao")
        assertEquals(listOf(true, true), installed())
        FlutterBaichuanHandler.instance.activity = null
        FlutterKeplerHandler.getInstance().setActivity(null)
        assertEquals(listOf(false, false), installed())
    }

    @Test
    fun otherMethodsAreNotImplemented() {
        // The second call names a method only the Baichuan channel knows, so the channels share no
        // methods; the reply is the very NOT_IMPLEMENTED object.
        assertSame(NOT_IMPLEMENTED, activity.call(baichuan, "login"))
        assertSame(NOT_IMPLEMENTED, activity.call(kepler, "setTaokeSync", "sync" to true))
    }

    @Test
    fun handlersFollowTheActivityAndChannelsCloseWithTheEngine() {
        // recreate destroys the activity as a configuration change and builds a new one with a new
        // engine, whose plugins attach to the new activity.
        controller.recreate()
        assertSame(controller.get(), FlutterBaichuanHandler.instance.activity)
        assertEquals(false, FlutterKeplerHandler.getInstance().isAppInstalled())
        // activity still names the first activity, whose engine detached its plugins on destroy,
        // so its channels no longer answer.
        assertEquals(listOf(NOT_IMPLEMENTED, NOT_IMPLEMENTED), installed())
        // Destroying without a configuration change leaves both handlers without an activity, so
        // Kepler's check throws again.
        controller.pause().stop().destroy()
        assertNull(FlutterBaichuanHandler.instance.activity)
        assertThrows(NullPointerException::class.java) { FlutterKeplerHandler.getInstance().isAppInstalled() }
    }
}
