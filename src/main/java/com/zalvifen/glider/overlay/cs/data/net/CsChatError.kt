/*
 * Maps chat API failures to a sealed error hierarchy. mapHttpStatusToCsChatError picks a subclass
 * from a status code, retryAfterSec supplies the delay for 429, and Network wraps a thrown cause.
 */
package com.zalvifen.glider.overlay.cs.data.net

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlin.text.toIntOrNull

/**
 * These errors extend Throwable rather than Exception, so catch (e: Exception) does not catch
 * them. A non-null detail is appended to the label, so RateLimited(30, "slow") reads "rate limited
 * (retryAfter=30s) — slow".
 */
sealed class CsChatError(val detail: String? = null) : Throwable() {
  override val message: String?
    get() = when (this) {
      is Validation      -> "validation error (${status})"
      is Unauthorized    -> "unauthorized"
      is NotFound        -> "room not found"
      is AlreadyClosed   -> "room already closed"
      is RateLimited     -> "rate limited (retryAfter=${retryAfterSec}s)"
      is Server          -> "server error (${status})"
      is Network         -> "network error"
      is Unknown         -> "unknown error (status=${status})"
    }.let { base -> detail?.let { "$base — $it" } ?: base }

  class Validation(val status: Int, detail: String? = null) : CsChatError(detail)
  class Unauthorized(detail: String? = null) : CsChatError(detail)
  class NotFound(detail: String? = null) : CsChatError(detail)
  class AlreadyClosed(detail: String? = null) : CsChatError(detail)
  class RateLimited(val retryAfterSec: Int, detail: String? = null) : CsChatError(detail)
  class Server(val status: Int, detail: String? = null) : CsChatError(detail)
  /**
   * With a null cause, detail stays null and the message is just "network error".
   */
  class Network(cause: Throwable?) :
    CsChatError(cause?.let { "${it::class.simpleName}: ${it.message?.let { m -> redactForLog(m) }}" }) {
    override val cause: Throwable? = cause
  }
  class Unknown(val status: Int?, detail: String? = null) : CsChatError(detail)
}

/**
 * Codes 400 and 422 map to Validation, and 500 to 599 map to Server. Any other code, such as 403,
 * falls to Unknown.
 */
fun HttpStatusCode.mapHttpStatusToCsChatError(
  retryAfterSec: Int = 0,
  detail: String? = null,
): CsChatError = this.let { status -> when {
  status.value == 400 || status.value == 422 -> CsChatError.Validation(status.value, detail)
  status.value == 401 -> CsChatError.Unauthorized(detail)
  status.value == 404 -> CsChatError.NotFound(detail)
  status.value == 409 -> CsChatError.AlreadyClosed(detail)
  status.value == 429 -> CsChatError.RateLimited(retryAfterSec, detail)
  status.value in 500..599 -> CsChatError.Server(status.value, detail)
  else -> CsChatError.Unknown(status.value, detail)
} }

/**
 * Only a whole number of seconds is read; an absent header or the HTTP-date form yields 0.
 */
fun HttpResponse.retryAfterSec(): Int =
  headers["Retry-After"]?.trim()?.toIntOrNull() ?: 0
