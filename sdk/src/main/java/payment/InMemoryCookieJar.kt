/*
 * Holds cookies in a map under the object lock and drops expired ones on each load.
 */
package payment

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the backend's session cookies for the life of one HTTP client.
 */
class InMemoryCookieJar : CookieJar {
    private val cookies = mutableMapOf<String, Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // A cookie with the same domain, path and name replaces the one already stored.
        cookies.forEach { this.cookies["${it.domain}|${it.path}|${it.name}"] = it }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        cookies.values.removeAll { it.expiresAt < System.currentTimeMillis() }
        return cookies.values.filter { it.matches(url) }
    }
}
