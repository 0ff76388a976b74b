/*
 * Checks the card list screen over one custom card and two default cards. It covers what each row
 * shows, which card leads under each of the eight sort orders, a search that ignores case, and
 * deleting one card or all cards. firstTasks runs pending main-looper work before reading, because
 * the list updates only after a filter or delete.
 */
package com.example.my_game

import android.os.Looper
import android.view.View
import android.widget.SearchView
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.example.my_game.db.Card
import com.example.my_game.db.DataBaseHelperCards
import com.example.my_game.db.Gender
import com.example.my_game.db.Mode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShowCardsActivityTest {
    private lateinit var list: RecyclerView

    private fun firstTasks(): List<String> {
        idle()
        return (0 until list.adapter!!.itemCount).map { list.texts(it, R.id.recycler_task1).single() }
    }

    private fun showCards(): ShowCardsActivity {
        // Only this card goes in through insertDataManual, and it is listed first and marked
        // Custom.
        DataBaseHelperCards(context).insertDataManual(Card(task1 = "Witz", task2 = "-", drink = 3, gender = Gender.MALE, mode = Mode.UNPLAYABLE))
        addDefaultCard(Card(2, "Lied", "Tanz", 2))
        addDefaultCard(Card(3, "Tanze mit %RP%", "-", 1, Gender.FEMALE, Mode.DIRTY))
        return start(ShowCardsActivity::class.java).also { list = it.findViewById(R.id.recyclerViewCards) }
    }

    @Test
    fun cardsAreListedAndSortedInEachOrder() {
        val screen = showCards()
        assertEquals(listOf("Task: Witz", "Task: -", "Drink: 3", "Gender: Male", "UNPLAYABLE", "Custom"),
            list.texts(0, R.id.recycler_task1, R.id.recycler_task2, R.id.recycler_drink, R.id.recycler_gender, R.id.recycler_mode, R.id.recycler_card_type))
        assertEquals("Default", list.texts(1, R.id.recycler_card_type).single())

        val spinner = screen.findViewById<Spinner>(R.id.selectionOrderSpinner)
        // Each of the eight spinner positions picks an order. Position 1, for example, puts the
        // female DIRTY card first.
        val firsts = (0..7).map { position ->
            spinner.setSelection(position)
            idle()
            list.texts(0, R.id.recycler_task1).single()
        }
        assertEquals(listOf("Task: Witz", "Task: Tanze mit %RP%", "Task: Lied", "Task: Witz", "Task: Witz", "Task: Lied", "Task: Lied", "Task: Witz"), firsts)
    }

    @Test
    fun searchFindsTasksAndDeletedCardsStayGone() {
        val screen = showCards()
        val search = screen.findViewById<SearchView>(R.id.searchView)
        // "TANZ" matches Lied's second task "Tanz" and the first task "Tanze", so the search
        // ignores case and looks at both tasks.
        search.setQuery("TANZ", false)
        assertEquals(listOf("Task: Lied", "Task: Tanze mit %RP%"), firstTasks())

        // Row 1 of the filtered list is the Tanze card. Deleting it must remove it from the
        // database too.
        list.row(1).findViewById<View>(R.id.recycler_delete_card).tap()
        search.setQuery("", false)
        assertEquals(listOf("Task: Witz", "Task: Lied"), firstTasks())
        assertEquals(2, DataBaseHelperCards(context).readDataAll().size)

        // As the Delete all button does, with no frame after it: the rows leave the list that the
        // adapter reads only on the UI thread.
        screen.deleteAllCards(list)
        // Waits up to 400 × 50 ms = 20 s for work to be posted to the main looper. That work is
        // the list change handed over by the delete.
        for (i in 0 until 400) if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(50) else break
        // Until that posted change runs, the adapter still counts the two old rows.
        assertEquals(2, list.adapter!!.itemCount)
        waitFor { list.adapter!!.itemCount == 0 }
        assertEquals(0, DataBaseHelperCards(context).readDataAll().size)
        search.setQuery("i", false)
        // Once all are deleted, the search finds nothing.
        assertEquals(0, list.adapter!!.itemCount)
    }
}
