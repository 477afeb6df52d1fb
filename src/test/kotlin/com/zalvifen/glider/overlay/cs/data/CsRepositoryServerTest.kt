package com.zalvifen.glider.overlay.cs.data

import com.zalvifen.glider.overlay.UnityBridge
import com.zalvifen.glider.overlay.cs.CsRoomCategory
import com.zalvifen.glider.overlay.cs.data.net.CsChatError
import com.zalvifen.glider.overlay.cs.data.net.CsConfig
import com.zalvifen.glider.overlay.cs.data.net.CsConfigStore
import com.zalvifen.glider.overlay.cs.data.net.MessageSenderDto
import com.zalvifen.glider.overlay.cs.data.net.RoomStatusDto
import com.zalvifen.glider.overlay.cs.data.net.TokenStore
import com.zalvifen.glider.overlay.di.getOverlayComponent
import com.zalvifen.glider.overlay.stubs.server.CsChatServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/**
 * The data layer as the overlay builds it ([getOverlayComponent] -> InjectOverlayComponent ->
 * CsRepositoryImpl) against the CS server stand-in. Plain JUnit: nothing here touches Android.
 */
class CsRepositoryServerTest {
    private lateinit var server: CsChatServer
    private lateinit var repo: CsRepository
    /**
     * Every outbound frame the repository hands to the bridge, in order, so tests can check what
     * the game was told.
     */
    private val frames = mutableListOf<ByteArray>()

    @Before
    fun setUp() = runBlocking<Unit> {
        server = CsChatServer().start()
        TokenStore().clear()
        // The config must be stored before the repository makes calls; its base URL is this test's
        // server.
        CsConfigStore().set(CsConfig(baseUrl = server.baseUrl, gameProjectCode = "glider", gameToken = "player-1", clientVersion = "1.2.3"))
        // The game's part: answer RoomCreateRequested with its room metadata (SetMetadata).
        UnityBridge.receiver = UnityBridge.Receiver { bytes ->
            frames += bytes
            // Called for each outbound frame; the stale category lets the room tests check that
            // Bug overrides it while General passes it through.
            CsConfigStore().setMetadata("""{"guild":"g1","category":"stale"}""")
        }
        // Taken after config and receiver are set, so the repository's calls use them.
        repo = getOverlayComponent().csRepository
    }

    @After
    fun tearDown() {
        UnityBridge.receiver = null
        CsConfigStore().clear()
        server.close()
    }

    /**
     * Inline and reified so that `is T` can check the thrown error's subtype.
     */
    private inline fun <reified T : CsChatError> expectError(block: () -> Unit): T {
        try {
            block()
        } catch (e: CsChatError) {
            // A CsChatError of another subtype fails with both names; any other exception
            // propagates unchanged.
            if (e is T) return e
            fail("expected ${T::class.simpleName}, got ${e::class.simpleName}: ${e.message}")
        }
        fail("expected ${T::class.simpleName}, nothing thrown")
        // fail throws, but the compiler sees a void call, so this throw gives the function its
        // T-typed exit.
        throw AssertionError()
    }

    @Test
    fun tokenIssueRefreshReissueAndRevoke() = runBlocking<Unit> {
        repo.bootstrapAuth()
        // The second bootstrap finds the stored pair and does not issue again: issueCount stays 1.
        repo.bootstrapAuth()
        assertEquals("a second bootstrap reuses the stored pair", 1, server.issueCount)
        val first = TokenStore().currentAccess()
        assertNotNull(first)
        repo.listRooms(null)

        // Expired access token: 401 -> refresh -> the call goes through with the new pair.
        server.expireAccessTokens()
        // The 401 is answered by one refresh, with no new issue, and the retried call succeeds
        // with a different access token.
        repo.listRooms(null)
        assertEquals(1, server.refreshCount)
        assertEquals(1, server.issueCount)
        val refreshed = TokenStore().currentAccess()
        assertNotEquals(first, refreshed)

        // Session gone server-side: refresh fails too -> a new issue.
        server.endAllSessions()
        // Refresh fails as well, so a second issue follows: issueCount becomes 2.
        repo.listRooms(null)
        assertEquals(2, server.issueCount)

        // Revoke clears locally and the server forgets the pair; the next call issues again.
        repo.revokeAndClear()
        assertNull(TokenStore().currentAccess())
        // Nothing is stored after revoke, so this call issues a third time.
        repo.listRooms(null)
        assertEquals(3, server.issueCount)
    }

