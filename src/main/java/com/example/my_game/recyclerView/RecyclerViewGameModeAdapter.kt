package com.example.my_game.recyclerView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.my_game.R
import com.example.my_game.db.GameMode

class RecyclerViewGameModeAdapter(private val gmList: List<GameMode>, val context: Context) :
    RecyclerView.Adapter<RecyclerViewGameModeAdapter.ViewHolder>() {
    /**
     * Position of the last bound row whose mode is selected. It stays -1 until such a row is bound
     * and only changes during binding.
     */
    var selectedId = -1

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView

        init {
            // Нашел этот TextView внутри представления RecyclerView
            textView = itemView.findViewById(R.id.gameModeName)
            itemView.setOnClickListener {
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                setSelected(absoluteAdapterPosition)
                // Every row is rebound so the previously selected row loses its highlight.
                notifyDataSetChanged()
            }
        }
    }


    // создаем какой вид макета имеет каждый RecyclerView
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // связываем дизайн отдельного элемента списка RecyclerView
        // с RecyclerViewAdapter классом
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.recycler_view_gamemode, parent, false)
        return ViewHolder(v)
    }

    // привязка данных для каждого представления
    // holder - экземпляр класса ViewHolder, position - позиция элемента в RecyclerView
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // устанвливаем элемент данных в текстовое поле
        holder.textView.text = gmList[position].modeName
        if (gmList[position].selected) {
            holder.itemView.setBackgroundResource(R.drawable.shape2)
            selectedId = position
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape) // Default background
        }
    }

    override fun getItemCount(): Int {
        return gmList.size
    }

    /**
     * Clears every flag before setting one, so at most one mode is selected. The parameter is a
     * list position and must be in range or the index throws.
     */
    fun setSelected(selectedId: Int) {
        for (item in gmList) {
            item.selected = false
        }
        gmList[selectedId].selected = true
    }
}
