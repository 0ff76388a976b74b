/*
 * Runs the card game screen. onCreate either starts a new Game in the top-level `game` variable or
 * resumes the one already there. Each press of the drink or task button records the choice on that
 * game and deals the next card. Dealing chains animations: the shown card flies out, is cleared
 * and reset to the stack, then flips in showing the new tasks, while the top bar flips to show the
 * next player's stats. Both buttons are disabled on each press and re-enabled only when the
 * flip-in ends, and sip amounts on fresh cards are scaled by a multiplier that grows with the
 * player's sips.
 */
package com.example.my_game

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.example.my_game.db.Card
import com.example.my_game.db.Game
import com.example.my_game.db.GameMode
import com.example.my_game.db.Player

/**
 * Top-level, so it outlives this activity instance; the resume path in onCreate relies on it
 * already holding a game.
 */
var game: Game? = null
class StartGameActivity : AppCompatActivity(){



    private lateinit var card: Card
    private lateinit var flipCard : ConstraintLayout
    private lateinit var doButton : ImageView
    private lateinit var drinkButton : ImageView
    private lateinit var flipTop : ConstraintLayout
    /**
     * Sip multiplier, starting at 1; displayCard raises it by at most one per call.
     */
    private var doubled = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_game)
        // Both extras must be present, since casting a missing (null) extra to a non-null type
        // throws.
        val gameMode = intent.extras?.get("gameMode") as GameMode
        val resume = intent.extras?.get("resume") as Boolean
        if (resume){
            // Resuming re-binds the existing game to this activity and redraws its current card
            // with fresh = false, so the sips already multiplied on dealing are not multiplied
            // again.
            game!!.updatePlayer(this)
            card = game!!.currentCard
            displayCard(card,game!!.currentPlayer, false)
        }else {
            game = Game(this,gameMode)
            newCard()
        }


    }

    /**
     * The multi-player check must run before game.drink() and newCard(), because newCard replaces
     * both `card` and the current player.
     */
    fun drink(view: View){
        doButton.isEnabled = false
        drinkButton.isEnabled = false
        checkForMultiplePlayersToDrink(card)
        val drink : Animation = AnimationUtils.loadAnimation(this, R.anim.shakedrink)
        drinkButton.startAnimation(drink)
        game!!.drink()
        newCard()

    }
    fun doTask(view: View){
        doButton.isEnabled = false
        drinkButton.isEnabled = false
        val checkMark : Animation = AnimationUtils.loadAnimation(this, R.anim.shakecheckmark)
        doButton.startAnimation(checkMark)
        game!!.doTask()
        newCard()



    }

    /**
     * Looks the views up on every call; the first call from onCreate is what initialises the
     * lateinit fields that drink and doTask use. Animation order: set5 (card out) ends and starts
     * set; set ends, fills the texts and starts set2; set2 ends and re-enables the buttons. In
     * parallel, set3 (top bar) ends, fills the player stats and starts set4.
     */
    private fun displayCard(card: Card, player: Player, fresh: Boolean = true){
        var cardStack = findViewById<ConstraintLayout>(R.id.cardStack)
        this.flipCard = findViewById(R.id.flipcard)
        val scale = applicationContext.resources.displayMetrics.density
        // Camera distance is scaled by screen density so the rotation's perspective looks alike
        // across screens.
        this.flipCard.cameraDistance = 8000 * scale

        this.drinkButton = findViewById(R.id.drinkButton)
        this.doButton = findViewById(R.id.doButton)

        this.flipTop = findViewById(R.id.topLayout)
        this.flipTop.cameraDistance = 10000 * scale

        val set: AnimatorSet = AnimatorInflater.loadAnimator(applicationContext, R.animator.flipcard) as AnimatorSet
        val set2: AnimatorSet = AnimatorInflater.loadAnimator(applicationContext, R.animator.flipcard2) as AnimatorSet
        val set3: AnimatorSet = AnimatorInflater.loadAnimator(applicationContext, R.animator.animationtop) as AnimatorSet
        val set4: AnimatorSet = AnimatorInflater.loadAnimator(applicationContext, R.animator.animation_top_2) as AnimatorSet
        val set5: AnimatorSet = AnimatorInflater.loadAnimator(applicationContext, R.animator.flipcardout) as AnimatorSet
        set.setTarget(flipCard)
        set2.setTarget(flipCard)
        set3.setTarget(flipTop)
        set4.setTarget(flipTop)
        set5.setTarget(flipCard)








        set5.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // Clears the old card's texts and moves the card back onto the stack's position
                // before it flips in.
                doButton = findViewById(R.id.doButton)
                findViewById<TextView>(R.id.or).text = ""
                findViewById<TextView>(R.id.task1).text = ""
                findViewById<TextView>(R.id.task2).text = ""
                flipCard.setBackgroundResource(R.drawable.cardback)
                flipCard.x = cardStack.x
                flipCard.y = cardStack.y
                set.start()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        set2.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animator: Animator) {
            }

            // Last step of the chain, so the buttons stay locked through the whole card change.
            override fun onAnimationEnd(animator: Animator) {
                doButton.isEnabled = true
                drinkButton.isEnabled = true

            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })

        set3.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // `player` is the one passed to this call, so the bar shows the player the new
                // card was dealt to.
                findViewById<TextView>(R.id.player).text = player.name
                findViewById<ImageView>(R.id.playerIcon).setImageResource(player.drawableId)
                findViewById<TextView>(R.id.playerSipCount).text = player.sipCount.toString()
                findViewById<TextView>(R.id.playerTaskCount).text = player.taskCount.toString()
                set4.start()

            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

        })






        set.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            // `card` is read only when the animation ends, after the synchronous code at the end
            // of displayCard has already filled %RS% and applied the multiplier, so the shown
            // texts carry the final numbers.
            override fun onAnimationEnd(animator: Animator) {
                flipCard.setBackgroundResource(R.drawable.shape)
                set2.start()
                // One-task card: task1 is centred, and the drink button is hidden and disabled
                // when the card has no sips.
                if (!checkForTask2(card)){
                    changeLayout()
                    findViewById<TextView>(R.id.or).text = ""
                    findViewById<TextView>(R.id.task1).text = card.task1
                    findViewById<TextView>(R.id.task2).text = ""
                    drinkButton.visibility = if (card.drink == 0) View.GONE else View.VISIBLE
                    drinkButton.isEnabled = card.drink != 0
                } else {
                    // Two-task card: task1 sits above the OR label and task2.
                    revertLayout()
                    doButton = findViewById(R.id.doButton)
                    findViewById<TextView>(R.id.or).text = getString(R.string.OR)
                    findViewById<TextView>(R.id.task1).text = card.task1
                    findViewById<TextView>(R.id.task2).text = card.task2
                }
                // Repeated after both branches, so the two-task case also gets its drink button
                // state from card.drink.
                drinkButton.visibility = if (card.drink == 0) View.GONE else View.VISIBLE
                drinkButton.isEnabled = card.drink != 0
            }

            override fun onAnimationCancel(animator: Animator) {
            }

        })
        set3.start()
        set5.start()

        // The sip multiplier grows by one each time the player passes another 80 sips
        val sipCount = player.sipCount
        // Example: doubled = 1 and 81 sips gives 81 > 80, so doubled becomes 2 and the next step
        // needs more than 160. A jump from 0 to 200 sips still raises it by only one per card.
        if (sipCount > 80 * doubled){
            doubled += 1
        }

        // Runs before the multiplier, so a random sip count is multiplied too.
        checkForRandomSipCount(card)
        // A resumed game shows its current card, which was multiplied when it was dealt.
        if (doubled > 1 && fresh){

            // Example: drink = 3 and doubled = 2 turns each "3" in task2 into "6", and drink
            // becomes 6.
            card.task2 = card.task2.replace(card.drink.toString(), (doubled * card.drink).toString())
            card.drink *= doubled
        }

    }

    /**
     * On failure the toast shows the message, and the card keeps the %RS% text and its old drink
     * value.
     */
    private fun checkForRandomSipCount(card: Card) {
            if (card.task2.contains("%RS%")) {
                try {
                    val count = game!!.getRandomSipCount()
                    card.task2 = card.task2.replace("%RS%", count.toString())
                    card.drink = count
                } catch (e: Exception) {
                    Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                }
            }

    }

    /**
     * The next player is taken first because getNextCard picks the card for that player.
     */
    private fun newCard (){
        val roundedPlayer = game!!.nextPlayer
        card = game!!.getNextCard(roundedPlayer)
        displayCard(card, roundedPlayer)
    }

    private fun checkForMultiplePlayersToDrink(card: Card){
        // Every player whose name appears in task1 drinks as well.
        if (card.task2.contains("beide") || card.task2.contains("Beide")){
            for (player in game!!.playerList){
                if (card.task1.contains(player.name)) game!!.otherPlayerDrink(player)
            }
        }
        // Every player except the current one drinks; the current player's sips are recorded by
        // game.drink() in drink().
        if (card.task2.contains("Alle") || card.task2.contains("alle")){
            for (player in game!!.playerList){
                if (player != game!!.currentPlayer) game!!.otherPlayerDrink(player)
            }
        }
    }


    private fun checkForTask2 (card: Card) : Boolean{
        // "-" or blank text means the card has no second option.
        return card.task2 != "-" && !card.task2.isBlank()
    }

    /**
     * Pins task1 to all four card edges, which centres it, and switches to the one-task
     * background.
     */
    private fun changeLayout(){
        val set = ConstraintSet()
        set.clone(flipCard)
        set.connect(R.id.task1, ConstraintSet.RIGHT, R.id.flipcard, ConstraintSet.RIGHT)
        set.connect(R.id.task1, ConstraintSet.BOTTOM, R.id.flipcard, ConstraintSet.BOTTOM)
        set.connect(R.id.task1, ConstraintSet.TOP, R.id.flipcard, ConstraintSet.TOP)
        set.connect(R.id.task1, ConstraintSet.LEFT, R.id.flipcard, ConstraintSet.LEFT)
        set.applyTo(flipCard)
        flipCard.setBackgroundResource(R.drawable.shape3)
    }


    /**
     * Anchors task1's bottom to the OR label so the two-option layout has room for task2, and
     * restores the default background.
     */
    private fun revertLayout(){
        val set = ConstraintSet()
        set.clone(flipCard)
        set.connect(R.id.task1, ConstraintSet.RIGHT, R.id.flipcard, ConstraintSet.RIGHT)
        set.connect(R.id.task1, ConstraintSet.BOTTOM, R.id.or, ConstraintSet.TOP)
        set.connect(R.id.task1, ConstraintSet.TOP, R.id.flipcard, ConstraintSet.TOP)
        set.connect(R.id.task1, ConstraintSet.LEFT, R.id.flipcard, ConstraintSet.LEFT)
        set.applyTo(flipCard)
        flipCard.setBackgroundResource(R.drawable.shape)
    }




}
