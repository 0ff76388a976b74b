/*
 * Lists every stored card, lets the user reorder it through a spinner and filter it through a
 * search view, and offers to reload all cards or delete them all. Two lists are kept together:
 * data, which the adapter receives, and the adapter's copyCList. Every method here that changes
 * data changes copyCList the same way on the UI thread, then refreshes the view. Sorting reorders
 * only data in place.
 */
package com.example.my_game

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SearchView
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.my_game.db.Card
import com.example.my_game.db.DataBaseHelperCards
import com.example.my_game.recyclerView.RecyclerViewCardAdapter

class ShowCardsActivity : AppCompatActivity() {
    /**
     * One helper shared by reading, sorting refreshes and deletion; downloadCardsAgain builds a
     * separate one just for fetching.
     */
    private val dataBaseHelperCards = DataBaseHelperCards(this)
    private lateinit var data: MutableList<Card>
    private lateinit var adapter: RecyclerViewCardAdapter
    private lateinit var searchView: SearchView
    private lateinit var spinner: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_cards)
        val recyclerViewCards = findViewById<RecyclerView>(R.id.recyclerViewCards)
        recyclerViewCards.layoutManager = LinearLayoutManager(this)

        searchView = findViewById(R.id.searchView)
        val selectionOrderList = resources.getStringArray(R.array.SortBy)
        spinner = findViewById(R.id.selectionOrderSpinner)
        val arrayAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, selectionOrderList)
        spinner.adapter = arrayAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Any change of the spinner entry re-sorts the currently shown list.
                sortFor()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        data = dataBaseHelperCards.readDataAll()
        adapter = RecyclerViewCardAdapter(data, this)
        // copyCList starts as a second list holding the same cards, so later changes to data do
        // not alter it by themselves.
        adapter.copyCList.addAll(data)
        recyclerViewCards.adapter = adapter
        // Applies the spinner's initial entry at once, so the first display is already ordered.
        sortFor()
        searchView.setOnClickListener(View.OnClickListener {
            searchView.isIconified = false
        })

        // listening to search query text change
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // The submitted query and each keystroke both filter the list.
                adapter.filter(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter(newText)
                return true
            }
        })
    }

    /**
     * Stores 0 as "highestId", then fetches. The callback rebuilds data and copyCList from the
     * database and re-sorts inside runOnUiThread, because the lists and the adapter may only
     * change on the UI thread.
     */
    fun downloadCardsAgain(view: View) {
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putInt("highestId", 0)
        editor.apply()
        DataBaseHelperCards(this).fetchCards {
            runOnUiThread {
                data.clear()
                data.addAll(dataBaseHelperCards.readDataAll())
                adapter.copyCList.clear()
                adapter.copyCList.addAll(data)
                sortFor()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Matches the spinner text against string resources; text matching none of them leaves the
     * order unchanged but still refreshes. sortBy is stable, so ties keep their earlier order. For
     * example, choosing MODE after ID keeps ascending ids within each mode.
     */
    fun sortFor() {
        val selected = spinner.selectedItem.toString()
        when(selected) {
            getString(R.string.ID) -> {
                // The size check skips sorting when the list holds 0 or 1 cards.
                if (data.size > 1) data.sortBy { c -> c.id }
            }
            getString(R.string.ID_DESCENDING) -> {
                if (data.size > 1) data.sortByDescending { c -> c.id }
            }
            getString(R.string.MODE) -> {
                if (data.size > 1) data.sortBy { c -> c.mode }
            }
            getString(R.string.MODE_DESCENDING) -> {
                if (data.size > 1) data.sortByDescending { c -> c.mode }
            }
            getString(R.string.Gender) -> {
                if (data.size > 1) data.sortBy { c -> c.gender }
            }
            getString(R.string.GENDER_DESCENDING) -> {
                if (data.size > 1) data.sortByDescending { c -> c.gender }
            }
            getString(R.string.OFFICIAL) -> {
                // OFFICIAL puts lower custom values first, OWN the reverse.
                if (data.size > 1) data.sortBy { c -> c.custom }
            }
            getString(R.string.OWN) -> {
                if (data.size > 1) data.sortByDescending { c -> c.custom }
            }
        }
        adapter.notifyDataSetChanged()
    }

    fun deleteAllCards(view: View) {
        // Cards are deleted one by one off the UI thread. The lists that the adapter reads change
        // only on the UI thread, with the view refresh.
        val cards = data.toList()
        Thread(Runnable {
            for (d: Card in cards) {
                dataBaseHelperCards.deleteCard(d)
            }
            runOnUiThread {
                // Removes every card equal to a snapshot entry from both lists, keeping them
                // consistent with each other.
                adapter.copyCList.removeAll(cards)
                data.removeAll(cards)
                adapter.notifyDataSetChanged()
            }
        }).start()
    }
}
