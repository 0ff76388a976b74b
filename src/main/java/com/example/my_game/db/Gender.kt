package com.example.my_game.db

import com.google.gson.annotations.SerializedName

/**
 * toString() is the one-letter code stored in the database and sent to the card server.
 */
enum class Gender(private val code: String, private val fullName: String) {
    @SerializedName("m") MALE("m", "Male"),
    @SerializedName("w") FEMALE("w", "Female"),
    @SerializedName("n") NEUTRAL("n", "Neutral");

    override fun toString(): String = code

    fun toFullString(): String = fullName
}

/**
 * Reads a stored code, or the lowercased first letter of Männlich, Weiblich or Neutral.
 */
fun getGender(char: Char): Gender = when (char) {
    'm' -> Gender.MALE
    'w' -> Gender.FEMALE
    else -> Gender.NEUTRAL
}

@JvmName("getGenderOf")
fun Char.getGender(): Gender = getGender(this)
