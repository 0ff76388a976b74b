/*
 * Lets the user compose a custom card from two task texts, a drink number, a gender and a mode,
 * then store it through DataBaseHelperCards. onCreate binds the views, fills both spinners from
 * fixed string arrays and gives each task field autocomplete over the same suggestion tokens.
 * addCard first runs checkInputCorrectness, so its later toInt call only sees text that already
 * parsed. It then maps the spinner choices to gender and mode values and inserts the card.
 * showCard and sendInfo only open other screens.
 */
package com.example.my_game

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.MultiAutoCompleteTextView
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.my_game.db.Card
import com.example.my_game.db.DataBaseHelperCards
import com.example.my_game.db.GameMode
import com.example.my_game.db.getGender
import com.example.my_game.db.getMode

class AddCardActivity: AppCompatActivity() {
    /**
     * Offered as completions in both task fields; this class inserts them as typed tokens and does
     * not read them back.
     */
    private val randomSuggestions = arrayOf("%ROP%", "%RMP%", "%RFP%", "%RP%", "%RS%")
    private val genders = arrayOf("Männlich", "Weiblich", "Neutral")
    /**
     * The list position of each entry, 0 to 2, is what addCard passes on as the mode number.
     */
    private val modes = arrayOf("0: Harmless", "1: Dirty", "2: Unplayable")
    private val gameModes: List<GameMode> = listOf(GameMode(name = "Harmlos", modeInt = 0, standard = true),
        GameMode(name = "Versaut", modeInt = 1),
        GameMode(name = "Unspielbar", modeInt = 2))

    private lateinit var taskEdit1: MultiAutoCompleteTextView
    private lateinit var taskEdit2: MultiAutoCompleteTextView
    private lateinit var drinkEdit: EditText
    private lateinit var genderEdit: Spinner
    private lateinit var modeEdit: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_card)

        taskEdit1 = findViewById(R.id.editInputTask1)
        taskEdit2 = findViewById(R.id.editInputTask2)
        drinkEdit = findViewById(R.id.editInputDrink)
        genderEdit = findViewById(R.id.editInputGender)

        var adapter: ArrayAdapter<String> = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, genders)
        genderEdit.adapter = adapter
        genderEdit.onItemSelectedListener

        modeEdit = findViewById(R.id.editInputMode)
        adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, modes)
        modeEdit.adapter = adapter
        modeEdit.onItemSelectedListener

        // Add random strings as autocomplete suggestions
        val adapterAutoCompleteTextView1 = ArrayAdapter(this, android.R.layout.simple_list_item_1, randomSuggestions)
        taskEdit1.setAdapter(adapterAutoCompleteTextView1)
        val adapterAutoCompleteTextView2 = ArrayAdapter(this, android.R.layout.simple_list_item_1, randomSuggestions)
        taskEdit2.setAdapter(adapterAutoCompleteTextView2)

        // Delete suggestions when delimiter is discovered
        taskEdit1.threshold = 1
        // Threshold 1 makes suggestions appear after a single typed character of the current
        // token.
        taskEdit1.setTokenizer(SpaceTokenizer())
        taskEdit2.threshold = 1
        taskEdit2.setTokenizer(SpaceTokenizer())
        
    }

    /**
     * Signals a problem by throwing inside its own try, so every failure path ends in one toast
     * with the message and a false result. An empty drink field also fails, since parsing an empty
     * string raises NumberFormatException, which is rethrown with the drink message.
     */
    private fun checkInputCorrectness(): Boolean {
        try {
            if (taskEdit1.text.toString() == "" || taskEdit2.text.toString() == "") {
                throw Exception("Empty Task field")
            }
            try {
                drinkEdit.text.toString().toInt()
            } catch(e: NumberFormatException) {
                throw Exception("Drink must be a number")
            }
        } catch (e: Exception) {
            Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }
     fun showCard(view: View) {
        val intent = Intent(this, ShowCardsActivity::class.java)
        startActivity(intent)
    }
    fun addCard(view: View) {
        if (!checkInputCorrectness())
            return
        val drinkInt = drinkEdit.text.toString().toInt()
        val task1String = taskEdit1.text.toString()
        val task2String = taskEdit2.text.toString()
        // For an ArrayAdapter the selected item id equals its position, so choosing "1: Dirty"
        // passes 1 to getMode.
        val mode = modeEdit.selectedItemId.toInt().getMode()
        // Only the first lowercased letter is passed on: "Weiblich" gives 'w', "Männlich" 'm',
        // "Neutral" 'n'.
        val gender = genderEdit.selectedItem.toString().lowercase().first().getGender()

        val card = Card(task1 = task1String, task2 = task2String,
            drink = drinkInt, gender = gender, mode = mode, custom = true)

        listOf(drinkEdit, taskEdit1, taskEdit2, genderEdit, modeEdit, ).forEach { it -> }

        val dbHelperCards: DataBaseHelperCards = DataBaseHelperCards(this)
        dbHelperCards.insertDataManual(card)
    }
    fun sendInfo(view: View) {
        val intent = Intent(this, InfoActivity::class.java)
        startActivity(intent)
    }
}
