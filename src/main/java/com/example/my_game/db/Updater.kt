package com.example.my_game.db

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager

import com.example.my_game.BuildConfig

/**
 * Asks the card server for its newest version code. When it is higher than this build's, the
 * activity shows a dialog that offers the new version's download; else nothing happens.
 */
class Updater(private val context: Context, private val activity: Activity) {
    fun checkUpdates() {
        Thread {
            try {
                val address = "${PreferenceManager.getDefaultSharedPreferences(context).getString("address", "")}"
                val versionCode = request("${address}handle_connection.php?action=version").trim().toInt()
                if (versionCode > BuildConfig.VERSION_CODE) {
                    activity.runOnUiThread {
                        AlertDialog.Builder(activity)
                            .setTitle("Update")
                            .setMessage("A new version ($versionCode) can be downloaded.")
                            .setPositiveButton("Download") { _, _ ->
                                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${address}my_game.apk")))
                            }
                            .setNegativeButton("Later", null)
                            .show()
                    }
                }
            } catch (e: Exception) {
                Log.e("Error", e.toString())
            }
        }.start()
    }
}
