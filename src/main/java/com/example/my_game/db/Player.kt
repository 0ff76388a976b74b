package com.example.my_game.db

/**
 * Two players are the same when their names are.
 */
class Player(
    var id: Int = 0,
    var name: String = "",
    var sipCount: Int = 0,
    var taskCount: Int = 0,
    var gender: Gender = Gender.NEUTRAL,
    var drawableId: Int = 0,
) {
    override fun equals(other: Any?): Boolean = other is Player && other.name == name

    override fun hashCode(): Int = name.hashCode()
}
