/*
 * Drives the add-card screen. A card is refused until both tasks are filled and the drink is a
 * number, and is then stored as a custom card. The task fields suggest the placeholder codes. The
 * first test reuses field values from its earlier steps, so the order of those steps matters.
 */
package com.example.my_game

import android.view.View
import android.widget.EditText
import android.widget.MultiAutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import com.example.my_game.db.DataBaseHelperCards
import com.example.my_game.db.Gender
import com.example.my_game.db.Mode
import com.example.my_game.db.md5
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddCardActivityTest {
    @Test
    fun aCardIsCheckedThenStoredAsCustom() {
        val screen = start(AddCardActivity::class.java)
        val task1 = screen.findViewById<EditText>(R.id.editInputTask1)
        val task2 = screen.findViewById<EditText>(R.id.editInputTask2)
        val drink = screen.findViewById<EditText>(R.id.editInputDrink)
        val addButton = screen.findViewById<View>(R.id.button4)

        task1.setText("Trinke mit %RP%")
        // Only the first task is filled, so this tap is refused with the empty-task toast.
        addButton.tap()
        assertEquals("Empty Task field", ShadowToast.getTextOfLatestToast())

        task2.setText("-")
        drink.setText("zwei")
        addButton.tap()
        assertEquals("Drink must be a number", ShadowToast.getTextOfLatestToast())
        // Both refusals must leave the custom table empty.
        assertTrue(DataBaseHelperCards(context).readDataCustom().isEmpty())

        drink.setText("2")
        // Spinner position 1 is expected to give FEMALE and position 2 UNPLAYABLE, as the stored
        // card below confirms.
        screen.findViewById<Spinner>(R.id.editInputGender).setSelection(1)
        screen.findViewById<Spinner>(R.id.editInputMode).setSelection(2)
        addButton.tap()
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        val card = DataBaseHelperCards(context).readDataCustom().single()
        assertEquals(listOf("Trinke mit %RP%", "-", 2, Gender.FEMALE, Mode.UNPLAYABLE, true),
            listOf(card.task1, card.task2, card.drink, card.gender, card.mode, card.custom))
        // The hash is the MD5 of task1, task2, drink, gender code and mode number joined together:
        // "Trinke mit %RP%" + "-" + "2" + "w" + "2". Here "w" is Gender.FEMALE.toString() and 2 is
        // the ordinal of UNPLAYABLE.
        assertEquals("Trinke mit %RP%-2w2".md5(), card.hash)

        screen.click("Show cards")
        follow(screen, ShowCardsActivity::class.java)
    }

    @Test
    fun eachWordOfATaskGetsThePlaceholderSuggestions() {
        val task1 = start(AddCardActivity::class.java).findViewById<MultiAutoCompleteTextView>(R.id.editInputTask1)
        // %RS% is offered next to the four player placeholders that Game fills.
        assertEquals(listOf("%ROP%", "%RMP%", "%RFP%", "%RP%", "%RS%"), (0 until task1.adapter.count).map { task1.adapter.getItem(it) })
        val tokenizer = SpaceTokenizer()
        // In "Trinke %R" the space is at index 6, so the token typed before cursor 9 starts at 7,
        // and a scan from 0 ends at 6.
        assertEquals(7, tokenizer.findTokenStart("Trinke %R", 9))
        assertEquals(6, tokenizer.findTokenEnd("Trinke %R", 0))
        // A chosen suggestion is closed with one space so the next word starts apart.
        assertEquals("%RP% ", tokenizer.terminateToken("%RP%").toString())
    }

    @Test
    fun theInfoScreenExplainsThePlaceholders() {
        val screen = start(AddCardActivity::class.java)
        screen.click("Info")
        val text = follow(screen, InfoActivity::class.java).findViewById<TextView>(R.id.infoText).text.toString()
        listOf("'%RP%'", "'%RFP%'", "'%RMP%'", "'%ROP%'", "'%RS%'", "'-'").forEach { assertTrue(it, it in text) }
    }
}
