/*
 * Runs the app against a live card server at a fixed HTTPS address. It covers deck download,
 * address checks, card upload, the update dialog, crash reports and downloading the deck again.
 * The syncs, uploads and version checks finish off the main thread, so the tests poll with
 * waitFor. Some tests change files in the state directory, the default crash handler or the
 * security manager, and put them back in finally or @After.
 */
package com.example.my_game

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.my_game.db.DataBaseHelperCards
import com.example.my_game.db.Gender
import com.example.my_game.db.request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.security.Permission
import java.util.UUID

/** Needs the card server stand-in running, as run-tests.sh starts it. */
@RunWith(RobolectricTestRunner::class)
class CardServerTest {
    /**
     * The stored address ends in a slash because request URLs are appended straight to it, as in
     * "${address}handle_connection.php".
     */
    private val address = "https://files.example/game_app/"
    /**
     * The tests rewrite version.txt here to set the version the server reports, and read crash
     * reports back from reports.jsonl.
     */
    private val state = File("stubs/state")

    @After
    fun dropCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(null)

    /** Starts the app and waits for its first card sync. */
    private fun startApp(): MainActivity =
        start(MainActivity::class.java).also { waitFor { prefs().getInt("highestId", 0) >= 8 } }

    @Test
    fun theAppStoresTheServersAddressAndDownloadsItsDeck() {
        startApp()
        assertEquals(address, prefs().getString("address", ""))
        val cards = DataBaseHelperCards(context).readDataDefault()
        // highestId must equal the largest id among the stored default cards.
        assertEquals(cards.maxOf { it.id }, prefs().getInt("highestId", 0))
        // The umlaut and the %RP% placeholder arrive from the server unchanged.
        assertEquals("%RP% muss eine Runde lang flüstern", cards.first { it.id == 2 }.task1)
        assertEquals(Gender.FEMALE, cards.first { it.id == 5 }.gender)
    }

    @Test
    fun onlyHttpsAddressesAreStoredWithATrailingSlash() {
        val activity = start(AddCardActivity::class.java)
        // A plain http address throws and leaves the stored address empty.
        assertThrows(Exception::class.java) { DataBaseHelperCards(context).updateAddress("http://files.example/game_app/", activity) }
        assertEquals("", prefs().getString("address", ""))
        // An https address without a trailing slash is stored with one added. A sync follows, and
        // the test waits it out.
        DataBaseHelperCards(context).updateAddress("https://files.example/game_app", activity)
        assertEquals(address, prefs().getString("address", ""))
        waitFor { prefs().getInt("highestId", 0) >= 8 }
    }

    @Test
    fun aCustomCardIsUploadedAndDroppedOnceTheDeckHoldsIt() {
        val main = startApp()
        main.click("Add cards")
        val screen = follow(main, AddCardActivity::class.java)
        // The random suffix makes this task unique, so the download below finds this upload only.
        // Umlauts, a placeholder, '%' and '&' test how the query values are encoded.
        val task = "Trinke mit %RP% auf Größe und Glück ${UUID.randomUUID()}"
        screen.findViewById<EditText>(R.id.editInputTask1).setText(task)
        screen.findViewById<EditText>(R.id.editInputTask2).setText("2 Schlücke + 1 & mehr")
        screen.findViewById<EditText>(R.id.editInputDrink).setText("3")
        screen.findViewById<View>(R.id.button4).tap()
        // The server's deck from id 0 on is polled until the uploaded task shows up.
        waitFor { task in request("${address}handle_connection.php?action=download&card_id=0") }

        var synced = false
        DataBaseHelperCards(context).fetchCards { synced = true }
        waitFor { synced }
        val helper = DataBaseHelperCards(context)
        assertTrue(helper.readDataCustom().isEmpty())
        val card = helper.readDataDefault().single { it.task1 == task }
        // After the sync the custom copy is gone and the card comes back as a default one. It is
        // MALE because the gender spinner was left untouched.
        assertEquals(listOf("2 Schlücke + 1 & mehr", 3, Gender.MALE), listOf(card.task2, card.drink, card.gender))
    }

    @Test
    fun aNewerVersionOnTheServerIsOfferedForDownload() {
        val main = startApp()
        // Updater checks on its own Thread and posts the dialog to the UI thread, so the test
        // waits for it.
        waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("${address}my_game.apk", intent.dataString)
        // The offered link must serve a non-empty body.
        assertTrue(request(intent.dataString!!).isNotEmpty())
    }

    @Test
    fun noDialogWhenTheServerHasNoNewerVersion() {
        // The server now reports this build's own version code. versionCode > VERSION_CODE is then
        // false, and Updater shows nothing.
        File(state, "version.txt").writeText(BuildConfig.VERSION_CODE.toString())
        try {
            startApp()
            // Nothing signals that no dialog will come. The sleep gives the check thread time, and
            // idle then runs whatever it posted.
            Thread.sleep(1000)
            idle()
            assertNull(ShadowDialog.getLatestDialog())
        } finally {
            // Puts back the version the other tests expect to be newer than this build.
            File(state, "version.txt").writeText("67")
        }
    }

    @Test
    fun anUncaughtExceptionIsReportedAndTheProcessExitsWithOne() {
        startApp()
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        // The app's handler is kept and called by hand. A no-op takes its place as the default
        // meanwhile.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        var exitStatus: Int? = null
        // Allows every permission but records and refuses System.exit, so the status can be read
        // without ending the test JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exitStatus = status
                throw SecurityException("exit $status")
            }
        })
        // The message mixes umlauts, '%' and '&' to test encoding. The random id lets the report
        // line be picked out.
        val crash = IllegalStateException("Größe 100% & kaputt ${UUID.randomUUID()}")
        try {
            handler.uncaughtException(Thread.currentThread(), crash)
            // Polls until the handler tries to exit. By then the report is expected on the server.
            waitFor { exitStatus != null }
        } finally {
            // Removed in finally, so a failed wait cannot leave exit blocked for later tests.
            System.setSecurityManager(null)
        }
        assertEquals(1, exitStatus)
        // Exactly one report line holds this message. It must also carry the throwable's and the
        // thread's toString.
        val report = File(state, "reports.jsonl").readLines().single { crash.message!! in it }
        assertTrue(report, "\"throwable\": \"$crash\"" in report)
        assertTrue(report, "\"thread\": \"${Thread.currentThread()}\"" in report)
    }

    @Test
    fun downloadAgainRefillsTheCardList() {
        val main = startApp()
        main.click("Add cards")
        val addCard = follow(main, AddCardActivity::class.java)
        addCard.click("Show cards")
        val screen = follow(addCard, ShowCardsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewCards)
        val count = list.adapter!!.itemCount
        // At least the eight cards that the startup sync waited for.
        assertTrue(count >= 8)

        screen.click("Delete all")
        // The list empties asynchronously, hence the polling.
        waitFor { list.adapter!!.itemCount == 0 }
        screen.findViewById<View>(R.id.downloadCardsAgain).tap()
        // Downloading again must restore exactly the earlier count.
        waitFor { list.adapter!!.itemCount == count }
        // The search then narrows the refilled list to the one task with "flüstern".
        screen.findViewById<SearchView>(R.id.searchView).setQuery("flüstern", false)
        assertEquals(1, list.adapter!!.itemCount)
    }
}
