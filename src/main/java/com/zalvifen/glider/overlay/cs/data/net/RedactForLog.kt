package com.zalvifen.glider.overlay.cs.data.net

private val IC = RegexOption.IGNORE_CASE

/** Secret-bearing shapes in log text and what each is replaced with. */
private val redactions = listOf(
    // JSON fields: "accessToken":"abc" -> "accessToken":"***" (any *token, password, secret, ...).
    Regex("(\"(?:[a-z]*token|password|secret|signature|authorization)\"\\s*:\\s*\")[^\"]*\"", IC) to "$1***\"",
    // Authorization header values.
    Regex("(bearer\\s+)[A-Za-z0-9._~+/=-]+", IC) to "$1***",
    // Query parameters of signed URLs: ?sig=... &token=...
    Regex("([?&](?:[a-z-]*token|sig|signature|x-amz-signature|x-amz-credential)=)[^&\\s\"]+", IC) to "$1***",
    // Bare JWTs.
    Regex("eyJ[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]*") to "***",
)

/** [text] with tokens, secrets and URL signatures masked as `***`; null stays null. */
fun redactForLog(text: String?): String? =
    text?.let { redactions.fold(it) { acc, (re, replacement) -> re.replace(acc, replacement) } }
