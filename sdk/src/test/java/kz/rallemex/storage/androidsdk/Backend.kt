package kz.rallemex.storage.androidsdk

import backend.StandInBackend
import java.net.ServerSocket

/**
 * The stand-in backend for the tests: the SDK is pointed at one loopback port (its "tarlan.host"
 * setting), and every test gets a freshly seeded server there.
 */
object Backend {
    private val port = ServerSocket(0).use { it.localPort }
    private var server: StandInBackend? = null

    val url = "http://127.0.0.1:$port/"

    fun restart(): StandInBackend {
        server?.stop()
        System.setProperty("tarlan.host", url)
        return StandInBackend.start(port).also { server = it }
    }
}
