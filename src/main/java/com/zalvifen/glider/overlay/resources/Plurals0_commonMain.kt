/*
 * Declares six localized plural strings for relative times (days, hours, minutes, months, weeks
 * and years ago) for the Compose Multiplatform resource system. Each public extension property on
 * Res.plurals reads its value from CommonMainPlurals0, and each init function builds the
 * PluralStringResource that says where every translation is stored. A descriptor holds a set of
 * ResourceItems, one per locale variant, and each item names a strings.commonMain.cvr file plus a
 * byte offset and a size inside it. When the string is looked up, the library matches the item
 * qualifiers against the current environment, and the item with the empty qualifier set is the
 * default. The file-level opt-in lets these builders call the library's internal constructors.
 */
@file:OptIn(InternalResourceApi::class)

package com.zalvifen.glider.overlay.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem

/**
 * This public extension on Res.plurals is the only way callers reach the plural. The holder object
 * (CommonMainPlurals0) and the init functions stay internal to the module.
 */
public val Res.plurals.time_days_ago: PluralStringResource
  get() = CommonMainPlurals0.time_days_ago

/**
 * The annotation passes the internal-API requirement on to callers. Each call builds a new
 * PluralStringResource, and nothing in this function caches the result.
 */
@InternalResourceApi
internal fun init_time_days_ago(): PluralStringResource {
  // Each item reads a byte range of its file. For example, the English day text starts at offset
  // 10 and runs 65 bytes, so it ends at byte 74. The Spanish text starts at the same offset but
  // needs 69 bytes.
  return PluralStringResource(
    id = "plurals:time_days_ago",
    key = "time_days_ago",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("en")),"composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 10L, 65L),
      ResourceItem(setOf(LanguageQualifier("es")),"composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 10L, 69L),
      ResourceItem(setOf(LanguageQualifier("ja")),"composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 10L, 40L),
      ResourceItem(setOf(LanguageQualifier("pt")),"composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 10L, 65L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 10L, 40L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("TW")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 10L, 40L),
      ResourceItem(setOf(),"composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 10L, 40L)
    )
  )
}

/**
 * The getter keeps no state of its own, so every read returns whatever CommonMainPlurals0 holds
 * for the hours plural.
 */
public val Res.plurals.time_hours_ago: PluralStringResource
  get() = CommonMainPlurals0.time_hours_ago

@InternalResourceApi
internal fun init_time_hours_ago(): PluralStringResource {
  // Within one file, each entry starts one byte past the end of the one before it. English days
  // end at 10+65=75, so hours start at 76, and Spanish 10+69=79 gives 80. If one translation
  // changes length, every later offset in that file moves, so these numbers must stay in step with
  // the .cvr contents.
  return PluralStringResource(
    id = "plurals:time_hours_ago",
    key = "time_hours_ago",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("en")),"composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 76L, 66L),
      ResourceItem(setOf(LanguageQualifier("es")),"composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 80L, 70L),
      ResourceItem(setOf(LanguageQualifier("ja")),"composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 51L, 45L),
      ResourceItem(setOf(LanguageQualifier("pt")),"composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 76L, 66L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 51L, 45L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("TW")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 51L, 45L),
      ResourceItem(setOf(),"composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 51L, 45L)
    )
  )
}

/**
 * Callers pass a count with this resource, and the library picks the plural form for the active
 * language from the text stored in the selected item.
 */
public val Res.plurals.time_minutes_ago: PluralStringResource
  get() = CommonMainPlurals0.time_minutes_ago

@InternalResourceApi
internal fun init_time_minutes_ago(): PluralStringResource {
  // Japanese and the default file share offset 97 and 43 bytes here. Both Chinese variants also
  // start at 97 but read 47 bytes, so their minute entries are stored at different lengths.
  return PluralStringResource(
    id = "plurals:time_minutes_ago",
    key = "time_minutes_ago",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("en")),"composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 143L, 76L),
      ResourceItem(setOf(LanguageQualifier("es")),"composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 151L, 76L),
      ResourceItem(setOf(LanguageQualifier("ja")),"composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 97L, 43L),
      ResourceItem(setOf(LanguageQualifier("pt")),"composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 143L, 76L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 97L, 47L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("TW")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 97L, 47L),
      ResourceItem(setOf(),"composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 97L, 43L)
    )
  )
}

/**
 * Like the other properties, this one forwards to the holder, so it only works once
 * CommonMainPlurals0 provides time_months_ago.
 */
public val Res.plurals.time_months_ago: PluralStringResource
  get() = CommonMainPlurals0.time_months_ago

@InternalResourceApi
internal fun init_time_months_ago(): PluralStringResource {
  // Portuguese starts at 220 like English but takes 67 bytes instead of 71. That is why the
  // Portuguese weeks entry below begins at 288 (220+67+1) while the English one begins at 292.
  return PluralStringResource(
    id = "plurals:time_months_ago",
    key = "time_months_ago",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("en")),"composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 220L, 71L),
      ResourceItem(setOf(LanguageQualifier("es")),"composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 228L, 71L),
      ResourceItem(setOf(LanguageQualifier("ja")),"composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 141L, 46L),
      ResourceItem(setOf(LanguageQualifier("pt")),"composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 220L, 67L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 145L, 46L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("TW")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 145L, 46L),
      ResourceItem(setOf(),"composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 141L, 46L)
    )
  )
}

/**
 * The property name, the key string and the id suffix below all use the same time_weeks_ago text,
 * so renaming one means renaming the others.
 */
public val Res.plurals.time_weeks_ago: PluralStringResource
  get() = CommonMainPlurals0.time_weeks_ago

@InternalResourceApi
internal fun init_time_weeks_ago(): PluralStringResource {
  // The zh items carry both a language and a region qualifier, so zh-CN and zh-TW stay separate
  // entries with their own files. Here they happen to share offset 192 and size 41. The default
  // ends at 188+41=229, which puts its years entry at 230.
  return PluralStringResource(
    id = "plurals:time_weeks_ago",
    key = "time_weeks_ago",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("en")),"composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 292L, 66L),
      ResourceItem(setOf(LanguageQualifier("es")),"composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 300L, 74L),
      ResourceItem(setOf(LanguageQualifier("ja")),"composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 188L, 45L),
      ResourceItem(setOf(LanguageQualifier("pt")),"composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 288L, 74L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 192L, 41L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("TW")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 192L, 41L),
      ResourceItem(setOf(),"composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 188L, 41L)
    )
  )
}

/**
 * This is the last of the six public properties in this file, and it follows the same forwarding
 * pattern as the others.
 */
public val Res.plurals.time_years_ago: PluralStringResource
  get() = CommonMainPlurals0.time_years_ago

@InternalResourceApi
internal fun init_time_years_ago(): PluralStringResource {
  // The item with setOf() has no qualifiers and is the one left when no language or region item
  // matches. In the English file, this final entry covers bytes 359 to 424, which is the highest
  // range any of these plurals uses there.
  return PluralStringResource(
    id = "plurals:time_years_ago",
    key = "time_years_ago",
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("en")),"composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 359L, 66L),
      ResourceItem(setOf(LanguageQualifier("es")),"composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 375L, 70L),
      ResourceItem(setOf(LanguageQualifier("ja")),"composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 234L, 41L),
      ResourceItem(setOf(LanguageQualifier("pt")),"composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 363L, 66L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("CN")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 234L, 41L),
      ResourceItem(setOf(LanguageQualifier("zh"),RegionQualifier("TW")),"composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 234L, 41L),
      ResourceItem(setOf(),"composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 230L, 41L)
    )
  )
}
