/*
 * Keeps the card deck in local SQLite and syncs it with a server whose address is stored in shared
 * preferences. Game play draws cards through a buffered random queue refilled from both card
 * tables and filtered by mode. A background sync downloads cards above the stored highest id into
 * the default table, removes custom cards whose hash now appears there, and uploads the remaining
 * custom cards. Each database method opens and closes its own connection, and the upgrade path
 * resets the download cursor so the next sync pulls all cards again.
 */
package com.example.my_game.db

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import android.widget.Toast

import androidx.preference.PreferenceManager

import com.google.gson.GsonBuilder

import java.net.URLEncoder

/**
 * Opens the same database file and version as the player helper, so either one can run the create
 * or upgrade step first.
 */
class DataBaseHelperCards(private val context: Context) : SQLiteOpenHelper(
    context,
    databaseName,
    null,
    dbVersion
) {
    /**
     * Queue of cards in random order; getNextCard takes from its front and refills it.
     */
    private var cardList: MutableList<Card> = mutableListOf()

    /**
     * Appends up to amountOfCards random rows from both tables with mode at or below modeInt, so
     * modeInt 2 admits modes 0, 1 and 2. Cards loaded here keep custom as false. Returns false
     * when no row matches.
     */
    private fun loadXCards(amountOfCards: Int, modeInt: Int): Boolean {
        val sqldb = readableDatabase
        val cursor = sqldb.rawQuery(
            "SELECT * FROM " +
                    "(select * from $tableNameCards WHERE $COL_MODECards <= $modeInt " +
                    "UNION ALL " +
                    "select * from $tableNameCardsCustom WHERE $COL_MODECards <= $modeInt) " +
                    "ORDER BY random() LIMIT $amountOfCards",
            null
        )

        var hasData = false

        if (cursor.moveToFirst()) {
            hasData = true

            do {
                cardList.add(
                    Card(
                        cursor.getInt(cursor.getColumnIndex(COL_IDCards)),
                        cursor.getString(cursor.getColumnIndex(COL_TASK1Cards)),
                        cursor.getString(cursor.getColumnIndex(COL_TASK2Cards)),
                        cursor.getInt(cursor.getColumnIndex(COL_DRINKCards)),
                        getGender(cursor.getString(cursor.getColumnIndex(COL_GENDERCards))[0]),
                        getMode(cursor.getInt(cursor.getColumnIndex(COL_MODECards))),
                        hash = cursor.getString(cursor.getColumnIndex(COL_HASHCards)))
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        sqldb.close()

        return hasData
    }

    fun getNextCard(modeInt: Int, loadAmount: Int = 1000): Card {
        // Refills when fewer than five cards remain, so a card still queued can be queued again if
        // the new random batch repeats it; it throws whenever the refill finds no row, even with
        // cards left.
        if (cardList.size < 5) {
            val success = loadXCards(loadAmount, modeInt)
            if (!success) {
                throw Exception("Could not get card")
            }
        }
        return cardList.removeAt(0)
    }

    override fun onCreate(db: SQLiteDatabase) {
        createDB(db)
    }

    /**
     * Rebuilds all tables and sets highestId to zero so the next fetch requests every server card
     * from the start.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        dropDB(db)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putInt("highestId", 0)
        editor.apply()
        createDB(db)
    }

    /**
     * Stores a downloaded card under its server id; CONFLICT_REPLACE overwrites any row with the
     * same id, so downloading a card again updates it. A failure is only logged.
     */
    private fun insertData(card: Card) {
        val sqldb = writableDatabase
        val contentValues = ContentValues()
        contentValues.put(COL_IDCards, card.id)
        contentValues.put(COL_TASK1Cards, card.task1)
        contentValues.put(COL_TASK2Cards, card.task2)
        contentValues.put(COL_DRINKCards, card.drink)
        contentValues.put(COL_GENDERCards, card.gender.toString())
        contentValues.put(COL_MODECards, card.mode.toInt())
        contentValues.put(COL_HASHCards, card.hash)
        val result = sqldb.insertWithOnConflict(tableNameCards, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
        if (result == -1L) {
            Log.e("ERROR", "Insert failed")
        }
        sqldb.close()
    }

    /**
     * Adds a user card without an id so the table autoincrements one, shows a result toast, then
     * starts a sync that may upload it.
     */
    fun insertDataManual(card: Card) {
        val sqldb = this.writableDatabase
        val contentValues = ContentValues()
        contentValues.put(COL_TASK1Cards, card.task1)
        contentValues.put(COL_TASK2Cards, card.task2)
        contentValues.put(COL_DRINKCards, card.drink)
        contentValues.put(COL_GENDERCards, card.gender.toString())
        contentValues.put(COL_MODECards, card.mode.toInt())
        contentValues.put(COL_HASHCards, card.hash)
        val result = sqldb.insertWithOnConflict(tableNameCardsCustom, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE)
        if (result == -1L) {
            Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show()
        }
        sqldb.close()
        fetchCards()
    }

    fun readDataCustom(): List<Card> {
        val tempList = mutableListOf<Card>()
        val sqldb = this.readableDatabase
        val cursor = sqldb.rawQuery("select * from $tableNameCardsCustom", null)
        if (cursor.moveToFirst()) {
            do {
                val card = Card(
                    cursor.getInt(cursor.getColumnIndex(COL_IDCards)),
                    cursor.getString(cursor.getColumnIndex(COL_TASK1Cards)),
                    cursor.getString(cursor.getColumnIndex(COL_TASK2Cards)),
                    cursor.getInt(cursor.getColumnIndex(COL_DRINKCards)),
                    getGender(cursor.getString(cursor.getColumnIndex(COL_GENDERCards))[0]),
                    getMode(cursor.getInt(cursor.getColumnIndex(COL_MODECards))),
                    true,
                    hash = cursor.getString(cursor.getColumnIndex(COL_HASHCards)))
                try {
                    card.gender = getGender(cursor.getString(cursor.getColumnIndex(COL_GENDERCards))[0])
                } catch (e: IndexOutOfBoundsException) {
                    card.gender = Gender.NEUTRAL
                }
                tempList.add(card)
            } while (cursor.moveToNext())
        }
        cursor.close()
        sqldb.close()
        return tempList
    }

    /**
     * The default table holds server cards, so custom stays false here.
     */
    fun readDataDefault(): List<Card> {
        val tempList = mutableListOf<Card>()
        val sqldb = this.readableDatabase
        val cursor = sqldb.rawQuery("select * from $tableNameCards", null)
        if (cursor.moveToFirst()) {
            do {
                val card = Card(
                    cursor.getInt(cursor.getColumnIndex(COL_IDCards)),
                    cursor.getString(cursor.getColumnIndex(COL_TASK1Cards)),
                    cursor.getString(cursor.getColumnIndex(COL_TASK2Cards)),
                    cursor.getInt(cursor.getColumnIndex(COL_DRINKCards)),
                    mode = getMode(cursor.getInt(cursor.getColumnIndex(COL_MODECards))),
                    hash = cursor.getString(cursor.getColumnIndex(COL_HASHCards)))
                // An empty gender string makes indexing throw, and the card then falls back to
                // NEUTRAL.
                try {
                    card.gender = getGender(cursor.getString(cursor.getColumnIndex(COL_GENDERCards))[0])
                } catch (e: IndexOutOfBoundsException) {
                    card.gender = Gender.NEUTRAL
                }
                tempList.add(card)
            } while (cursor.moveToNext())
        }
        cursor.close()
        sqldb.close()
        return tempList
    }

    /**
     * Custom cards come first, then default cards.
     */
    fun readDataAll(): MutableList<Card> {
        val list = mutableListOf<Card>()
        list += readDataCustom()
        list += readDataDefault()
        return list
    }

    /**
     * Matches on hash alone, so any default card with the same hash counts as a duplicate of the
     * custom card.
     */
    private fun checkIfCustomCardIsInDefaultCard(card: Card) : Boolean {
        val sqldb = this.readableDatabase
        val cursor = sqldb.rawQuery(
                "select $COL_IDCards from $tableNameCards WHERE $COL_HASHCards=?",
                arrayOf(card.hash)
            )
            val match = cursor.count > 0
            cursor.close()
            sqldb.close()
            return match
    }

    /**
     * Deletes every custom row with this hash and reports whether at least one went.
     */
    private fun removeDefaultCardFromCustom(card: Card): Boolean {
        val sqldb = this.writableDatabase
        val result = sqldb.delete(
                tableNameCardsCustom,
                "${COL_HASHCards}=?",
                arrayOf(card.hash)
            ) > 0
            sqldb.close()
            return result
    }

    /**
     * Runs the whole sync on a new thread; the callback runs on that thread after the sync or
     * after a caught failure, but not when no address is saved.
     */
    fun fetchCards(callback: (() -> Unit)? = null) {
        DataBaseHelperCards(context).readDataAll()
        val thread = Thread {
            Log.v("VERBOSE", "Download start")

            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val highestId = preferences.getInt("highestId", 0)
            val address = "${PreferenceManager.getDefaultSharedPreferences(context).getString("address", "")}"
            if (address == "") {
                return@Thread
            }
            try {
                // The stored highest id is sent as card_id, and the reply is parsed as a JSON
                // array of cards.
                val cardsJsonString = request("${address}handle_connection.php?action=download&card_id=${highestId}")
                val cards: Array<Card> =
                    GsonBuilder().create().fromJson(cardsJsonString, Array<Card>::class.java)

                // Tracks the largest downloaded id; the preference is only raised, never lowered,
                // so an empty reply leaves it unchanged.
                var maxID = 0
                for (card in cards) {
                    if (card.id > maxID) maxID = card.id
                    this.insertData(card)
                }

                if (maxID > preferences.getInt("highestId", 0)) {
                    val editor = preferences.edit()
                    editor.putInt("highestId", maxID)
                    editor.apply()
                }

                // Check local cards if they are in default-deck
                for (localCard in readDataCustom()) {
                    // Runs before the upload loop so cards already in the default deck are not
                    // sent again.
                    if (checkIfCustomCardIsInDefaultCard(localCard)) {
                        // delete the card because it is already in the default deck
                        removeDefaultCardFromCustom(localCard)
                    }
                }

                // upload local cards
                for (localCard in readDataCustom()) {
                    // Each remaining custom card is uploaded on every sync; texts are URL-encoded,
                    // gender and mode go as their string and integer forms, and the hash is not
                    // sent.
                    request(
                        address +
                                "handle_connection.php?action=upload&task1=${URLEncoder.encode(localCard.task1, "UTF-8")}&task2=${URLEncoder.encode(localCard.task2, "UTF-8")}&drink=${localCard.drink}&gender=${localCard.gender}&mode=${localCard.mode.toInt()}"
                    )
                }

                Log.v("Success", "Successfully updated cards")
            } catch (e: Exception) {
                Log.e("Error", e.toString())
            }
            callback?.invoke()
        }
        thread.start()
    }

    @Throws(Exception::class)
    fun updateAddress(url : String, activity: Activity) {
        if (!url.startsWith("https://")) {
            throw Exception("Url must start with https://")
        }
        // Ensures a trailing slash so endpoint names can be appended directly.
        val newUrl = if (url.endsWith("/")) {
            url
        } else {
            "$url/"
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()
        editor.putString("address", newUrl)
        editor.apply()
        // Syncs cards against the new address and then runs the update check.
        fetchCards()
        Updater(context, activity).checkUpdates()
    }

    /**
     * Picks the table by the custom flag, so cards from readDataCustom are deleted from the custom
     * table and all others from the default table by id.
     */
    fun deleteCard(card: Card): Boolean {
        val sqldb = writableDatabase
        val result = sqldb
            .delete(
                if (card.custom) tableNameCardsCustom else tableNameCards,
                "$COL_IDCards=${card.id}",
                null
            ) > 0
        sqldb.close()
        return result
    }
}
