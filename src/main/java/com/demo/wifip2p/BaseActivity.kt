package com.demo.wifip2p

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Screen base: keeps MyApp.activityIs on the screen in front, and gives screens a toast and a
 * start by class.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        // Set on every resume, so it names the last screen resumed; nothing here clears it.
        MyApp.activityIs = this
    }

    fun showToast(message: String) {
        ToastUtils.makeToast(this, message)
    }

    fun startActivity(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass))
    }
}
