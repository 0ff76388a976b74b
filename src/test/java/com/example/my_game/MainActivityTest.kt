/*
 * Checks the mode list on the main screen. The chosen mode must travel as the gameMode extra to
 * the players screen. With no row tapped, the first mode, Harmlos, is passed.
 */
package com.example.my_game

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.my_game.db.GameMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun dropCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(null)

    @Test
    fun modesAreListedAndTheSelectedOneGoesToThePlayersScreen() {
        val main = start(MainActivity::class.java)
        val modes = main.findViewById<RecyclerView>(R.id.recyclerViewGameMode)
        assertEquals(listOf("Harmlos", "Versaut", "Unspielbar"), (0..2).flatMap { modes.texts(it, R.id.gameModeName) })

        main.findViewById<View>(R.id.addPlayer).tap()
        assertEquals("Harmlos", follow(main, AddPlayerActivity::class.java).gameModeExtra().modeName)

        // Row 2 selects Unspielbar, whose modeInt 2 admits all three card modes.
        modes.row(2).tap()
        main.findViewById<View>(R.id.addPlayer).tap()
        val mode = follow(main, AddPlayerActivity::class.java).gameModeExtra()
        assertEquals("Unspielbar", mode.modeName)
        assertEquals(2, mode.modeInt)

        main.click("Add cards")
        follow(main, AddCardActivity::class.java)
    }

    private fun AddPlayerActivity.gameModeExtra() = intent.getSerializableExtra("gameMode") as GameMode
}
