/*
 * Drives the players screen: adding and removing players, which gender symbol is highlighted,
 * which avatar each player gets, and the checks made before a game can start. playersScreen and
 * addPlayer are also used by StartGameActivityTest. That test relies on their gameMode extra and
 * on the order of their taps.
 */
package com.example.my_game

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.example.my_game.db.Card
import com.example.my_game.db.DataBaseHelperPlayer
import com.example.my_game.db.GameMode
import com.example.my_game.db.Gender
import com.example.my_game.db.Mode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddPlayerActivityTest {
    @Test
    fun playersAreAddedWithTheirAvatarsAndRemoved() {
        val screen = playersScreen()
        screen.addPlayer("")
        assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast())
        screen.addPlayer("Anna", Gender.FEMALE)
        assertEquals(R.drawable.on_gender_select, shadowOf(screen.findViewById<View>(R.id.femaleSymbol).background).createdFromResId)
        assertEquals(R.drawable.on_gender_unselect, shadowOf(screen.findViewById<View>(R.id.maleSymbol).background).createdFromResId)
        screen.addPlayer("Ben")
        screen.addPlayer("Carl")
        // A repeated name is refused, so only three players are stored below.
        screen.addPlayer("Anna")
        assertEquals("Name must be unique", ShadowToast.getTextOfLatestToast())

        val players = DataBaseHelperPlayer(context).readData()
        assertEquals(listOf("Anna", "Ben", "Carl"), players.map { it.name })
        assertEquals(listOf(Gender.FEMALE, Gender.MALE, Gender.MALE), players.map { it.gender })
        // A female gets one of the two female drawables. The two males get the two male drawables,
        // one each, since the set must hold both.
        assertTrue(players[0].drawableId in setOf(R.drawable.female1, R.drawable.female2))
        assertEquals(setOf(R.drawable.male1, R.drawable.male2), setOf(players[1].drawableId, players[2].drawableId))

        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewAddPlayer)
        // The list shows the newest player first while the database keeps insertion order, so row
        // 1 is Ben in both.
        assertEquals(listOf("Carl", "Ben", "Anna"), (0..2).flatMap { list.texts(it, R.id.gameModeName) })
        assertEquals(players[1].drawableId, shadowOf(list.row(1).findViewById<android.widget.ImageView>(R.id.imageView).drawable).createdFromResId)
        // Removing the middle row must drop Ben from the list and from the database, and keep the
        // other two in their own orders.
        list.row(1).findViewById<View>(R.id.removeButton).tap()
        assertEquals(listOf("Carl", "Anna"), (0..1).flatMap { list.texts(it, R.id.gameModeName) })
        assertEquals(listOf("Anna", "Carl"), DataBaseHelperPlayer(context).readData().map { it.name })
    }

    @Test
    fun aGameStartsOnlyWithACardOfTheModeAndAPlayer() {
        // With resumable cleared, the resume button must stay hidden until a game is started
        // below.
        resumable = false
        val screen = playersScreen()
        val resumeButton = screen.findViewById<View>(R.id.resumeGameButton)
        assertEquals(View.GONE, resumeButton.visibility)

        // A DIRTY card has mode 1, above the modeInt 0 of Harmlos, so it does not count and the
        // start is refused.
        addDefaultCard(Card(1, "Tanze", "-", 1, mode = Mode.DIRTY))
        screen.findViewById<View>(R.id.button3).tap()
        assertEquals("You need to add at least one card for the specified mode", ShadowToast.getTextOfLatestToast())

        // This card takes Card's default mode, which passes the mode check, so the next refusal is
        // for the missing player.
        addDefaultCard(Card(2, "Singe", "-", 1))
        screen.findViewById<View>(R.id.button3).tap()
        assertEquals("You need to add at least one player first", ShadowToast.getTextOfLatestToast())

        screen.addPlayer("Anna")
        screen.findViewById<View>(R.id.button3).tap()
        // A fresh start passes resume false and hands on the gameMode extra of the players screen.
        // Only then does the resume button show.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(StartGameActivity::class.java.name, intent.component!!.className)
        assertFalse(intent.getBooleanExtra("resume", true))
        assertEquals("Harmlos", (intent.getSerializableExtra("gameMode") as GameMode).modeName)
        assertEquals(View.VISIBLE, resumeButton.visibility)
    }
}

/** The players screen as the main screen opens it, with Harmlos selected. */
fun playersScreen(): AddPlayerActivity = start(AddPlayerActivity::class.java,
    Intent(context, AddPlayerActivity::class.java).putExtra("gameMode", GameMode(0, "Harmlos", 0, true)))

/**
 * Fills the name, taps a gender symbol, then taps add. Any gender other than FEMALE taps the male
 * symbol, so this helper cannot make NEUTRAL players.
 */
fun AddPlayerActivity.addPlayer(name: String, gender: Gender = Gender.MALE) {
    findViewById<EditText>(R.id.editInputName).setText(name)
    findViewById<View>(if (gender == Gender.FEMALE) R.id.femaleSymbol else R.id.maleSymbol).tap()
    findViewById<View>(R.id.button).tap()
}
