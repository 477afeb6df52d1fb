/*
 * Robolectric tests run CsScreenScope's chat rules against ScriptedRepo: polling's cursor and ETag
 * handling across a 304 and a 429, read marks that never move back, and the restore of an
 * attachment after a failed upload. Each test runs in runBlocking and launches pollMessages as a
 * child job. It waits by short delays until the scripted state is reached, then cancels polling.
 * ReadStore is process-wide state that the read-mark test sets and reads.
 */
package com.zalvifen.glider.overlay.cs.chat

import com.zalvifen.glider.overlay.cs.CsRoomCategory
import com.zalvifen.glider.overlay.cs.ReadStore
import com.zalvifen.glider.overlay.cs.common.PickedAttachment
import com.zalvifen.glider.overlay.cs.data.AttachmentRef
import com.zalvifen.glider.overlay.cs.data.CsRepository
import com.zalvifen.glider.overlay.cs.data.MessageHistoryPage
import com.zalvifen.glider.overlay.cs.data.MessagesPage
import com.zalvifen.glider.overlay.cs.data.net.CsChatError
import com.zalvifen.glider.overlay.cs.data.net.IssueAttachmentPresignResponse
import com.zalvifen.glider.overlay.cs.data.net.MessageResponse
import com.zalvifen.glider.overlay.cs.data.net.MessageSenderDto
import com.zalvifen.glider.overlay.cs.data.net.RoomResponse
import com.zalvifen.glider.overlay.cs.state.CsScreenScope
import com.zalvifen.glider.overlay.stubs.GameStandIn
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat's rules through CsScreenScope, against a repository that answers from a script. */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {
    @Before
    fun start() {
        GameStandIn.start() // the stores need the game's app context
    }

    /**
     * The helper builds an agent message whose body is "m" followed by its seq, e.g. msg(6) has
     * body "m6".
     */
    private fun msg(seq: Long) = MessageResponse(seq = seq, sender = MessageSenderDto.AGENT, body = "m$seq")

    /** Answers polls from [polls] (then waits forever), the history with [history]; records each poll's cursor and ETag. */
    private class ScriptedRepo(val history: List<MessageResponse>, val polls: List<() -> MessagesPage> = emptyList()) : CsRepository {
        // Calls are recorded in order as (sinceSeq, etag), one entry per fetchMessagesPage call.
        val calls = mutableListOf<Pair<Long?, String?>>()
        val callTimes = mutableListOf<Long>()

        override suspend fun fetchMessagesPage(roomId: Long, sinceSeq: Long?, etag: String?, limit: Int?): MessagesPage {
            calls += sinceSeq to etag
            callTimes += System.currentTimeMillis()
            // The call is appended first, so call n uses script entry n-1. Past the script's end,
            // awaitCancellation suspends until the test cancels polling. An entry that throws
            // hands its error to the poller.
            return polls.getOrNull(calls.size - 1)?.invoke() ?: awaitCancellation()
        }
        override suspend fun fetchMessageHistory(roomId: Long, beforeSeq: Long?, limit: Int?) = MessageHistoryPage(history, false)
        // Presign always fails with a 503, which is what makes the upload fail in
        // failedUploadPutsTheAttachmentBack.
        override suspend fun presignAttachment(roomId: Long, mimeType: String?, extension: String?): IssueAttachmentPresignResponse =
            throw CsChatError.Server(503)
        // The remaining members throw if called, so any unexpected repository use fails the test.
        override suspend fun bootstrapAuth() = error("unused")
        override suspend fun listRooms(includeClosedSinceDays: Int?): List<RoomResponse> = error("unused")
        override suspend fun createRoom(category: CsRoomCategory): RoomResponse = error("unused")
        override suspend fun closeRoom(roomId: Long) = error("unused")
        override suspend fun sendMessage(roomId: Long, body: String?, attachment: AttachmentRef?): MessageResponse = error("unused")
        override suspend fun putAttachment(presign: IssueAttachmentPresignResponse, bytes: ByteArray, mime: String?) = error("unused")
        override suspend fun downloadAttachmentBytes(attachmentId: Long): ByteArray = error("unused")
        override suspend fun revokeAndClear() = error("unused")
    }

    @Test
    fun pollingKeepsCursorAndEtagAcross304AndWaitsOutA429() = runBlocking {
        val repo = ScriptedRepo(
            history = listOf(msg(4), msg(5)),
            polls = listOf(
                { MessagesPage.Modified(listOf(msg(6)), false, 6, "\"e6\"", 0) },
                { MessagesPage.NotModified(null, 0) }, // a 304 without an ETag header
                { throw CsChatError.RateLimited(2) },
                { MessagesPage.Modified(listOf(msg(7)), false, 7, "\"e7\"", 0) },
            ),
        )
        val scope = CsScreenScope(repo, this)
        // Opening room 9 loads history seqs 4 and 5, so the first poll starts from cursor 5 with
        // no ETag.
        scope.openExistingChat(9)
        val polling = launch { scope.pollMessages(9) }
        // Five calls means the four scripted answers plus a fifth that suspends.
        while (repo.calls.size < 5) delay(50)
        polling.cancel()

        // Traced through the script: call 1 sends (5, none) and gets seq 6 with "e6". Call 2 sends
        // (6, "e6") and gets a 304 with no ETag, so "e6" is kept. Call 3 gets the 429. Call 4
        // retries with the same cursor and ETag and gets seq 7 with "e7". Call 5 sends (7, "e7").
        assertEquals(listOf(5L to null, 6L to "\"e6\"", 6L to "\"e6\"", 6L to "\"e6\"", 7L to "\"e7\""), repo.calls)
        // This is the gap between the third call (the 429) and the fourth (the retry).
        val waited = repo.callTimes[3] - repo.callTimes[2]
        // The lower bound checks that the 2 s Retry-After was honoured; the upper bound is loose.
        assertTrue("waited ${waited}ms after the 429 (Retry-After 2 s)", waited in 2_000..10_000)
        // The history and the polled messages merge into one list ordered by seq.
        assertEquals(listOf(4L, 5L, 6L, 7L), scope.chat.orderedMessages.map { it.seq })
    }

    @Test
    fun readMarksOnlyMoveForward() = runBlocking {
        // Room 1 is already marked read at 99, ahead of its history; room 2 is at 3, behind it.
        ReadStore.setRead(1, 99)
        ReadStore.setRead(2, 3)
        for (room in listOf(1L, 2L)) {
            val scope = CsScreenScope(ScriptedRepo(history = listOf(msg(4), msg(5))), this)
            scope.openExistingChat(room)
            val polling = launch { scope.pollMessages(room) }
            // sinceSeq reaching 5 means the history was taken in and the first poll has suspended
            // in the script's awaitCancellation.
            while (scope.chat.sinceSeq < 5) delay(20)
            polling.cancel()
        }
        // Room 1 keeps 99 even though it saw 5, while room 2 advances from 3 to 5.
        assertEquals(99L, ReadStore.lastRead(1))
        assertEquals(5L, ReadStore.lastRead(2))
    }

    @Test
    fun failedUploadPutsTheAttachmentBack() = runBlocking {
        val scope = CsScreenScope(ScriptedRepo(history = emptyList()), this)
        scope.openExistingChat(3)
        val picked = PickedAttachment(byteArrayOf(1, 2, 3), "image/png", "png", 3)
        scope.setPendingAttachment(picked)
        scope.sendWithAttachment("look", picked)
        // The test waits until the upload has stopped and an error is shown, since the presign 503
        // surfaces asynchronously.
        while (scope.chat.uploading || scope.chat.errorMessage == null) delay(20)

        // The very same PickedAttachment instance returns as the pending attachment, and the
        // uploading fields are cleared to null and "".
        assertSame(picked, scope.chat.pendingAttachment)
        assertNull(scope.chat.uploadingAttachment)
        assertEquals("", scope.chat.uploadingBody)
        assertNotNull(scope.chat.errorMessage)
    }
}
