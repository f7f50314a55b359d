/**
 * Stands in for the app's media server (app.upload.AppUtils.buildMediaUrl: GET
 * "media/<env>/<folder>[_thumb]/<id>_<ver>.jpeg"): a small HTTP server on this machine that serves the pictures it
 * holds, the placeholder art of the shipped content's rows (stubs/server/media/<folder>/<id>_<ver>.png), the same
 * picture for the full size and the thumbnail, and answers 404 for anything it does not hold. The app finds it
 * through its setting (app.upload.MediaServer).
 */
package server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class PictureServer private constructor(private val http: HttpServer) {
    /** The address to put in the app's setting. */
    val baseUrl: String get() = "http://${http.address.hostString}:${http.address.port}/"

    fun stop() = http.stop(0)

    companion object {
        /** The pictures held, by folder and file name (run from the project's folder). */
        @JvmField
        val PICTURES = File("stubs/server/media")

        /** Starts the stand-in on [port] of this machine (0: any free port). */
        @JvmStatic
        fun start(port: Int): PictureServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            http.createContext("/media/") { exchange ->
                val path = exchange.requestURI.path.removePrefix("/media/").split("/") // env, folder, <id>_<ver>.jpeg
                val picture = if (exchange.requestMethod == "GET" && path.size == 3 && path[2].endsWith(".jpeg"))
                    File(File(PICTURES, path[1].removeSuffix("_thumb")), path[2].removeSuffix(".jpeg") + ".png") else null
                if (picture == null || !picture.isFile) {
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                } else {
                    val bytes = picture.readBytes()
                    exchange.responseHeaders.add("Content-Type", "image/png")
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                }
            }
            http.start()
            return PictureServer(http)
        }
    }
}
