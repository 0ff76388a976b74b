package com.example.my_game.db

import android.content.Context
import kotlin.random.Random

/**
 * One running game: the stored players take turns in order, and each gets a card of the modes up
 * to the chosen one that fits them. Sips and tasks are counted here, not stored.
 */
class Game(context: Context, private val gameMode: GameMode) {
    private val placeholder = Regex("%R[MFO]?P%")
    private val dataBaseHelperCards = DataBaseHelperCards(context)
    private var turn = -1
    var playerList: List<Player> = DataBaseHelperPlayer(context).readData()
    lateinit var currentPlayer: Player
    lateinit var currentCard: Card

    /**
     * Passes the turn on to the next player, wrapping after the last one.
     */
    val nextPlayer: Player
        get() {
            turn = (turn + 1) % playerList.size
            currentPlayer = playerList[turn]
            return currentPlayer
        }

    /**
     * Draws until a card fits: NEUTRAL or the player's gender, and every placeholder can be
     * filled with a player other than this one. The placeholders are then filled.
     */
    fun getNextCard(player: Player): Card {
        val others = playerList.filter { it != player }
        val candidates = mapOf(
            "%RP%" to others,
            "%RMP%" to others.filter { it.gender == Gender.MALE },
            "%RFP%" to others.filter { it.gender == Gender.FEMALE },
            "%ROP%" to others.filter { it.gender != player.gender },
        )
        while (true) {
            val card = dataBaseHelperCards.getNextCard(gameMode.modeInt)
            if (card.gender != Gender.NEUTRAL && card.gender != player.gender) continue
            if (placeholder.findAll("${card.task1} ${card.task2}").any { candidates.getValue(it.value).isEmpty() }) continue
            card.task1 = placeholder.replace(card.task1) { candidates.getValue(it.value).random().name }
            card.task2 = placeholder.replace(card.task2) { candidates.getValue(it.value).random().name }
            currentCard = card
            return card
        }
    }

    /**
     * A whole number of sips from 1 to the current card's drink, for %RS%.
     */
    fun getRandomSipCount(): Int {
        if (currentCard.drink < 1) {
            throw Exception("Drink must be at least 1 for %RS%")
        }
        return Random.nextInt(1, currentCard.drink + 1)
    }

    fun drink() {
        currentPlayer.sipCount += currentCard.drink
    }

    fun doTask() {
        currentPlayer.taskCount += 1
    }

    fun otherPlayerDrink(player: Player) {
        player.sipCount += currentCard.drink
    }

    /**
     * Takes in the players added and drops those removed since the game started; the others keep
     * their counts, and the turn goes on from the current player.
     */
    fun updatePlayer(context: Context) {
        playerList = DataBaseHelperPlayer(context).readData().map { stored -> playerList.find { it == stored } ?: stored }
        turn = playerList.indexOf(currentPlayer)
    }
}
