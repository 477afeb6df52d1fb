/*
 * Exposes six plural string resources; each is created by its matching init_ function only when
 * first read, and the lazy delegate caches it for all later reads.
 */
package com.zalvifen.glider.overlay.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource

/**
 * Opts in to InternalResourceApi, while the plain string holder opts in to ExperimentalResourceApi
 * instead.
 */
@OptIn(InternalResourceApi::class)
internal object CommonMainPlurals0 {
  public val time_minutes_ago: PluralStringResource by lazy {
      init_time_minutes_ago()
    }

  public val time_hours_ago: PluralStringResource by lazy {
      init_time_hours_ago()
    }

  public val time_days_ago: PluralStringResource by lazy {
      init_time_days_ago()
    }

  public val time_weeks_ago: PluralStringResource by lazy {
      init_time_weeks_ago()
    }

  public val time_months_ago: PluralStringResource by lazy {
      init_time_months_ago()
    }

  public val time_years_ago: PluralStringResource by lazy {
      init_time_years_ago()
    }
}
