package com.example.my_game.recyclerView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.my_game.R
import com.example.my_game.db.DataBaseHelperPlayer
import com.example.my_game.db.Player

/**
 * cList is the caller's list. Deletions here remove items from it directly.
 */
class RecyclerViewPlayerAdapter(// data list in adapter
    private val cList: MutableList<Player>,

    // item context
    val context: Context

) : RecyclerView.Adapter<RecyclerViewPlayerAdapter.ViewHolder>() {

    // viewHolder inner class
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView
        private val removeButton: ImageButton = itemView.findViewById(R.id.removeButton)
        val image: ImageView = itemView.findViewById(R.id.imageView)

        init {
            // Нашел этот TextView внутри представления RecyclerView
            textView = itemView.findViewById(R.id.gameModeName)

            removeButton.setOnClickListener {
                // A click on a row already being removed has no position (-1). Indexing cList with
                // it would throw.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                val db = DataBaseHelperPlayer(context)
                // The player is dropped from the list only when the database delete succeeds.
                if (db.deletePlayer(cList[absoluteAdapterPosition])) {
                    cList.remove(cList[absoluteAdapterPosition])
                    notifyItemRemoved(absoluteAdapterPosition)
                }
            }
        }
    }

    // создаем какой вид макета имеет каждый RecyclerView
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // связываем дизайн отдельного элемента списка RecyclerView
        // с RecyclerViewAdapter классом
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_view_player, parent, false)
        return ViewHolder(v)
    }

    // привязка данных для каждого представления
    // holder - экземпляр класса ViewHolder, position - позиция элемента в RecyclerView
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = cList[position].name
        // drawableId must be a valid drawable resource id for this app.
        holder.image.setImageResource(cList[position].drawableId)
    }

    override fun getItemCount(): Int {
        return cList.size
    }
}
