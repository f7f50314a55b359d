/**
 * Stands in for the app's image search server (Endpoints: POST "query" with the image part, basic auth,
 * "env" and "limit"): a small HTTP server on this machine. It does no image matching: it answers every
 * upload that carries credentials with the shipped content's templates, in the database's order, at most
 * "limit", each with a growing distance as its score. The app finds it through its setting
 * (app.upload.SearchServer).
 */
package server

import com.sun.net.httpserver.HttpServer
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb
import java.net.InetAddress
import java.net.InetSocketAddress

class ImageSearchServer private constructor(private val http: HttpServer) {
    /** The address to put in the app's setting. */
    val baseUrl: String get() = "http://${http.address.hostString}:${http.address.port}/"

    fun stop() = http.stop(0)

    companion object {
        /** Starts the stand-in on [port] of this machine (0: any free port). */
        @JvmStatic
        fun start(port: Int): ImageSearchServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            http.createContext("/query") { exchange ->
                exchange.requestBody.readBytes()
                val auth = exchange.requestHeaders.getFirst("Authorization")
                val query = exchange.requestURI.rawQuery.orEmpty().split("&")
                    .associate { it.substringBefore("=") to it.substringAfter("=") }
                val (status, body) = if (exchange.requestMethod != "POST" || auth == null || !auth.startsWith("Basic ")) {
                    401 to "{\"message\":\"unauthorized\"}"
                } else {
                    val env = query["env"] ?: "Production"
                    val limit = query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
                    val items = ContentDb.getInstance().tagDao.loadTemplates().take(limit).mapIndexed { i, t ->
                        "{\"id\":\"$env:template:${t.template.id}_${t.template.ver}\",\"score\":${0.05 + i * 0.1}}"
                    }
                    200 to "{\"message\":\"ok\",\"data\":[${items.joinToString(",")}]}"
                }
                val bytes = body.toByteArray(Charsets.UTF_8)
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            http.start()
            return ImageSearchServer(http)
        }
    }
}
