package com.example.my_game.db

import com.google.gson.annotations.SerializedName

/**
 * The number is the mode stored in the database and sent to the card server.
 */
enum class Mode {
    @SerializedName("0") HARMLESS,
    @SerializedName("1") DIRTY,
    @SerializedName("2") UNPLAYABLE;

    fun toInt(): Int = ordinal
}

fun getMode(modeInt: Int): Mode = Mode.values()[modeInt]

@JvmName("getModeOf")
fun Int.getMode(): Mode = getMode(this)
