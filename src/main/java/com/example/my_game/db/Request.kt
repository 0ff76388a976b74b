package com.example.my_game.db

import java.net.URL

/**
 * A GET whose body comes back as text. The callers percent-encode each query value that they put
 * in, so task texts with spaces, umlauts, '%' and '&' reach the server as they are.
 */
fun request(url: String): String = URL(url).readText()
