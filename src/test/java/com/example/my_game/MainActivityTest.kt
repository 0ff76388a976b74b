package com.example.my_game

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun smoke() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(3, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewGameMode).adapter!!.itemCount)
    }
}
