/*
 * Application class that installs MultiDex support while its base context is being attached.
 */
package cn.gardatec.xianbao

import android.content.Context

import androidx.multidex.MultiDex

import io.flutter.app.FlutterApplication

class AppApplication : FlutterApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

}
