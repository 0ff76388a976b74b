@file:JvmName("AddPlayerActivityKt")

package com.example.my_game

/**
 * Kept only in memory, so it is false again after a process restart.
 */
var resumable = false
