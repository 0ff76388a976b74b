/*
 * Start screen: it lists three fixed game modes in a RecyclerView and opens the card editor or the
 * player screen, passing the mode the adapter marks as selected. On creation it installs a
 * process-wide crash handler first. It then refreshes a server address on a background thread
 * through DataBaseHelperCards.updateAddress. The crash handler later reads an "address" preference
 * to report the failure before the process exits.
 */
package com.example.my_game

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.my_game.db.DataBaseHelperCards
import com.example.my_game.db.GameMode
import com.example.my_game.db.request
import com.example.my_game.recyclerView.RecyclerViewGameModeAdapter

import java.net.URLEncoder

import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {

    /**
     * The order matters: sendAddPlayer uses adapter.selectedId as an index into this list, so
     * position 0 is "Harmlos", 1 "Versaut" and 2 "Unspielbar".
     */
    private val gameModes: List<GameMode> = listOf(
        GameMode(0, "Harmlos", 0,true),
        GameMode(0, "Versaut", 1),
        GameMode(0, "Unspielbar", 2))
    private lateinit var data: List<GameMode>
    private lateinit var adapter: RecyclerViewGameModeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Installed before any other work, so an exception thrown later on any thread without its
        // own handler goes through catchError.
        catchError()
        // The request runs off the main thread because Android rejects network calls there. Any
        // failure is swallowed, and updateAddress is then never called.
        Thread {
            try {
                // Newlines are stripped so the fetched text can be used directly as a URL prefix.
                val address = request("https://files.example/game_app/ip.txt").replace("\n", "")
                DataBaseHelperCards(this).updateAddress(address, this)
            } catch (_: Exception) {
            }
        }.start()

        val recyclerViewGameMode = findViewById<RecyclerView>(R.id.recyclerViewGameMode)
        recyclerViewGameMode.layoutManager = LinearLayoutManager(this)
        data = gameModes
        adapter = RecyclerViewGameModeAdapter(data, this)
        recyclerViewGameMode.adapter = adapter
    }

    private fun catchError() {
        // The handler cannot report from the crashed thread itself, so it starts a new thread.
        // That thread sends the URL-encoded thread and throwable text to the stored address plus
        // "report_issue.php", then finishes the activity and exits with status 1.
        Thread.setDefaultUncaughtExceptionHandler { thread: Thread?, throwable: Throwable? ->
            Thread {
                try {
                    val address = PreferenceManager.getDefaultSharedPreferences(this).getString("address", "").toString()
                    // A missing key yields the default "", so no report is attempted. A failed
                    // report is ignored, so the exit below still runs.
                    if (address != ""){
                        request("${address}report_issue.php?thread=${URLEncoder.encode("$thread", "UTF-8")}&throwable=${URLEncoder.encode("$throwable", "UTF-8")}")
                    }
                } catch (_: Exception) {
                }
                finish()
                exitProcess(1)
            }.start()
        }
    }

    fun sendAddCards(view: View) {
        startActivity(
            Intent(this, AddCardActivity::class.java)
        )
    }

    fun sendAddPlayer(view: View) {
        val intent = Intent(this, AddPlayerActivity::class.java)
        // Throws if selectedId lies outside 0..2.
        intent.putExtra("gameMode", gameModes[adapter.selectedId])

        startActivity(
            intent
        )
    }
}