    @Test
    fun refusedPlayerEndsUnauthorized() = runBlocking<Unit> {
        server.acceptGameToken = { false }
        // Bootstrap turns the refused issue into Unauthorized.
        expectError<CsChatError.Unauthorized> { repo.bootstrapAuth() }

        server.acceptGameToken = { true }
        repo.bootstrapAuth()
        server.acceptGameToken = { false }
        server.endAllSessions()
        // refresh 401, issue 401, stored pair retried once -> the 401 stands.
        expectError<CsChatError.Unauthorized> { repo.listRooms(null) }
    }

    @Test
    fun roomsCreateWithMergedCategorySendAndClose() = runBlocking<Unit> {
        // The receiver answers RoomCreateRequested synchronously, so the Bug room's metadata is
        // the game's {"guild":"g1","category":"stale"} with category replaced:
        // {"guild":"g1","category":"bug"}.
        val bug = repo.createRoom(CsRoomCategory.Bug)
        assertTrue(frames.any { it.contentEquals(encodeOutbound(OutboundMsg.RoomCreateRequested("bug"))) })
        assertEquals(buildJsonObject { put("guild", "g1"); put("category", "bug") }, bug.metadata)
        // Client version comes from the stored config; platform is fixed at "Android".
        assertEquals("1.2.3", bug.clientVersion)
        assertEquals("Android", bug.platform)
        // General sends the game's metadata unchanged.
        val general = repo.createRoom(CsRoomCategory.General)
        assertEquals(JsonPrimitive("stale"), (general.metadata as Map<*, *>)["category"])

        val sent = repo.sendMessage(bug.id, "hello", null)
        // The room's first message gets seq 1, sent by USER.
        assertEquals(1L, sent.seq)
        assertEquals(MessageSenderDto.USER, sent.sender)
        assertEquals(setOf(bug.id, general.id), repo.listRooms(null).map { it.id }.toSet())

        repo.closeRoom(bug.id)
        // Without an argument only open rooms are listed; with 14 the closed room still appears,
        // with status and last seq.
        assertEquals(listOf(general.id), repo.listRooms(null).map { it.id })
        val recent = repo.listRooms(14).first { it.id == bug.id }
        assertEquals(RoomStatusDto.CLOSED, recent.status)
        assertEquals(1L, recent.lastMessageSeq)
        // Both sending to and closing a closed room fail as AlreadyClosed.
        expectError<CsChatError.AlreadyClosed> { repo.sendMessage(bug.id, "again", null) }
        expectError<CsChatError.AlreadyClosed> { repo.closeRoom(bug.id) }
    }

    @Test
    fun historyPagingAndPollingWithEtag() = runBlocking<Unit> {
        val room = repo.createRoom(CsRoomCategory.Account)
        for (i in 1..5) repo.sendMessage(room.id, "m$i", null)

        // Messages m1 to m5 are seqs 1 to 5. With a size of 2 and a null cursor the latest are 4
        // and 5; before 4 gives 2 and 3; before 2 gives only 1, and hasMore turns false.
        val latest = repo.fetchMessageHistory(room.id, null, 2)
        assertEquals(listOf(4L, 5L), latest.messages.map { it.seq })
        assertTrue(latest.hasMore)
        assertEquals(listOf(2L, 3L), repo.fetchMessageHistory(room.id, 4, 2).messages.map { it.seq })
        val oldest = repo.fetchMessageHistory(room.id, 2, 2)
        assertEquals(listOf("m1"), oldest.messages.map { it.body })
        assertFalse(oldest.hasMore)

        server.pollingHintSec = 7
        // Polling after seq 0 with no etag, 3 at a time, returns 1 to 3 with hasMore, lastSeq 3
        // and the server's hint of 7 s.
        val p1 = repo.fetchMessagesPage(room.id, 0, null, 3) as MessagesPage.Modified
        assertEquals(listOf(1L, 2L, 3L), p1.messages.map { it.seq })
        assertTrue(p1.hasMore)
        assertEquals(3L, p1.lastSeq)
        assertEquals(7, p1.nextPollingHintSec)
        val p2 = repo.fetchMessagesPage(room.id, p1.lastSeq, p1.etag, 3) as MessagesPage.Modified
        assertEquals(listOf(4L, 5L), p2.messages.map { it.seq })
        assertFalse(p2.hasMore)
        // Asking again with the last seq and etag returns NotModified with the same etag and hint.
        val same = repo.fetchMessagesPage(room.id, p2.lastSeq, p2.etag, 3)
        assertTrue(same is MessagesPage.NotModified)
        assertEquals(p2.etag, same.etag)
        assertEquals(7, same.nextPollingHintSec)

        server.agentReply(room.id, "agent here")
        // The agent's reply is the one new message, seq 6.
        val reply = repo.fetchMessagesPage(room.id, p2.lastSeq, p2.etag, 3) as MessagesPage.Modified
        assertEquals(MessageSenderDto.AGENT, reply.messages.single().sender)
        assertEquals(6L, reply.lastSeq)
    }

