package com.example.my_game

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.example.my_game.db.Card
import com.example.my_game.db.DataBaseHelperCards
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

val context: Context get() = RuntimeEnvironment.getApplication()

fun prefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds, for work that the app does on other threads. */
fun waitFor(condition: () -> Boolean) {
    repeat(400) {
        idle()
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("condition not met within 20 s")
}

fun <T : Activity> start(cls: Class<T>, intent: android.content.Intent? = null): T =
    Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

/** Starts the activity that [from] asked for, with its intent, after checking that it is [cls]. */
fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return start(cls, intent)
}

/** Clicks the view that shows [text], as a player taps a labelled button. */
fun Activity.click(text: String) {
    fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    find(window.decorView)!!.tap()
}

/** A player's tap: the click, then the frame that follows it. */
fun View.tap() {
    performClick()
    idle()
}

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

fun RecyclerView.texts(position: Int, vararg ids: Int): List<String> =
    ids.map { row(position).findViewById<TextView>(it).text.toString() }

/** Stores a card of the default deck, as a download from the card server does. */
fun addDefaultCard(card: Card) {
    val db = DataBaseHelperCards(context).writableDatabase
    db.execSQL(
        "INSERT INTO cards (id, task1, task2, drink, gender, mode, hash) VALUES (?, ?, ?, ?, ?, ?, ?)",
        arrayOf(card.id, card.task1, card.task2, card.drink, card.gender.toString(), card.mode.toInt(), card.hash)
    )
    db.close()
}
