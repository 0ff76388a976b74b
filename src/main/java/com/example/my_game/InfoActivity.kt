/*
 * Shows a static help screen in German. On creation it inflates its layout and fills one text view
 * with instructions: which placeholder keywords a card text may use in place of a player name or a
 * number of sips, and how a '-' in the second task field is treated.
 */
package com.example.my_game

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class InfoActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate only after setContentView, because findViewById can find the view only
     * once the layout is inflated; reading it earlier throws.
     */
    private lateinit var infoText: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        infoText = findViewById(R.id.infoText)
        // Each entry is wrapped in "\n", a lone space and another "\n", so the entries are
        // separated by a near-empty line. Editing one entry means keeping that pattern or the
        // spacing becomes uneven.
        infoText.text =
            "Es gibt folgende Möglichkeiten besondere Aufgaben zu erstellen: \n" +
                    " " +
                    "\nUm einen zufälligen Spieler in einer Frage zu erhalten muss das Keywort: " +
                    " '%RP%' anstelle eines Namen benutzt werden \n" +
                    " " +
                    "\nUm einen zufälligen weiblichen Spieler zu erhalten muss das Keywort: " +
                    " '%RFP%' anstelle eines Namen benutzt werden \n" +
                    " " +
                    "\nUm einen zufälligen männlichen Spieler zu erhalten muss das Keywort: " +
                    " '%RMP%' anstelle eines Namen benutzt werden \n" +
                    " " +
                    "\nUm einen zufälligen Spieler des anderen Geschlechts zu erhalten muss das Keywort: " +
                    " '%ROP%' anstelle eines Namen benutzt werden \n" +
                    " " +
                    "\nUm eine zufällige Anzahl von Schlücken  zu erhalten muss das Keywort: " +
                    " '%RS%' anstelle der Zahl im zweiten Aufgabenfeld benutzt werden. " +
                    "Die Maximalanzahl an Schlücken muss dabei in dem Feld für die Schlücke stehen \n" +
                    " " +
                    "\nDurch weglassen oder nutzen eines '-' in der zweiten Aufgabe wird nur die erste Aufgabe angezeigt  \n" +
                    " " +
                    "\n"
    }
}
