/*
 * STAND-IN for the CS chat server, which can't be had here. A small working replacement with
 * exactly the endpoints the overlay calls (CsAuthApi, CsChatApi, the presigned upload/download
 * URLs), in memory, on 127.0.0.1 at a port chosen at start (port 0). Real logic: issued tokens are
 * checked (401 on unknown, expired or revoked), per-room seq numbers, ETag/304 polling, closed
 * rooms refuse messages (409), a send rate limit (429 + Retry-After), signed upload/download URLs.
 * A support agent replies through [CsChatServer.agentReply] or `POST /agent/rooms/{id}/messages`.
 */
package com.zalvifen.glider.overlay.stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/** In-memory CS chat server on 127.0.0.1; [start] it, point `CsConfig.baseUrl` at [baseUrl], [close] it. */
class CsChatServer : AutoCloseable {
    /** Seconds sent as `X-Polling-Hint-Interval` with every messages list. */
    @Volatile var pollingHintSec: Int = 3
    /** Lifetime of an access token. */
    @Volatile var accessTtl: Duration = Duration.ofMinutes(15)
    /** Send rate limit per player: at most this many messages within [rateWindow]. */
    @Volatile var maxMessagesPerWindow: Int = 30
    @Volatile var rateWindow: Duration = Duration.ofMinutes(1)
    /** Which game tokens the (absent) game backend would vouch for; a refused one gets 401 on issue. */
    @Volatile var acceptGameToken: (String) -> Boolean = { it.isNotBlank() }

    /** Counters of token issues and refreshes that succeeded. */
    val issueCount get() = synchronized(lock) { issued }
    val refreshCount get() = synchronized(lock) { refreshed }

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    private class Session(val userId: Long, val gameToken: String, var access: String, var refresh: String, var accessExpires: Instant)
    private class Msg(val id: Long, val roomId: Long, val seq: Long, val sender: String, val body: String, val agentUserId: Long?, val attachmentId: Long?, val at: Instant)
    private class Room(val id: Long, val userId: Long, val projectCode: String, val clientVersion: String?, val platform: String?, val metadata: JsonElement?, val createdAt: Instant) {
        var closedAt: Instant? = null
        var updatedAt: Instant = createdAt
        val messages = mutableListOf<Msg>()
        val lastSeq get() = messages.lastOrNull()?.seq ?: 0L
    }
    private class Upload(val roomId: Long, val userId: Long, val mime: String, val sig: String) { var bytes: ByteArray? = null }
    private class Attachment(val id: Long, val roomId: Long, val mime: String, val bytes: ByteArray, val sig: String)
    private class HttpError(val status: Int, message: String, val headers: Map<String, String> = emptyMap()) : Exception(message)
    private class Reply(val status: Int, val body: ByteArray? = null, val type: String = "application/json", val headers: Map<String, String> = emptyMap())

    private val lock = Any()
    private val users = HashMap<String, Long>()
    private val sessions = mutableListOf<Session>()
    private val rooms = LinkedHashMap<Long, Room>()
    private val uploads = HashMap<String, Upload>()
    private val attachments = HashMap<Long, Attachment>()
    private val sendTimes = HashMap<Long, ArrayDeque<Instant>>()
    private val forced = ArrayDeque<Pair<Int, Int?>>()
    private var ids = 0L
    private var issued = 0
    private var refreshed = 0
    private val json = Json { ignoreUnknownKeys = true }
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val pool: ExecutorService = Executors.newCachedThreadPool { r -> Thread(r, "cs-chat-server").apply { isDaemon = true } }

    fun start(): CsChatServer = apply {
        http.createContext("/") { ex -> handle(ex) }
        http.executor = pool
        http.start()
    }

    private var closed = false

    override fun close() {
        if (closed) return
        closed = true
        http.stop(0)
        pool.shutdownNow()
    }

    // ---- operator / test side ----

    /** A support agent posts [body] into room [roomId]; returns the new message's seq. */
    fun agentReply(roomId: Long, body: String, agentUserId: Long = 9001L): Long = synchronized(lock) {
        val room = rooms[roomId] ?: throw HttpError(404, "room not found")
        if (room.closedAt != null) throw HttpError(409, "room already closed")
        addMessage(room, "AGENT", body, agentUserId, null).seq
    }

    /** Every issued access token expires now (the next data call gets 401; refresh still works). */
    fun expireAccessTokens() = synchronized(lock) { sessions.forEach { it.accessExpires = Instant.EPOCH } }

