/*
 * Shared schema for the SQLite file used by both the card and the player helpers: table and column
 * names, the version that triggers their upgrade, and the drop and create routines they call. The
 * default and custom card tables have the same columns in the same order, which the card queries
 * rely on when they union them with select *.
 */
package com.example.my_game.db

import android.database.sqlite.SQLiteDatabase

const val databaseName: String = "my_database.db"
/**
 * Raising this makes each helper's onUpgrade drop every table and rebuild it empty.
 */
const val dbVersion: Int = 3
const val tableNameCards: String = "cards"
const val tableNameCardsCustom: String = "cards_custom"
const val tableNamePlayer: String = "player"
const val COL_IDCards: String = "id"
const val COL_TASK1Cards: String = "task1"
const val COL_TASK2Cards: String = "task2"
const val COL_DRINKCards: String = "drink"
const val COL_GENDERCards: String = "gender"
const val COL_MODECards: String = "mode"
const val COL_HASHCards: String = "hash"
const val COL_IDPlayer: String = "id"
const val COL_NAMEPlayer: String = "name"
const val COL_SIPPlayer: String = "sip_count"
const val COL_GENDERPlayer: String = "gender"
const val COL_IMAGEIDPlayer: String = "image_id"

/**
 * Drops all three tables with no existence check, so every table must already exist; a null
 * database runs nothing.
 */
fun dropDB(db: SQLiteDatabase?) {
    val dropList = arrayOf(
        "DROP TABLE $tableNameCards",
        "DROP TABLE $tableNameCardsCustom",
        "DROP TABLE $tableNamePlayer",
    )
    for (command in dropList) {
        db?.execSQL(command)
    }
}

/**
 * Default card ids come from the inserted rows, while custom cards and players get autoincremented
 * ids.
 */
fun createDB(db: SQLiteDatabase?) {
    val create = arrayOf(
        "CREATE TABLE $tableNameCards " +
                "($COL_IDCards INTEGER PRIMARY KEY, " +
                "$COL_HASHCards VARCHAR(32), " +
                "$COL_TASK1Cards VARCHAR(256), " +
                "$COL_TASK2Cards VARCHAR(256), " +
                "$COL_DRINKCards INTEGER, " +
                "$COL_GENDERCards varchar(1), " +
                "$COL_MODECards INTEGER)",
        "CREATE TABLE $tableNameCardsCustom " +
                "($COL_IDCards INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COL_HASHCards VARCHAR(32), " +
                "$COL_TASK1Cards VARCHAR(256), " +
                " $COL_TASK2Cards VARCHAR(256), " +
                "$COL_DRINKCards INTEGER, " +
                "$COL_GENDERCards varchar(1), " +
                "$COL_MODECards INTEGER)",
        "CREATE TABLE $tableNamePlayer " +
                "($COL_IDPlayer INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COL_NAMEPlayer VARCHAR(64), " +
                "$COL_SIPPlayer INTEGER, " +
                "$COL_GENDERPlayer STRING, " +
                "$COL_IMAGEIDPlayer INTEGER)",
    )
    for (command in create) {
        db?.execSQL(command)
    }
}
