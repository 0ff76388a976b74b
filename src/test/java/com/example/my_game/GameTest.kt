/*
 * Checks which cards Game deals to each player and how it fills placeholders and random sips. Two
 * stored players are used, Anna (female) and Ben (male), in a game of modeInt 1.
 */
package com.example.my_game

import com.example.my_game.db.Card
import com.example.my_game.db.DataBaseHelperPlayer
import com.example.my_game.db.Game
import com.example.my_game.db.GameMode
import com.example.my_game.db.Gender
import com.example.my_game.db.Mode
import com.example.my_game.db.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameTest {
    private fun game(vararg cards: Card): Game {
        DataBaseHelperPlayer(context).insertData(Player(name = "Anna", gender = Gender.FEMALE))
        DataBaseHelperPlayer(context).insertData(Player(name = "Ben", gender = Gender.MALE))
        cards.forEach(::addDefaultCard)
        // modeInt 1 admits HARMLESS and DIRTY cards, so card 5 below is never dealt.
        return Game(context, GameMode(0, "Versaut", 1))
    }

    /**
     * Forty draws make it very likely that every dealable card shows up. The set drops repeats.
     */
    private fun Game.dealt(player: Player) = (1..40).map { getNextCard(player).let { "${it.task1} / ${it.task2}" } }.toSet()

    @Test
    fun onlyCardsOfTheModesTheGenderAndFillablePlaceholdersAreDealt() {
        val game = game(
            Card(1, "Nur für Männer", "-", 1, Gender.MALE),
            Card(2, "Trinke mit %RFP%", "-", 1, mode = Mode.DIRTY),
            Card(3, "Trinke mit %ROP%", "-", 1),
            Card(4, "Frage %RMP%", "%RP% antwortet", 1),
            Card(5, "Zu viel", "-", 1, mode = Mode.UNPLAYABLE),
        )
        val anna = game.nextPlayer
        assertEquals("Anna", anna.name)
        // For Anna, card 1 is male-only and %RFP% has no other female to fill it. %ROP% and %RMP%
        // can only be Ben.
        assertEquals(setOf("Trinke mit Ben / -", "Frage Ben / Ben antwortet"), game.dealt(anna))
        val ben = game.nextPlayer
        assertEquals("Ben", ben.name)
        // For Ben, cards 2 and 3 both read "Trinke mit Anna". Card 4 is skipped because no other
        // male can fill %RMP%.
        assertEquals(setOf("Nur für Männer / -", "Trinke mit Anna / -"), game.dealt(ben))
        // After the last player the turn wraps to the first.
        assertEquals(anna, game.nextPlayer)
    }

    @Test
    fun randomSipsRangeFromOneToTheCardsDrink() {
        val game = game(Card(1, "Rate eine Zahl", "%RS% Schlücke trinken", 3))
        game.getNextCard(game.nextPlayer)
        // Random.nextInt(1, 3 + 1) yields 1 to 3, and 200 draws are expected to hit each value.
        assertEquals(setOf(1, 2, 3), (1..200).map { game.getRandomSipCount() }.toSet())
        // A drink of 0 is below 1, so the call throws.
        game.currentCard.drink = 0
        assertEquals("Drink must be at least 1 for %RS%", assertThrows(Exception::class.java) { game.getRandomSipCount() }.message)
    }
}
