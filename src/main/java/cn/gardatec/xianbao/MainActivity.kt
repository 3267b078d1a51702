/*
 * Flutter activity that sets the status bar colour to the splash background colour once the base
 * onCreate has run.
 */
package cn.gardatec.xianbao

import android.os.Bundle

import androidx.core.content.ContextCompat

import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.splash_bg_color)
    }
}
