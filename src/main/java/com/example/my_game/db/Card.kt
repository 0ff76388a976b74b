/*
 * Models one game card and, unless a hash is passed, derives it as an MD5 hex string of its
 * content.
 */
package com.example.my_game.db

import java.security.MessageDigest

class Card(
    var id: Int = 0,
    var task1: String = "",
    var task2: String = "",
    var drink: Int = 0,
    var gender: Gender = Gender.NEUTRAL,
    var mode: Mode = Mode.HARMLESS,
    var custom: Boolean = false,
    var hash: String = (task1 + task2 + drink + gender + mode.toInt()).md5(),
)

/**
 * Hex-encodes the digest, two digits per byte.
 */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