    @Test
    fun attachmentPresignUploadSendDownload() = runBlocking<Unit> {
        val room = repo.createRoom(CsRoomCategory.Payment)
        val png = ByteArray(70_000) { (it * 31).toByte() }
        // The upload flow: presign, PUT the bytes to the presigned target, then send a message
        // naming the staging key, type and size.
        val presign = repo.presignAttachment(room.id, "image/png", "png")
        repo.putAttachment(presign, png, "image/png")
        val msg = repo.sendMessage(room.id, "", AttachmentRef(presign.stagingKey, "image/png", png.size))
        assertArrayEquals(png, repo.downloadAttachmentBytes(msg.attachmentId!!))

        // A size that does not match the upload is refused; an unknown attachment is 404.
        val p2 = repo.presignAttachment(room.id, null, null)
        repo.putAttachment(p2, png, null)
        // The declared size of 1 does not match the 70,000 bytes uploaded, so the send is refused
        // with 422 as Validation.
        val bad = expectError<CsChatError.Validation> { repo.sendMessage(room.id, "x", AttachmentRef(p2.stagingKey, null, 1)) }
        assertEquals(422, bad.status)
        expectError<CsChatError.NotFound> { repo.downloadAttachmentBytes(424242L) }

        // Downloads are capped at 25 MiB: a longer declared length is refused before reading.
        val big = ByteArray(25 * 1024 * 1024 + 1)
        val p3 = repo.presignAttachment(room.id, "video/mp4", "mp4")
        repo.putAttachment(p3, big, "video/mp4")
        val bigMsg = repo.sendMessage(room.id, "", AttachmentRef(p3.stagingKey, "video/mp4", big.size))
        assertEquals(413, expectError<CsChatError.Validation> { repo.downloadAttachmentBytes(bigMsg.attachmentId!!) }.status)
    }

    @Test
    fun errorStatusesMapToTypedErrors() = runBlocking<Unit> {
        expectError<CsChatError.NotFound> { repo.fetchMessageHistory(999L, null, 10) }
        val room = repo.createRoom(CsRoomCategory.Suggestion)
        // A whitespace-only body is refused with 400.
        assertEquals(400, expectError<CsChatError.Validation> { repo.sendMessage(room.id, " ", null) }.status)

        server.maxMessagesPerWindow = 1
        repo.sendMessage(room.id, "one", null)
        val limited = expectError<CsChatError.RateLimited> { repo.sendMessage(room.id, "two", null) }
        // With one message allowed per window, the second send is RateLimited and carries a
        // retry-after of 1 to 60 s.
        assertTrue(limited.retryAfterSec in 1..60)

        // 5xx: POST is never retried; GET is retried once.
        server.failNext(503)
        assertEquals(503, expectError<CsChatError.Server> { repo.closeRoom(room.id) }.status)
        server.failNext(500)
        // The single 500 on this GET is absorbed by its retry, so the list returns the one open
        // room.
        assertEquals(1, repo.listRooms(null).size)
        server.failNext(502, times = 2)
        // Two failures use up both the first attempt and the retry, so the 502 surfaces.
        assertEquals(502, expectError<CsChatError.Server> { repo.listRooms(null) }.status)

        server.close()
        // With the server closed the call fails at the connection and maps to Network.
        expectError<CsChatError.Network> { repo.listRooms(null) }
    }
}
