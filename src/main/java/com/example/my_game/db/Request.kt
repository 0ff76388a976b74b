package com.example.my_game.db

import java.net.URL
import java.net.URLEncoder

/**
 * A GET whose body comes back as text. Each query value is percent-encoded first, so task texts
 * with spaces, umlauts and '%' reach the server as they are.
 */
fun request(url: String): String {
    val parts = url.split("?", limit = 2)
    val query = parts.getOrNull(1)?.split("&")?.joinToString("&") { pair ->
        pair.split("=", limit = 2).joinToString("=") { URLEncoder.encode(it, "UTF-8") }
    }
    return URL(if (query == null) url else "${parts[0]}?$query").readText()
}
