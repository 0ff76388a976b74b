/*
 * Lets players be registered for a round, then starts or resumes a game in the mode received from
 * the launching screen. The player list read from DataBaseHelperPlayer is the same MutableList
 * handed to the RecyclerView adapter, so addPlayer inserts into it and notifies the adapter
 * directly. Each new player gets the gender chosen through male or female and an avatar from
 * getRandomDrawableId, which spreads use across that gender's drawables. Both start handlers probe
 * the card database and require a non-empty player list before opening StartGameActivity.
 */
package com.example.my_game

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.my_game.db.DataBaseHelperCards
import com.example.my_game.db.DataBaseHelperPlayer
import com.example.my_game.db.GameMode
import com.example.my_game.db.Gender
import com.example.my_game.db.Gender.FEMALE
import com.example.my_game.db.Gender.MALE
import com.example.my_game.db.Player
import com.example.my_game.recyclerView.RecyclerViewPlayerAdapter
import kotlin.random.Random

/**
 * Top-level, so it outlives this activity instance for the process lifetime; sendStartGame sets it
 * and onCreate reads it to reveal the resume button.
 */
var resumable = false
class AddPlayerActivity: AppCompatActivity() {

    private lateinit var data: MutableList<Player>
    private lateinit var adapter: RecyclerViewPlayerAdapter

    private lateinit var gameMode: GameMode
    private lateinit var editName: EditText
    private lateinit var male: ImageView
    private lateinit var female: ImageView
    private lateinit var resumeGameButton: Button

    private var gen: Gender = MALE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_player)
        val extras = intent.extras
        // The launching intent must carry a GameMode under "gameMode"; without it the cast of null
        // to a non-null type throws.
        gameMode = extras?.get("gameMode") as GameMode

        editName = findViewById(R.id.editInputName)
        male = findViewById(R.id.maleSymbol)
        female = findViewById(R.id.femaleSymbol)
        resumeGameButton = findViewById(R.id.resumeGameButton)
        val recyclerView: RecyclerView = findViewById(R.id.recyclerViewAddPlayer)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // read the data from the database
        val dbHelper = DataBaseHelperPlayer(this)
        data = dbHelper.readData()

        // Initialize the adapter with data
        adapter = RecyclerViewPlayerAdapter(data , this)
        recyclerView.adapter = adapter

        if (resumable) resumeGameButton.visibility = View.VISIBLE
        // Applies the visual state for the default MALE selection; the view argument is ignored.
        male(View(this))
    }

    private fun checkInputCorrectness(): Boolean {
        try {
            if (editName.text.toString() == "") {
                throw Exception("Name cannot be empty")
            } else if (Player(name = editName.text.toString()) in data) {
                throw Exception("Name must be unique")
            }
        } catch (e: Exception) {
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    fun addPlayer(view: View) {
        if (!checkInputCorrectness()) return
        val name = editName.text.toString()
        editName.setText("")
        val player = Player().apply {
            this.gender = gen
            this.name = name
            this.drawableId = getRandomDrawableId(gen)
        }
        val dbHelper = DataBaseHelperPlayer(this)
        val insertId = dbHelper.insertData(player)
        // -1 is taken as a failed insert, leaving the list and adapter unchanged; otherwise the
        // new player goes to index 0 so the notify call matches the insertion.
        if (insertId != -1L) {
            player.id = insertId.toInt()
            data.add(0, player)
            adapter.notifyItemInserted(0)
        }
    }

    private fun getRandomDrawableId(gender: Gender): Int {
        val dbHelper = DataBaseHelperPlayer(this)
        val usedDrawables = dbHelper.getUsedDrawables(gender)
        val drawableIds = getAllDrawables(gender)
        // Drop the most used drawables so that all of them get used evenly
        if ((usedDrawables.size % drawableIds.size) != 0) {
            val maxCount = usedDrawables.groupingBy { it }.eachCount().maxOf { it.value }
            usedDrawables.forEach { drawableId ->
                if (usedDrawables.count { it == drawableId } >= maxCount) {
                    drawableIds.remove(drawableId)
                }
            }
        }
        val randomIndex = Random.nextInt(drawableIds.size)
        return drawableIds[randomIndex]
    }

    private fun getAllDrawables(gender: Gender): MutableList<Int> {
        // Ids of all drawables whose name starts with the gender name
        return R.drawable::class.java.fields.filter {
            it.name.startsWith(gender.toFullString().lowercase())
        }.map { it.getInt(null) }.toMutableList()
    }

    fun male(view: View) {
        gen = MALE
        male.setBackgroundResource(R.drawable.on_gender_select)
        female.setBackgroundResource(R.drawable.on_gender_unselect)
    }
    fun female(view: View) {
        gen = FEMALE
        male.setBackgroundResource(R.drawable.on_gender_unselect)
        female.setBackgroundResource(R.drawable.on_gender_select)
    }

    fun sendResumeGame(view: View) {
        try {
            val cardsDB: DataBaseHelperCards = DataBaseHelperCards(this)
            // Any exception from fetching one card counts as no card for this mode and stops here.
            cardsDB.getNextCard(gameMode.modeInt, 1)

        } catch (e: Exception) {
            Toast.makeText(this, "You need to add at least one card for the specified mode", Toast.LENGTH_SHORT).show()
            return
        }
        if(data.isEmpty()){
            Toast.makeText(this,"You need to add at least one player first", Toast.LENGTH_SHORT).show()
        } else {
            val intent = Intent(this, StartGameActivity::class.java)
            intent.putExtra("gameMode", gameMode)
            intent.putExtra("resume", true)
            startActivity(intent)
        }

    }

    fun sendStartGame(view: View) {
        try {
            val cardsDB: DataBaseHelperCards = DataBaseHelperCards(this)
            cardsDB.getNextCard(gameMode.modeInt, 1)
        } catch (e: Exception) {
            Toast.makeText(this, "You need to add at least one card for the specified mode", Toast.LENGTH_SHORT).show()
            return
        }
        if(data.isEmpty()){
            Toast.makeText(this,"You need to add at least one player first", Toast.LENGTH_SHORT).show()
        } else {
            // Set before launch so that returning here, in this or a new instance, shows the
            // resume option.
            resumable = true
            val intent = Intent(this, StartGameActivity::class.java)
            intent.putExtra("gameMode", gameMode)
            intent.putExtra("resume", false)
            resumeGameButton.visibility = View.VISIBLE
            startActivity(intent)
        }




    }
}
