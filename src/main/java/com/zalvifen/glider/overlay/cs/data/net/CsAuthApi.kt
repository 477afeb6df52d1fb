/*
 * Calls the token endpoints under the configured base URL. issue trades the game credentials in a
 * CsConfig for a token pair, refresh trades a refresh token and a game token for a new pair, and
 * revoke sends an access token as a bearer header. Every request goes through clientHolder.get().
 * issue takes its config as an argument, while refresh and revoke read it from configStore.
 */
package com.zalvifen.glider.overlay.cs.data.net

import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import me.tatarka.inject.annotations.Inject

@Inject
class CsAuthApi(
  private val clientHolder: AuthHttpClient,
  private val configStore: CsConfigStore,
) {
  suspend fun issue(cfg: CsConfig): TokenPairResponse {
    println("[GliderCs] CsAuthApi.issue: POST ${cfg.baseUrl}/cs-chat/auth/token (project=${cfg.gameProjectCode})")
    val resp = clientHolder.get().post("${cfg.baseUrl}/cs-chat/auth/token") {
      contentType(ContentType.Application.Json)
      setBody(
        TokenIssueRequest(
          gameToken = cfg.gameToken,
          gameProjectCode = cfg.gameProjectCode,
          serverCode = cfg.serverCode,
        )
      )
    }
    println("[GliderCs] CsAuthApi.issue: status=${resp.status}")
    return resp.body()
  }

  suspend fun refresh(refreshToken: String, gameToken: String): TokenPairResponse {
    // This uses awaitConfig rather than current(), so unlike revoke it does not skip the request
    // when no config is stored yet.
    val cfg = configStore.awaitConfig()
    return clientHolder.get().post("${cfg.baseUrl}/cs-chat/auth/refresh") {
      contentType(ContentType.Application.Json)
      setBody(TokenRefreshRequest(refreshToken = refreshToken, gameToken = gameToken))
    }.body()
  }

  suspend fun revoke(accessToken: String) {
    // No config yet means nothing to revoke on the server.
    val cfg = configStore.current() ?: return
    clientHolder.get().post("${cfg.baseUrl}/cs-chat/auth/revoke") {
      bearerAuth(accessToken)
    }
  }
}
