package com.example.my_game.db

import java.io.Serializable

/**
 * A mode on the main screen; modeInt is the highest card mode that the game deals.
 */
class GameMode(
    var id: Int = 0,
    name: String,
    var modeInt: Int,
    standard: Boolean = false,
) : Serializable {
    var modeName: String = name
    var selected: Boolean = standard
}
