/*
 * Plays games on the game screen, started from the players screen with Anna, Ben and Carl, who
 * take turns in that order. Each tap is followed by two seconds of main-looper time so that the
 * card change has run before the header and card texts are read. Counts are read from the shared
 * game when the header shows the next player instead of the one who acted.
 */
package com.example.my_game

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.my_game.db.Card
import com.example.my_game.db.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartGameActivityTest {
    private lateinit var players: AddPlayerActivity

    /** Anna, Ben and Carl added on the players screen, then the game started from there. */
    private fun startGame(card: Card): StartGameActivity {
        addDefaultCard(card)
        players = playersScreen()
        players.addPlayer("Anna", Gender.FEMALE)
        players.addPlayer("Ben")
        players.addPlayer("Carl")
        players.findViewById<View>(R.id.button3).tap()
        // The first two seconds let the first card finish appearing.
        return follow(players, StartGameActivity::class.java).also { turnEnds() }
    }

    private fun turnEnds() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun StartGameActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun StartGameActivity.header() = listOf(text(R.id.player), text(R.id.playerSipCount), text(R.id.playerTaskCount))

    private fun StartGameActivity.press(id: Int) {
        // A tap on a disabled button would do nothing and the test would go on silently, so the
        // button is checked first.
        assertTrue(findViewById<View>(id).isEnabled)
        findViewById<View>(id).tap()
        turnEnds()
    }

    @Test
    fun playersTakeTurnsWithFilledCardsAndTheirCounts() {
        val screen = startGame(Card(1, "Stoße mit %RP% an", "2 Schlücke trinken", 2))
        assertEquals(listOf("Anna", "0", "0"), screen.header())
        // %RP% is filled with a player other than Anna, so Ben or Carl.
        assertTrue(screen.text(R.id.task1), screen.text(R.id.task1) in setOf("Stoße mit Ben an", "Stoße mit Carl an"))
        assertEquals(listOf("or", "2 Schlücke trinken"), listOf(screen.text(R.id.or), screen.text(R.id.task2)))

        screen.press(R.id.doButton)
        // The header moves to the next player at once. Anna's new task count shows only when her
        // turn comes round again.
        assertEquals(listOf("Ben", "0", "0"), screen.header())
        screen.press(R.id.drinkButton)
        assertEquals(listOf("Carl", "0", "0"), screen.header())
        screen.press(R.id.doButton)
        assertEquals(listOf("Anna", "0", "1"), screen.header())
        screen.press(R.id.doButton)
        // Ben's drink of the card's 2 sips shows when his turn returns.
        assertEquals(listOf("Ben", "2", "0"), screen.header())
    }

    @Test
    fun doCanBeTappedBeforeTheFirstCardHasFlippedIn() {
        startGame(Card(1, "Singe", "1 Schluck trinken", 1))
        // A second start from the players screen. Its intent is built into the activity by hand
        // below.
        players.findViewById<View>(R.id.button3).tap()
        // In the foreground, before its first frame: the first card has not flipped in yet.
        val screen = Robolectric.buildActivity(StartGameActivity::class.java, shadowOf(players).nextStartedActivity).create().start().resume().get()
        screen.findViewById<View>(R.id.doButton).tap()
        // Anna, first in turn, is credited with the task even though her card had not appeared.
        assertEquals(listOf(1, 0, 0), game!!.playerList.map { it.taskCount })
    }

    @Test
    fun aCardWithoutASecondTaskOrSipsShowsTheFirstTaskAlone() {
        val screen = startGame(Card(1, "Erzähle einen Witz", "-", 0))
        // A second task of "-" and a drink of 0 leave "or" and the second task blank, and hide the
        // drink button.
        assertEquals(listOf("Erzähle einen Witz", "", ""), listOf(screen.text(R.id.task1), screen.text(R.id.or), screen.text(R.id.task2)))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.drinkButton).visibility)
    }

    @Test
    fun aResumedGameTakesInAndOutThePlayersAndKeepsTheCounts() {
        // Anna drinks her 1 sip, and Ben is next.
        startGame(Card(1, "Singe", "1 Schluck trinken", 1)).press(R.id.drinkButton)
        players.addPlayer("Dora", Gender.FEMALE)
        // With Dora on top of the newest-first list, the rows are Dora, Carl, Ben, Anna, so row 1
        // removes Carl.
        players.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewAddPlayer).row(1)
            .findViewById<View>(R.id.removeButton).tap()
        players.findViewById<View>(R.id.resumeGameButton).tap()

        val resumed = follow(players, StartGameActivity::class.java).also { turnEnds() }
        // The stored order is now Anna, Ben, Dora. As in Game.updatePlayer, the turn becomes Ben's
        // index 1, so Ben is still on, Dora follows, and then Anna with her sip.
        assertEquals(listOf("Ben", "0", "0"), resumed.header())
        resumed.press(R.id.doButton)
        assertEquals(listOf("Dora", "0", "0"), resumed.header())
        resumed.press(R.id.doButton)
        assertEquals(listOf("Anna", "1", "0"), resumed.header())
    }

    @Test
    fun withBeideThePlayersNamedInTheFirstTaskDrinkToo() {
        val screen = startGame(Card(1, "%RP% und du", "beide trinken 2", 2))
        // The player filled in for %RP% is read back from the shown task.
        val named = screen.text(R.id.task1).substringBefore(" und du")
        screen.press(R.id.drinkButton)
        val others = setOf("Ben", "Carl") - named
        // With "beide" in the second task, the named player drinks the same 2 sips as Anna, and
        // the third player stays at 0.
        assertEquals(mapOf("Anna" to 2, named to 2, others.single() to 0), game!!.playerList.associate { it.name to it.sipCount })
    }

    @Test
    fun withAlleAllOtherPlayersDrinkToo() {
        startGame(Card(1, "Wer lacht", "alle trinken", 1)).press(R.id.drinkButton)
        // With "alle", every player drinks the card's 1 sip.
        assertEquals(mapOf("Anna" to 1, "Ben" to 1, "Carl" to 1), game!!.playerList.associate { it.name to it.sipCount })
    }

    @Test
    fun pastEightySipsTheSipsOfACardAreMultiplied() {
        val screen = startGame(Card(1, "Singe", "2 Schlücke trinken", 2))
        // Ben is pushed past eighty before his turn.
        game!!.playerList.first { it.name == "Ben" }.sipCount = 81
        screen.press(R.id.doButton)
        assertEquals(listOf("Ben", "81", "0"), screen.header())
        // The shown sips are doubled, so the card's 2 becomes 4.
        assertEquals("4 Schlücke trinken", screen.text(R.id.task2))
        screen.press(R.id.drinkButton)
        // 81 + 4 = 85, so the doubled number is what gets added.
        assertEquals(85, game!!.playerList.first { it.name == "Ben" }.sipCount)
    }
}
