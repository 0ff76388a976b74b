/*
 * Stores the player list in the shared SQLite file and reports which avatar drawables each gender
 * already uses. Each method opens and closes its own connection, and gender is stored as its
 * string form and read back by its first character.
 */
package com.example.my_game.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.widget.Toast

import androidx.preference.PreferenceManager

class DataBaseHelperPlayer(
    private val context: Context,
) : SQLiteOpenHelper(
    context, databaseName, null, dbVersion
) {

    override fun onCreate(db: SQLiteDatabase) {
        createDB(db)
    }

    /**
     * Same reset as the card helper, since both share the file and version; whichever helper opens
     * first performs it.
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
     * The id is left out so the table autoincrements it; returns the new row id, or -1 after
     * showing a failure toast.
     */
    fun insertData(player: Player): Long {
        val sqldb = writableDatabase
        val contentValues = ContentValues()
        contentValues.put(COL_NAMEPlayer, player.name)
        contentValues.put(COL_SIPPlayer, player.sipCount)
        contentValues.put(COL_GENDERPlayer, player.gender.toString())
        contentValues.put(COL_IMAGEIDPlayer, player.drawableId)
        val result = sqldb.insert(
            tableNamePlayer, null, contentValues
        )
        // Both branches close the connection and return the raw insert result.
        return if (result == -1L) {
            Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show()
            sqldb.close()
            result
        } else {
            Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show()
            sqldb.close()
            result
        }
    }

    /**
     * Deletes by id and returns whether a row went.
     */
    fun deletePlayer(player: Player): Boolean {
        val sqldb = writableDatabase
        val result = sqldb
            .delete(
                tableNamePlayer, "$COL_IDPlayer=${player.id}", null
            ) > 0
        sqldb.close()
        return result
    }

    /**
     * Compares against the same gender string that insertData stores, returning the image ids
     * already taken, repeats included.
     */
    fun getUsedDrawables(gender: Gender): List<Int> {
        val sqldb = this.readableDatabase
        val cursor = sqldb.rawQuery(
            "SELECT $COL_IMAGEIDPlayer FROM $tableNamePlayer WHERE $COL_GENDERPlayer='$gender'",
            null
        )
        val list: MutableList<Int> = mutableListOf()
        if (cursor.moveToFirst()) {
            do {
                list += cursor.getInt(cursor.getColumnIndex(COL_IMAGEIDPlayer))
            } while (cursor.moveToNext())
        }
        cursor.close()
        sqldb.close()
        return list
    }

    /**
     * Gender comes from the first character of the stored string, so that string must be
     * non-empty.
     */
    fun readData(): MutableList<Player> {
        val tempList = mutableListOf<Player>()
        val sqldb = this.readableDatabase
        val cursor = sqldb.rawQuery("select * from $tableNamePlayer", null)
        if (cursor.moveToFirst()) {
            do {
                tempList.add(
                    Player(
                        cursor.getInt(cursor.getColumnIndex(COL_IDPlayer)),
                        cursor.getString(cursor.getColumnIndex(COL_NAMEPlayer)),
                        cursor.getInt(cursor.getColumnIndex(COL_SIPPlayer)),
                        gender = getGender(cursor.getString(cursor.getColumnIndex(COL_GENDERPlayer))[0]),
                        drawableId = cursor.getInt(cursor.getColumnIndex(COL_IMAGEIDPlayer))
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        sqldb.close()
        return tempList
    }
}