    /** Ends every session server-side: access and refresh tokens stop working (only a new issue helps). */
    fun endAllSessions() = synchronized(lock) { sessions.clear() }

    /** The next [times] requests under /cs-chat/ answer [status] (with Retry-After when given): for faults no logic here makes. */
    fun failNext(status: Int, times: Int = 1, retryAfterSec: Int? = null) = synchronized(lock) { repeat(times) { forced.addLast(status to retryAfterSec) } }

    /** The room as the server stores it (same JSON the client gets), or null. */
    fun room(roomId: Long): JsonObject? = synchronized(lock) { rooms[roomId]?.let(::roomJson) }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val body = ex.requestBody.readBytes()
            synchronized(lock) { route(ex, body) }
        } catch (e: HttpError) {
            Reply(e.status, err(e.message), headers = e.headers)
        } catch (e: Exception) {
            Reply(400, err("bad request: ${e.message}"))
        }
        reply.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
        val bytes = reply.body
        if (bytes != null) ex.responseHeaders.set("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.status, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
        bytes?.takeIf { it.isNotEmpty() }?.let { ex.responseBody.write(it) }
        ex.close()
    }

    private fun route(ex: HttpExchange, raw: ByteArray): Reply {
        val method = ex.requestMethod
        val path = ex.requestURI.path
        val q = query(ex.requestURI.rawQuery)
        if (path.startsWith("/cs-chat/")) forced.removeFirstOrNull()?.let { (status, retry) ->
            throw HttpError(status, "forced failure", retry?.let { mapOf("Retry-After" to "$it") } ?: emptyMap())
        }
        fun body() = json.parseToJsonElement(raw.decodeToString().ifBlank { "{}" }).jsonObject
        fun id(regex: String) = Regex(regex).matchEntire(path)?.groupValues?.get(1)?.toLong()
        return when {
            method == "POST" && path == "/cs-chat/auth/token" -> issue(body())
            method == "POST" && path == "/cs-chat/auth/refresh" -> refresh(body())
            method == "POST" && path == "/cs-chat/auth/revoke" -> {
                sessions.remove(session(ex))
                Reply(204)
            }
            path.startsWith("/cs-chat/") -> chat(ex, method, path, q, ::body, ::id)
            method == "PUT" && path.startsWith("/upload/") -> {
                val up = uploads[path.removePrefix("/upload/")]?.takeIf { it.sig == q["sig"] }
                    ?: throw HttpError(403, "bad upload signature")
                val type = ex.requestHeaders.getFirst("Content-Type")?.substringBefore(';')?.trim()
                if (type != null && type != up.mime) throw HttpError(403, "content type $type does not match presigned ${up.mime}")
                up.bytes = raw
                Reply(200)
            }
            method == "GET" && path.startsWith("/download/") -> {
                val att = attachments[id("/download/(\\d+)") ?: -1]?.takeIf { it.sig == q["sig"] }
                    ?: throw HttpError(403, "bad download signature")
                Reply(200, att.bytes, att.mime)
            }
            method == "GET" && path == "/agent/rooms" -> ok(buildJsonArray { rooms.values.forEach { add(roomJson(it)) } })
            method == "POST" && id("/agent/rooms/(\\d+)/messages") != null -> {
                val text = raw.decodeToString()
                val b = runCatching { json.parseToJsonElement(text).jsonObject["body"]?.jsonPrimitive?.content }.getOrNull() ?: text
                val roomId = id("/agent/rooms/(\\d+)/messages")!!
                agentReply(roomId, b)
                ok(msgJson(rooms.getValue(roomId).messages.last()))
            }
            else -> throw HttpError(404, "no route $method $path")
        }
    }

    private fun chat(ex: HttpExchange, method: String, path: String, q: Map<String, String>, body: () -> JsonObject, id: (String) -> Long?): Reply {
        val s = session(ex)
        fun ownRoom(roomId: Long?) = rooms[roomId]?.takeIf { it.userId == s.userId } ?: throw HttpError(404, "room not found")
        return when {
            method == "GET" && path == "/cs-chat/rooms" -> {
                val days = q["includeClosedSinceDays"]?.toLong()
                val since = days?.let { Instant.now().minus(Duration.ofDays(it)) }
                val list = rooms.values.filter { r ->
                    r.userId == s.userId && (r.closedAt == null || (since != null && r.closedAt!! >= since))
                }.sortedByDescending { it.updatedAt }
                ok(buildJsonObject { put("data", buildJsonArray { list.forEach { add(roomJson(it)) } }) })
            }
            method == "POST" && path == "/cs-chat/rooms" -> {
                val b = body()
                val meta = b["metadata"]?.takeIf { it !is JsonNull }
                val room = Room(++ids, s.userId, projectOf(s), b.str("clientVersion"), b.str("platform"), meta, Instant.now())
                rooms[room.id] = room
                Reply(201, roomJson(room).toString().toByteArray())
            }
            method == "POST" && id("/cs-chat/rooms/(\\d+)/close") != null -> {
                val room = ownRoom(id("/cs-chat/rooms/(\\d+)/close"))
                if (room.closedAt != null) throw HttpError(409, "room already closed")
                room.closedAt = Instant.now()
                room.updatedAt = room.closedAt!!
                ok(roomJson(room))
            }
            method == "POST" && id("/cs-chat/rooms/(\\d+)/messages") != null -> {
                val room = ownRoom(id("/cs-chat/rooms/(\\d+)/messages"))
                if (room.closedAt != null) throw HttpError(409, "room already closed")
                val b = body()
                val text = b.str("body").orEmpty()
                val key = b.str("attachmentStagingKey")
                if (text.isBlank() && key == null) throw HttpError(400, "body or attachment required")
                rateLimit(s.userId)
                val attachmentId = key?.let { attach(room, s, it, b["attachmentByteSize"]?.jsonPrimitive?.longOrNull) }
                Reply(201, msgJson(addMessage(room, "USER", text, null, attachmentId)).toString().toByteArray())
            }
            method == "GET" && id("/cs-chat/rooms/(\\d+)/messages") != null -> {
                val room = ownRoom(id("/cs-chat/rooms/(\\d+)/messages"))
                val since = q["sinceSeq"]?.toLong() ?: 0L
                val limit = limitOf(q)
                val after = room.messages.filter { it.seq > since }
                val page = after.take(limit)
                val lastSeq = page.lastOrNull()?.seq ?: since
                val etag = "\"r${room.id}-$lastSeq\""
                val headers = mapOf("ETag" to etag, "X-Polling-Hint-Interval" to "$pollingHintSec")
                if (ex.requestHeaders.getFirst("If-None-Match") == etag) return Reply(304, headers = headers)
                Reply(200, listJson(page, after.size > page.size, lastSeq).toString().toByteArray(), headers = headers)
            }
            method == "GET" && id("/cs-chat/rooms/(\\d+)/messages/history") != null -> {
                val room = ownRoom(id("/cs-chat/rooms/(\\d+)/messages/history"))
                val before = q["beforeSeq"]?.toLong() ?: Long.MAX_VALUE
                val older = room.messages.filter { it.seq < before }
                val page = older.takeLast(limitOf(q))
                ok(listJson(page, older.size > page.size, page.lastOrNull()?.seq ?: 0L))
            }
            method == "POST" && path == "/cs-chat/attachments/presign" -> {
                val b = body()
                val room = ownRoom(b["roomId"]?.jsonPrimitive?.longOrNull)
                if (room.closedAt != null) throw HttpError(409, "room already closed")
                val key = UUID.randomUUID().toString()
                val sig = UUID.randomUUID().toString()
                uploads[key] = Upload(room.id, s.userId, b.str("mimeType") ?: "application/octet-stream", sig)
                ok(buildJsonObject { put("stagingKey", key); put("presignUrl", "$baseUrl/upload/$key?sig=$sig") })
            }
            method == "GET" && id("/cs-chat/attachments/(\\d+)/download-url") != null -> {
                val att = attachments[id("/cs-chat/attachments/(\\d+)/download-url")]
                    ?.takeIf { rooms[it.roomId]?.userId == s.userId } ?: throw HttpError(404, "attachment not found")
                ok(buildJsonObject { put("downloadUrl", "$baseUrl/download/${att.id}?sig=${att.sig}") })
            }
            else -> throw HttpError(404, "no route $method $path")
        }
    }

    // ---- auth ----

    private fun issue(b: JsonObject): Reply {
        val gameToken = b.str("gameToken").orEmpty()
        val project = b.str("gameProjectCode") ?: throw HttpError(400, "gameProjectCode required")
        if (!acceptGameToken(gameToken)) throw HttpError(401, "game token refused")
        val userId = users.getOrPut("$project/${b.str("serverCode")}/$gameToken") { ++ids }
        issued++
        return pair(Session(userId, gameToken, "", "", Instant.EPOCH).also { sessions += it })
    }

    private fun refresh(b: JsonObject): Reply {
        val s = sessions.firstOrNull { it.refresh == b.str("refreshToken") && it.gameToken == b.str("gameToken") }
            ?: throw HttpError(401, "refresh token invalid", mapOf("WWW-Authenticate" to "Bearer"))
        refreshed++
        return pair(s)
    }

    /** Rotates the session's pair (old access and refresh tokens stop working). */
    private fun pair(s: Session): Reply {
        s.access = "at-" + UUID.randomUUID()
        s.refresh = "rt-" + UUID.randomUUID()
        s.accessExpires = Instant.now().plus(accessTtl)
        return ok(buildJsonObject { put("accessToken", s.access); put("refreshToken", s.refresh) })
    }

    private fun session(ex: HttpExchange): Session {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        return sessions.firstOrNull { it.access == token && Instant.now() < it.accessExpires }
            ?: throw HttpError(401, "access token missing, expired or revoked", mapOf("WWW-Authenticate" to "Bearer"))
    }

    private fun projectOf(s: Session) = users.entries.first { it.value == s.userId }.key.substringBefore('/')

    // ---- rooms and messages ----

    private fun attach(room: Room, s: Session, key: String, size: Long?): Long {
        val up = uploads[key]?.takeIf { it.roomId == room.id && it.userId == s.userId } ?: throw HttpError(400, "unknown staging key")
        val bytes = up.bytes ?: throw HttpError(400, "attachment not uploaded")
        if (size != null && size != bytes.size.toLong()) throw HttpError(422, "attachment size $size != uploaded ${bytes.size}")
        uploads.remove(key)
        val att = Attachment(++ids, room.id, up.mime, bytes, UUID.randomUUID().toString())
        attachments[att.id] = att
        return att.id
    }

    private fun rateLimit(userId: Long) {
        val now = Instant.now()
        val times = sendTimes.getOrPut(userId) { ArrayDeque() }
        while (times.isNotEmpty() && times.first() <= now.minus(rateWindow)) times.removeFirst()
        if (times.size >= maxMessagesPerWindow) {
            val wait = Duration.between(now, times.first().plus(rateWindow)).toMillis()
            throw HttpError(429, "too many messages", mapOf("Retry-After" to "${(wait + 999) / 1000}"))
        }
        times.addLast(now)
    }

    private fun addMessage(room: Room, sender: String, body: String, agentUserId: Long?, attachmentId: Long?): Msg {
        val msg = Msg(++ids, room.id, room.lastSeq + 1, sender, body, agentUserId, attachmentId, Instant.now())
        room.messages += msg
        room.updatedAt = msg.at
        return msg
    }

    private fun limitOf(q: Map<String, String>) = (q["limit"]?.toInt() ?: 50).also { if (it !in 1..200) throw HttpError(400, "limit out of range") }

    // ---- JSON ----

    private fun roomJson(r: Room) = buildJsonObject {
        put("id", r.id)
        put("gameProjectCode", r.projectCode)
        put("userId", r.userId)
        put("status", if (r.closedAt == null) "OPEN" else "CLOSED")
        put("lastMessageSeq", r.lastSeq)
        r.closedAt?.let { put("closedAt", it.toString()) }
        put("createdTime", r.createdAt.toString())
        put("updatedTime", r.updatedAt.toString())
        r.clientVersion?.let { put("clientVersion", it) }
        r.platform?.let { put("platform", it) }
        r.metadata?.let { put("metadata", it) }
    }

    private fun msgJson(m: Msg) = buildJsonObject {
        put("id", m.id)
        put("roomId", m.roomId)
        put("seq", m.seq)
        put("sender", m.sender)
        put("body", m.body)
        m.agentUserId?.let { put("agentUserId", it) }
        m.attachmentId?.let { put("attachmentId", it) }
        put("createdTime", m.at.toString())
    }

    private fun listJson(page: List<Msg>, hasMore: Boolean, lastSeq: Long) = buildJsonObject {
        put("data", buildJsonArray { page.forEach { add(msgJson(it)) } })
        put("hasMore", hasMore)
        put("lastSeq", lastSeq)
    }

    private fun ok(body: JsonElement) = Reply(200, body.toString().toByteArray())

    private fun err(message: String?) = buildJsonObject { put("error", message) }.toString().toByteArray()

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
}

/** Runs the stand-in on its own (`CsChatServer.main`): prints the base URL, serves until killed. */
fun main() {
    val server = CsChatServer().start()
    println("CS chat server stand-in on ${server.baseUrl}")
    Thread.currentThread().join()
}
