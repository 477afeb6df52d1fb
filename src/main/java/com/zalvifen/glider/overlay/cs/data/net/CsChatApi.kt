package com.zalvifen.glider.overlay.cs.data.net

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * CS HTTP 응답 본문 디코드 헬퍼 — 실패 시 method/url/status/에러메시지를 **단 한 줄로 고정 포맷** 로그.
 *
 * wire 필드 불일치 시 "어디서 깨졌는지" 한눈에 잡기 위함. 성공 경로는 로그 없음 —
 * `catch` 블록에서만 로그. 본문은 마스킹(`redactForLog`)된 형태로 로그에 포함.
 */
@PublishedApi
internal val csApiJson = Json { ignoreUnknownKeys = true; explicitNulls = false }

/**
 * The body is read as text first so the same string can be decoded and, redacted, logged on
 * failure. Only SerializationException is logged and rethrown; other errors pass through unlogged.
 */
suspend inline fun <reified T> HttpResponse.decodeBodyOrLog(): T {
  val body = bodyAsText()
  return try {
    csApiJson.decodeFromString<T>(body)
  } catch (e: SerializationException) {
    println("[GliderCs] 응답 파싱 실패 — ${call.request.method.value} ${call.request.url} (HTTP ${status.value}): ${e.message} | body=${redactForLog(body)}")
    throw e
  }
}

/** 룸 메타 응답 타임아웃(ms). */
private const val ROOM_META_RESPONSE_TIMEOUT_MS: Long = 3_000L
