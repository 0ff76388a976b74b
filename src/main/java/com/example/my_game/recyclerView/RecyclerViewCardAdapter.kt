/*
 * Shows Card records in a RecyclerView and binds each card's fields to six labels, with a
 * background chosen by its custom flag. A tap on a row's delete button removes the card from the
 * database and from both lists. Text search narrows the visible list. cList is what the
 * RecyclerView shows, and copyCList is the full set that filter rebuilds cList from; copyCList
 * starts empty, so the caller must fill it before filter runs, or filtering leaves the view empty.
 */
package com.example.my_game.recyclerView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.my_game.R
import com.example.my_game.db.Card
import com.example.my_game.db.DataBaseHelperCards

import java.util.Locale

class RecyclerViewCardAdapter(// data list in adapter
    private val cList: MutableList<Card>,

    // item context
    val context: Context

) : RecyclerView.Adapter<RecyclerViewCardAdapter.ViewHolder>() {
    /**
     * Master list for filter; any card missing from it vanishes from the view after the first
     * filter call.
     */
    var copyCList: MutableList<Card> = mutableListOf()

        // viewHolder inner class
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val recyclerTask1: TextView
        val recyclerTask2: TextView
        val recyclerDrink: TextView
        val recyclerGender: TextView
        val recyclerMode: TextView
        val recyclerCardType: TextView
        private val removeButton: ImageButton = itemView.findViewById(R.id.recycler_delete_card)

        init {
            recyclerTask1 = itemView.findViewById(R.id.recycler_task1)
            recyclerTask2 = itemView.findViewById(R.id.recycler_task2)
            recyclerDrink = itemView.findViewById(R.id.recycler_drink)
            recyclerGender = itemView.findViewById(R.id.recycler_gender)
            recyclerMode = itemView.findViewById(R.id.recycler_mode)
            recyclerCardType = itemView.findViewById(R.id.recycler_card_type)

            removeButton.setOnClickListener {
                 // Taps can arrive while the holder is detached or its row is being removed, when
                 // there is no valid index into cList.
                 if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                     return@setOnClickListener
                 }
                val db = DataBaseHelperCards(context)
                // The lists change only when the database delete reports success; removing from
                // copyCList as well keeps a later filter call from bringing the deleted card back.
                if (db.deleteCard(cList[absoluteAdapterPosition])) {
                    copyCList.remove(cList[absoluteAdapterPosition])
                    cList.remove(cList[absoluteAdapterPosition])
                    notifyItemRemoved(absoluteAdapterPosition)
                }
            }
        }
    }

    // создаем какой вид макета имеет каждый RecyclerView
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_view_cards, parent, false)
        return ViewHolder(v)
    }

    // привязка данных для каждого представления
    // holder - экземпляр класса ViewHolder, position - позиция элемента в RecyclerView
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Pairs each label with a key into valueMap, so the loop below fills every label in one
        // pass.
        val fieldMap = mutableMapOf(
            holder.recyclerTask1 to "Task1",
            holder.recyclerTask2 to "Task2",
            holder.recyclerDrink to "Drink",
            holder.recyclerGender to "Gender",
            holder.recyclerMode to "Mode",
            holder.recyclerCardType to "Type"
        )

        // Task, drink and gender get a localized label prefix, for example a task1 of Sing shows
        // as the Task string, a colon and Sing; mode is shown bare and type as the literal Custom
        // or Default.
        val valueMap = mutableMapOf(
            "Task1" to "${context.resources.getString(R.string.Task)}: ${cList[position].task1}",
            "Task2" to "${context.resources.getString(R.string.Task)}: ${cList[position].task2}",
            "Drink" to "${context.resources.getString(R.string.Drink)}: ${cList[position].drink}",
            "Gender" to "${context.resources.getString(R.string.Gender)}: ${cList[position].gender.toFullString()}",
            "Mode" to "${cList[position].mode}",
            "Type" to if (cList[position].custom) "Custom" else "Default",
        )

        // Both Boolean keys are present, so the non-null assertion below cannot fail.
        val backgroundMap = mutableMapOf(
            true to R.drawable.shape3,
            false to R.drawable.shape
        )

        for (field in fieldMap) {
            field.key.text = valueMap[field.value]
        }
        holder.itemView.setBackgroundResource(
            backgroundMap[cList[position].custom]!!
        )
    }

    override fun getItemCount(): Int {
        return cList.size
    }

    /**
     * Empty text restores every card; otherwise a card is kept when task1 or task2 contains the
     * lowercased query, so dan matches Dance.
     */
    fun filter(text_in: String) {
        cList.clear()
        if (text_in.isEmpty()) {
            cList.addAll(copyCList)
        } else {
            val text = text_in.lowercase(Locale.getDefault())
            for (item in copyCList) {
                if (item.task1.lowercase(Locale.ROOT).contains(text) ||
                    item.task2.lowercase(Locale.ROOT).contains(text)
                ) {
                    cList.add(item)
                }
            }
        }
        // Any number of rows may have changed, so the whole set is refreshed rather than single
        // items.
        notifyDataSetChanged()
    }
}
