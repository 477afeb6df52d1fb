/*
 * Maps each string key to its localized text. For every key, a public Res.string getter returns
 * the same-named property of CommonMainString0, and next to it an internal init_ function builds
 * that key's StringResource. Each StringResource carries the prefixed id, the bare key and seven
 * ResourceItems: en, es, ja, pt, zh with region CN, zh with region TW, and one with no qualifiers.
 * Each item names a strings.commonMain.cvr file under its values folder, plus a byte offset and a
 * size. In every chain traced below, a record at offset o with size s is followed by the next one
 * at o + s + 1. Nothing in this file calls the init_ functions.
 */
@file:OptIn(InternalResourceApi::class)

package com.zalvifen.glider.overlay.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Reads CommonMainString0.cd_attach on every access and never calls init_cd_attach directly, so
 * this getter and the init function must keep the same name.
 */
public val Res.string.cd_attach: StringResource
  get() = CommonMainString0.cd_attach

/**
 * Builds the cd_attach resource. The id "string:cd_attach" carries the type prefix, and the key
 * "cd_attach" is the bare name. Each ResourceItem pairs a qualifier set with a .cvr path, a byte
 * offset and a byte length, and the value is read from bytes [offset, offset + size). For en that
 * is 763 + 25 = 788, so bytes 763 through 787. The entry with the empty qualifier set is the
 * fallback used when the current locale matches none of the others. Each call constructs a new
 * StringResource.
 */
internal fun init_cd_attach(): StringResource = StringResource(
  "string:cd_attach", "cd_attach",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 763, 25),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 807, 29),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 645, 25),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 803, 25),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 585, 25),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 585, 25),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 637, 25),
  )
)

/**
 * In values-es this record covers bytes 446 up to but not including 489 (446 + 43), and
 * cd_attachment_cancel starts one byte later, at 490. In values/ it begins at 272 with 47 bytes,
 * so the next default record is at 272 + 47 + 1 = 320. The ja item and both Chinese items share
 * offset 276, but they sit in three separate files.
 */
public val Res.string.cd_attach_video: StringResource
  get() = CommonMainString0.cd_attach_video

/**
 * The en record spans bytes 426 up to 465 (426 + 39). The next record in that file,
 * cd_attachment_cancel, starts at 466, which leaves exactly one byte between records. Changing any
 * text changes its size and moves every later offset in the same file, so these numbers must match
 * the .cvr bytes exactly.
 */
internal fun init_cd_attach_video(): StringResource = StringResource(
  "string:cd_attach_video", "cd_attach_video",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 426, 39),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 446, 43),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 276, 43),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 430, 43),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 276, 39),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 276, 39),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 272, 47),
  )
)

/**
 * The values-pt record starts at 430 + 43 + 1 = 474, right after cd_attach_video, and the
 * values-ja one at 276 + 43 + 1 = 320. The default item also reads 320, reached in values/ by 272
 * + 47 + 1, so the equal numbers come from two unrelated chains. The en and es records are both 52
 * bytes.
 */
public val Res.string.cd_attachment_cancel: StringResource
  get() = CommonMainString0.cd_attachment_cancel

/**
 * Both Chinese entries read 316 with size 44, but they point at two different files. Equal numbers
 * only mean the two files are laid out alike up to this record. Offsets are never shared across
 * paths.
 */
internal fun init_cd_attachment_cancel(): StringResource = StringResource(
  "string:cd_attachment_cancel", "cd_attachment_cancel",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 466, 52),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 490, 52),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 320, 56),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 474, 48),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 316, 44),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 316, 44),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 320, 48),
  )
)

/**
 * These records sit after cd_attachment_image_uploading in each file rather than in the order
 * declared here: es 623 + 73 + 1 = 697, pt 611 + 73 + 1 = 685, ja 453 + 89 + 1 = 543 and the
 * default 445 + 81 + 1 = 527. The two Chinese items follow at 421 + 73 + 1 = 495.
 */
public val Res.string.cd_attachment_image: StringResource
  get() = CommonMainString0.cd_attachment_image

/**
 * The en offset 661 follows cd_attachment_image_uploading at 587 + 73 + 1. The default entry at
 * 527 with 51 bytes lives in values/, a separate file from values-en/.
 */
internal fun init_cd_attachment_image(): StringResource = StringResource(
  "string:cd_attachment_image", "cd_attachment_image",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 661, 47),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 697, 47),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 543, 43),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 685, 47),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 495, 43),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 495, 43),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 527, 51),
  )
)

/**
 * Although this key is declared after cd_attachment_image, its record comes earlier in every file,
 * right behind cd_attachment_cancel: es 490 + 52 + 1 = 543, ja 320 + 56 + 1 = 377, zh 316 + 44 + 1
 * = 361 and the default 320 + 48 + 1 = 369. Growing the es text by 4 bytes would move every later
 * es offset, starting with 623, up by 4.
 */
public val Res.string.cd_attachment_image_preview: StringResource
  get() = CommonMainString0.cd_attachment_image_preview

/**
 * The en offset 519 follows cd_attachment_cancel at 466 + 52 + 1. The pt record is 87 bytes
 * against 67 for en, so byte sizes vary by language for the same key.
 */
internal fun init_cd_attachment_image_preview(): StringResource = StringResource(
  "string:cd_attachment_image_preview", "cd_attachment_image_preview",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 519, 67),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 543, 79),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 377, 75),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 523, 87),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 361, 59),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 361, 59),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 369, 75),
  )
)

/**
 * The records follow cd_attachment_image_preview: es 543 + 79 + 1 = 623, pt 523 + 87 + 1 = 611, ja
 * 377 + 75 + 1 = 453, zh 361 + 59 + 1 = 421 and the default 369 + 75 + 1 = 445. The default is 81
 * bytes, which is larger than every locale except ja at 89.
 */
public val Res.string.cd_attachment_image_uploading: StringResource
  get() = CommonMainString0.cd_attachment_image_uploading

/**
 * The ja record is 89 bytes against 73 for en and zh. Sizes are byte counts in the .cvr file, not
 * character counts, so no display length can be derived from them.
 */
internal fun init_cd_attachment_image_uploading(): StringResource =
    StringResource(
  "string:cd_attachment_image_uploading", "cd_attachment_image_uploading",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 587, 73),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 623, 73),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 453, 89),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 611, 73),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 421, 73),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 421, 73),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 445, 81),
  )
)

/**
 * The records follow cd_attachment_image: es 697 + 47 + 1 = 745, pt 685 + 47 + 1 = 733, ja 543 +
 * 43 + 1 = 587, zh 495 + 43 + 1 = 539 and the default 527 + 51 + 1 = 579. In all seven files
 * cd_attach comes next, for instance pt at 733 + 69 + 1 = 803 and zh at 539 + 45 + 1 = 585,
 * although cd_attach is declared first in this file.
 */
public val Res.string.cd_attachment_preview: StringResource
  get() = CommonMainString0.cd_attachment_preview

/**
 * The en offset 709 equals 661 + 47 + 1, the byte after cd_attachment_image. The Chinese entries
 * are the shortest here at 45 bytes.
 */
internal fun init_cd_attachment_preview(): StringResource = StringResource(
  "string:cd_attachment_preview", "cd_attachment_preview",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 709, 53),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 745, 61),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 587, 57),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 733, 69),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 539, 45),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 539, 45),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 579, 57),
  )
)

/**
 * Same pattern as the other accessors: the value comes from CommonMainString0 under the identical
 * name.
 */
public val Res.string.cd_close: StringResource
  get() = CommonMainString0.cd_close

/**
 * The en offset 789 equals 763 + 25 + 1, directly after cd_attach. The ja record is 28 bytes while
 * every other locale uses 24.
 */
internal fun init_cd_close(): StringResource = StringResource(
  "string:cd_close", "cd_close",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 789, 24),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 837, 24),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 671, 28),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 829, 24),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 611, 24),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 611, 24),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 663, 24),
  )
)

/**
 * Each record follows cd_close: es 837 + 24 + 1 = 862, ja 671 + 28 + 1 = 700, zh 611 + 24 + 1 =
 * 636 and the default 663 + 24 + 1 = 688. The ja and default items here are 8 bytes longer than
 * the rest, and that pushes their cd_play records out to 733 and 721.
 */
public val Res.string.cd_pause: StringResource
  get() = CommonMainString0.cd_pause

/**
 * The en offset 814 equals 789 + 24 + 1, after cd_close. The ja and default records are both 32
 * bytes, while en, es, pt and zh are 24.
 */
internal fun init_cd_pause(): StringResource = StringResource(
  "string:cd_pause", "cd_pause",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 814, 24),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 862, 24),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 700, 32),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 854, 24),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 636, 24),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 636, 24),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 688, 32),
  )
)

/**
 * The ja item starts at 700 + 32 + 1 = 733 and the default at 688 + 32 + 1 = 721, both after a
 * 32-byte cd_pause. pt follows the same rule as es: 854 + 24 + 1 = 879. es and pt are 31 bytes
 * here, while en, ja, zh and the default are 23.
 */
public val Res.string.cd_play: StringResource
  get() = CommonMainString0.cd_play

/**
 * The es offset 887 equals 862 + 24 + 1, after cd_pause in values-es. The en offset 839 follows
 * the same rule from 814.
 */
internal fun init_cd_play(): StringResource = StringResource(
  "string:cd_play", "cd_play",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 839, 23),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 887, 31),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 733, 23),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 879, 31),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 661, 23),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 661, 23),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 721, 23),
  )
)

/**
 * In values-es this starts at 887 + 31 + 1 = 919, and in values-pt at 879 + 31 + 1 = 911, each
 * after its 31-byte cd_play record. ja sits at 733 + 23 + 1 = 757 and the default at 721 + 23 + 1
 * = 745. The es record is the largest at 70 bytes.
 */
public val Res.string.chat_closed_banner: StringResource
  get() = CommonMainString0.chat_closed_banner

/**
 * The en offset 863 equals 839 + 23 + 1. Both Chinese files hold 46 bytes here, while en, pt and
 * the default hold 62.
 */
internal fun init_chat_closed_banner(): StringResource = StringResource(
  "string:chat_closed_banner", "chat_closed_banner",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 863, 62),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 919, 70),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 757, 66),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 911, 62),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 685, 46),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 685, 46),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 745, 62),
  )
)

/**
 * es begins at 919 + 70 + 1 = 990, pt at 911 + 62 + 1 = 974, ja at 757 + 66 + 1 = 824 and the
 * default at 745 + 62 + 1 = 808. The default item is 46 bytes against 34 for en, so the two files
 * hold different text for this key.
 */
public val Res.string.chat_load_more: StringResource
  get() = CommonMainString0.chat_load_more

/**
 * The zh-CN offset 732 equals 685 + 46 + 1, after chat_closed_banner. The en offset 926 equals 863
 * + 62 + 1.
 */
internal fun init_chat_load_more(): StringResource = StringResource(
  "string:chat_load_more", "chat_load_more",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 926, 34),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 990, 38),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 824, 42),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 974, 42),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 732, 38),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 732, 38),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 808, 46),
  )
)

/**
 * en starts at 926 + 34 + 1 = 961, pt at 974 + 42 + 1 = 1017, zh at 732 + 38 + 1 = 771 and the
 * default at 808 + 46 + 1 = 855. The en, es and zh records are 57 bytes each, while pt is 61 and
 * the default is 69.
 */
public val Res.string.chat_loading_messages: StringResource
  get() = CommonMainString0.chat_loading_messages

/**
 * The es offset 1029 equals 990 + 38 + 1. The ja record is the longest at 77 bytes.
 */
internal fun init_chat_loading_messages(): StringResource = StringResource(
  "string:chat_loading_messages", "chat_loading_messages",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 961, 57),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1029, 57),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 867, 77),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1017, 61),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 771, 57),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 771, 57),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 855, 69),
  )
)

/**
 * es starts at 1029 + 57 + 1 = 1087, pt at 1017 + 61 + 1 = 1079, zh at 771 + 57 + 1 = 829 and the
 * default at 855 + 69 + 1 = 925. es and pt are both 42 bytes but land on different offsets,
 * because the records before them differ in length.
 */
public val Res.string.chat_new_title: StringResource
  get() = CommonMainString0.chat_new_title

/**
 * The ja offset 945 equals 867 + 77 + 1, so the long ja chat_loading_messages record pushes this
 * one later. The en offset 1019 equals 961 + 57 + 1.
 */
internal fun init_chat_new_title(): StringResource = StringResource(
  "string:chat_new_title", "chat_new_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1019, 38),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1087, 42),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 945, 58),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1079, 42),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 829, 34),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 829, 34),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 925, 38),
  )
)

/**
 * The en record starts at 1019 + 38 + 1 = 1058, es at 1087 + 42 + 1 = 1130, ja at 945 + 58 + 1 =
 * 1004, pt at 1079 + 42 + 1 = 1122 and zh at 829 + 34 + 1 = 864. en, zh and the default are 29
 * bytes, while es and pt are 33.
 */
public val Res.string.common_cancel: StringResource
  get() = CommonMainString0.common_cancel

/**
 * The default offset 964 equals 925 + 38 + 1, after chat_new_title in values/. The ja record is 41
 * bytes against 29 for en.
 */
internal fun init_common_cancel(): StringResource = StringResource(
  "string:common_cancel", "common_cancel",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1058, 29),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1130, 33),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1004, 41),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1122, 33),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 864, 29),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 864, 29),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 964, 29),
  )
)

/**
 * es begins at 1130 + 33 + 1 = 1164, ja at 1004 + 41 + 1 = 1046, pt at 1122 + 33 + 1 = 1156, zh at
 * 864 + 29 + 1 = 894 and the default at 964 + 29 + 1 = 994. The en and es records are both 74
 * bytes, while pt and the default are 70.
 */
public val Res.string.err_already_closed: StringResource
  get() = CommonMainString0.err_already_closed

/**
 * The en offset 1088 equals 1058 + 29 + 1. The ja record is 94 bytes and the Chinese records are
 * 50, the widest spread for one key among the error entries.
 */
internal fun init_err_already_closed(): StringResource = StringResource(
  "string:err_already_closed", "err_already_closed",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1088, 74),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1164, 74),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1046, 94),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1156, 70),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 894, 50),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 894, 50),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 994, 70),
  )
)

/**
 * en starts at 1088 + 74 + 1 = 1163, es at 1164 + 74 + 1 = 1239, ja at 1046 + 94 + 1 = 1141, pt at
 * 1156 + 70 + 1 = 1227 and the default at 994 + 70 + 1 = 1065. The 94-byte ja record before it
 * makes ja step 95 bytes to reach this one.
 */
public val Res.string.err_network: StringResource
  get() = CommonMainString0.err_network

/**
 * The zh-CN offset 945 equals 894 + 50 + 1. The es and pt records at 35 bytes are shorter than en
 * at 39.
 */
internal fun init_err_network(): StringResource = StringResource(
  "string:err_network", "err_network",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1163, 39),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1239, 35),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1141, 55),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1227, 35),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 945, 35),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 945, 35),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1065, 47),
  )
)

/**
 * In values-es this starts at 1239 + 35 + 1 = 1275, in values-ja at 1141 + 55 + 1 = 1197, in
 * values-pt at 1227 + 35 + 1 = 1263, and in both Chinese files at 945 + 35 + 1 = 981. The ja and
 * default records are both 69 bytes, and zh is the shortest at 41.
 */
public val Res.string.err_not_found: StringResource
  get() = CommonMainString0.err_not_found

/**
 * The default offset 1113 equals 1065 + 47 + 1. The en offset 1203 equals 1163 + 39 + 1.
 */
internal fun init_err_not_found(): StringResource = StringResource(
  "string:err_not_found", "err_not_found",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1203, 53),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1275, 57),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1197, 69),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1263, 53),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 981, 41),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 981, 41),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1113, 69),
  )
)

/**
 * es starts at 1275 + 57 + 1 = 1333, ja at 1197 + 69 + 1 = 1267, pt at 1263 + 53 + 1 = 1317, zh at
 * 981 + 41 + 1 = 1023 and the default at 1113 + 69 + 1 = 1183. The 100-byte ja record here is what
 * moves ja err_server out to 1368.
 */
public val Res.string.err_rate_limited: StringResource
  get() = CommonMainString0.err_rate_limited

/**
 * The en offset 1257 equals 1203 + 53 + 1. The ja record reaches 100 bytes while the Chinese
 * records are 44.
 */
internal fun init_err_rate_limited(): StringResource = StringResource(
  "string:err_rate_limited", "err_rate_limited",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1257, 64),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1333, 68),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1267, 100),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1317, 64),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 1023, 44),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 1023, 44),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1183, 76),
  )
)

/**
 * en starts at 1257 + 64 + 1 = 1322, ja at 1267 + 100 + 1 = 1368, pt at 1317 + 64 + 1 = 1382, zh
 * at 1023 + 44 + 1 = 1068 and the default at 1183 + 76 + 1 = 1260. The ja record, at 86 bytes, is
 * more than twice the en record at 42.
 */
public val Res.string.err_server: StringResource
  get() = CommonMainString0.err_server

/**
 * The es offset 1402 equals 1333 + 68 + 1, after err_rate_limited in values-es. The en record is
 * 42 bytes, the same as the default.
 */
internal fun init_err_server(): StringResource = StringResource(
  "string:err_server", "err_server",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1322, 42),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1402, 50),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1368, 86),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1382, 46),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 1068, 46),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 1068, 46),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1260, 42),
  )
)

/**
 * en starts at 1322 + 42 + 1 = 1365, es at 1402 + 50 + 1 = 1453, pt at 1382 + 46 + 1 = 1429, zh at
 * 1068 + 46 + 1 = 1115 and the default at 1260 + 42 + 1 = 1303. en and es are both 56 bytes, and
 * the default is 68.
 */
public val Res.string.err_unauthorized: StringResource
  get() = CommonMainString0.err_unauthorized

/**
 * The ja offset 1455 equals 1368 + 86 + 1. From here on, the ja offsets in this file exceed the en
 * offsets for the same key.
 */
internal fun init_err_unauthorized(): StringResource = StringResource(
  "string:err_unauthorized", "err_unauthorized",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1365, 56),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1453, 56),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1455, 76),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1429, 52),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 1115, 44),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 1115, 44),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1303, 68),
  )
)

/**
 * The en record starts at 1365 + 56 + 1 = 1422, es at 1453 + 56 + 1 = 1510, ja at 1455 + 76 + 1 =
 * 1532, zh at 1115 + 44 + 1 = 1160 and the default at 1303 + 68 + 1 = 1372. The en and default
 * records are both 47 bytes.
 */
public val Res.string.err_unknown: StringResource
  get() = CommonMainString0.err_unknown

/**
 * The pt offset 1482 equals 1429 + 52 + 1. The es and pt records are 39 bytes, shorter than en at
 * 47.
 */
internal fun init_err_unknown(): StringResource = StringResource(
  "string:err_unknown", "err_unknown",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1422, 47),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1510, 39),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1532, 71),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1482, 39),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 1160, 43),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 1160, 43),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1372, 47),
  )
)

/**
 * es starts at 1510 + 39 + 1 = 1550, ja at 1532 + 71 + 1 = 1604, pt at 1482 + 39 + 1 = 1522 and
 * the default at 1372 + 47 + 1 = 1420. The en and default records are both 50 bytes, and pt at 62
 * is longer than es at 58.
 */
public val Res.string.err_validation: StringResource
  get() = CommonMainString0.err_validation

/**
 * The zh-CN offset 1204 equals 1160 + 43 + 1, after err_unknown. The en offset 1470 equals 1422 +
 * 47 + 1.
 */
internal fun init_err_validation(): StringResource = StringResource(
  "string:err_validation", "err_validation",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1470, 50),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1550, 58),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1604, 74),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1522, 62),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 1204, 46),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 1204, 46),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1420, 50),
  )
)

/**
 * en starts at 1470 + 50 + 1 = 1521, es at 1550 + 58 + 1 = 1609, ja at 1604 + 74 + 1 = 1679, pt at
 * 1522 + 62 + 1 = 1585 and zh at 1204 + 46 + 1 = 1251. es and pt are both 47 bytes, and ja matches
 * en at 39.
 */
public val Res.string.faq_account: StringResource
  get() = CommonMainString0.faq_account

/**
 * The default offset 1471 equals 1420 + 50 + 1. The default and Chinese records are 35 bytes, and
 * en is 39.
 */
internal fun init_faq_account(): StringResource = StringResource(
  "string:faq_account", "faq_account",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1521, 39),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1609, 47),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1679, 39),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1585, 47),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 1251, 35),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 1251, 35),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1471, 35),
  )
)

/**
 * es starts at 1609 + 47 + 1 = 1657, ja at 1679 + 39 + 1 = 1719, pt at 1585 + 47 + 1 = 1633, zh at
 * 1251 + 35 + 1 = 1287 and the default at 1471 + 35 + 1 = 1507. pt and the default are both 35
 * bytes, and en matches zh at 31.
 */
public val Res.string.faq_bug: StringResource
  get() = CommonMainString0.faq_bug

/**
 * The en offset 1561 equals 1521 + 39 + 1. The es and ja records are both 39 bytes, and zh is 31.
 */
internal fun init_faq_bug(): StringResource = StringResource(
  "string:faq_bug", "faq_bug",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1561, 31),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1657, 39),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1719, 39),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1633, 35),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 1287, 31),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 1287, 31),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1507, 35),
  )
)

/**
 * es starts at 1657 + 39 + 1 = 1697, ja at 1719 + 39 + 1 = 1759, pt at 1633 + 35 + 1 = 1669 and
 * the default at 1507 + 35 + 1 = 1543. The long faq_guidance_account record begins one byte after
 * this one ends, for example es at 1697 + 23 + 1 = 1721 and ja at 1759 + 27 + 1 = 1787.
 */
public val Res.string.faq_etc: StringResource
  get() = CommonMainString0.faq_etc

/**
 * The zh offset 1319 equals 1287 + 31 + 1. The Chinese records are the largest for this key at 31
 * bytes, while en, es, pt and the default are 23.
 */
internal fun init_faq_etc(): StringResource = StringResource(
  "string:faq_etc", "faq_etc",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1593, 23),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1697, 23),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1759, 27),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1669, 23),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 1319, 31),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 1319, 31),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1543, 23),
  )
)

/**
 * This is one of the long-text keys. Its records run to hundreds of bytes, unlike the short labels
 * before it.
 */
public val Res.string.faq_guidance_account: StringResource
  get() = CommonMainString0.faq_guidance_account

/**
 * The en record is 824 bytes starting at 1617, which is 1593 + 23 + 1. zh-CN is 676 bytes and
 * zh-TW is 684. This is the first key in this set where the two Chinese files differ in size, so
 * every later offset in them diverges.
 */
internal fun init_faq_guidance_account(): StringResource = StringResource(
  "string:faq_guidance_account", "faq_guidance_account",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 1617, 824),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 1721, 936),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 1787, 980),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 1693, 812),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 1351, 676),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 1351, 684),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 1567, 860),
  )
)

/**
 * After the long faq_guidance_account records, es starts at 1721 + 936 + 1 = 2658, ja at 1787 +
 * 980 + 1 = 2768, pt at 1693 + 812 + 1 = 2506 and the default at 1567 + 860 + 1 = 2428. The ja
 * record is the longest here at 656 bytes, and zh-TW is the shortest at 476.
 */
public val Res.string.faq_guidance_bug: StringResource
  get() = CommonMainString0.faq_guidance_bug

/**
 * This shows the divergence from faq_guidance_account. zh-CN starts at 1351 + 676 + 1 = 2028, and
 * zh-TW at 1351 + 684 + 1 = 2036. The same key now has different offsets in the two Chinese files.
 */
internal fun init_faq_guidance_bug(): StringResource = StringResource(
  "string:faq_guidance_bug", "faq_guidance_bug",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 2442, 516),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 2658, 580),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 2768, 656),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 2506, 584),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 2028, 480),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 2036, 476),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 2428, 544),
  )
)

/**
 * es starts at 2658 + 580 + 1 = 3239, ja at 2768 + 656 + 1 = 3425, pt at 2506 + 584 + 1 = 3091 and
 * the default at 2428 + 544 + 1 = 2973. The default faq_guidance_bug is 28 bytes longer than the
 * en one, so the default offset, 14 below en before, is now 14 above it (2973 against 2959).
 */
public val Res.string.faq_guidance_etc: StringResource
  get() = CommonMainString0.faq_guidance_etc

/**
 * The zh-CN offset is 2028 + 480 + 1 = 2509. The zh-TW offset is 2036 + 476 + 1 = 2513, which
 * narrows the gap between the files from 8 bytes to 4. The en offset 2959 equals 2442 + 516 + 1.
 */
internal fun init_faq_guidance_etc(): StringResource = StringResource(
  "string:faq_guidance_etc", "faq_guidance_etc",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 2959, 356),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 3239, 424),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 3425, 480),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 3091, 404),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 2509, 340),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 2513, 340),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 2973, 408),
  )
)

/**
 * es starts at 3239 + 424 + 1 = 3664, ja at 3425 + 480 + 1 = 3906, pt at 3091 + 404 + 1 = 3496 and
 * the default at 2973 + 408 + 1 = 3382. zh-CN at 624 bytes and zh-TW at 632 differ by 8, which
 * widens the gap between the Chinese files from 4 to 12 at the next key.
 */
public val Res.string.faq_guidance_payment: StringResource
  get() = CommonMainString0.faq_guidance_payment

/**
 * The en offset 3316 equals 2959 + 356 + 1. The Chinese offsets 2850 and 2854 each follow a
 * 340-byte record, so the 4-byte gap holds.
 */
internal fun init_faq_guidance_payment(): StringResource = StringResource(
  "string:faq_guidance_payment", "faq_guidance_payment",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 3316, 776),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 3664, 860),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 3906, 836),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 3496, 820),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 2850, 624),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 2854, 632),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 3382, 772),
  )
)

/**
 * es starts at 3664 + 860 + 1 = 4525, ja at 3906 + 836 + 1 = 4743, pt at 3496 + 820 + 1 = 4317 and
 * the default at 3382 + 772 + 1 = 4155. Both Chinese records are 351 bytes, so the 12-byte gap
 * carries unchanged to faq_payment, at 3827 and 3839.
 */
public val Res.string.faq_guidance_suggestion: StringResource
  get() = CommonMainString0.faq_guidance_suggestion

/**
 * The Chinese gap widens again. zh-CN starts at 2850 + 624 + 1 = 3475, and zh-TW at 2854 + 632 + 1
 * = 3487. The en offset 4093 equals 3316 + 776 + 1.
 */
internal fun init_faq_guidance_suggestion(): StringResource = StringResource(
  "string:faq_guidance_suggestion", "faq_guidance_suggestion",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4093, 359),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 4525, 403),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 4743, 479),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 4317, 355),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 3475, 351),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 3487, 351),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 4155, 383),
  )
)

/**
 * en starts at 4093 + 359 + 1 = 4453, es at 4525 + 403 + 1 = 4929, pt at 4317 + 355 + 1 = 4673,
 * zh-CN at 3475 + 351 + 1 = 3827, zh-TW at 3487 + 351 + 1 = 3839 and the default at 4155 + 383 + 1
 * = 4539. Here the records drop back to tens of bytes after the five guidance records.
 */
public val Res.string.faq_payment: StringResource
  get() = CommonMainString0.faq_payment

/**
 * The ja offset 5223 equals 4743 + 479 + 1. The ja record is only 27 bytes, shorter than en at 39,
 * so no language is uniformly longest.
 */
internal fun init_faq_payment(): StringResource = StringResource(
  "string:faq_payment", "faq_payment",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4453, 39),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 4929, 43),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 5223, 27),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 4673, 51),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 3827, 35),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 3839, 35),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 4539, 35),
  )
)

/**
 * es starts at 4929 + 43 + 1 = 4973, ja at 5223 + 27 + 1 = 5251, pt at 4673 + 51 + 1 = 4725 and
 * the default at 4539 + 35 + 1 = 4575. zh-CN is reached by 3827 + 35 + 1 = 3863 and zh-TW by 3839
 * + 35 + 1 = 3875, still 12 apart before this key's own size split.
 */
public val Res.string.faq_suggestion: StringResource
  get() = CommonMainString0.faq_suggestion

/**
 * The en offset 4493 equals 4453 + 39 + 1. zh-CN is 42 bytes and zh-TW is 38, another size split
 * between the two Chinese files.
 */
internal fun init_faq_suggestion(): StringResource = StringResource(
  "string:faq_suggestion", "faq_suggestion",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4493, 38),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 4973, 38),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 5251, 50),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 4725, 38),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 3863, 42),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 3875, 38),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 4575, 38),
  )
)

/**
 * In values-es this begins at 4973 + 38 + 1 = 5012, in values-ja at 5251 + 50 + 1 = 5302, in
 * values-pt at 4725 + 38 + 1 = 4764 and in values/ at 4575 + 38 + 1 = 4614. The zh-CN
 * faq_suggestion is 4 bytes longer, which pulls the Chinese gap back from 12 to 8 here.
 */
public val Res.string.home_greeting: StringResource
  get() = CommonMainString0.home_greeting

/**
 * That split carries into the offsets here. zh-CN starts at 3863 + 42 + 1 = 3906, and zh-TW at
 * 3875 + 38 + 1 = 3914. The en offset 4532 equals 4493 + 38 + 1.
 */
internal fun init_home_greeting(): StringResource = StringResource(
  "string:home_greeting", "home_greeting",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4532, 49),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5012, 57),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 5302, 77),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 4764, 49),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 3906, 53),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 3914, 53),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 4614, 61),
  )
)

/**
 * es starts at 5012 + 57 + 1 = 5070, ja at 5302 + 77 + 1 = 5380, pt at 4764 + 49 + 1 = 4814, zh-CN
 * at 3906 + 53 + 1 = 3960, zh-TW at 3914 + 53 + 1 = 3968 and the default at 4614 + 61 + 1 = 4676.
 * The default is the longest record here at 74 bytes.
 */
public val Res.string.home_unread_banner: StringResource
  get() = CommonMainString0.home_unread_banner

/**
 * The en offset 4582 equals 4532 + 49 + 1. zh-TW is 54 bytes against 46 for zh-CN, so the Chinese
 * offsets spread further apart after this record.
 */
internal fun init_home_unread_banner(): StringResource = StringResource(
  "string:home_unread_banner", "home_unread_banner",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4582, 58),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5070, 66),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 5380, 66),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 4814, 70),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 3960, 46),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 3968, 54),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 4676, 74),
  )
)

/**
 * es starts at 5070 + 66 + 1 = 5137, ja at 5380 + 66 + 1 = 5447, pt at 4814 + 70 + 1 = 4885 and
 * the default at 4676 + 74 + 1 = 4751. Both Chinese records are 41 bytes, so the 16-byte gap
 * passes to inquiry_title unchanged.
 */
public val Res.string.input_placeholder: StringResource
  get() = CommonMainString0.input_placeholder

/**
 * The zh-CN offset is 3960 + 46 + 1 = 4007, and the zh-TW offset is 3968 + 54 + 1 = 4023, now 16
 * bytes apart. The en offset 4641 equals 4582 + 58 + 1.
 */
internal fun init_input_placeholder(): StringResource = StringResource(
  "string:input_placeholder", "input_placeholder",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4641, 45),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5137, 49),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 5447, 57),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 4885, 53),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4007, 41),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4023, 41),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 4751, 49),
  )
)

/**
 * es starts at 5137 + 49 + 1 = 5187, ja at 5447 + 57 + 1 = 5505, pt at 4885 + 53 + 1 = 4939, zh-CN
 * at 4007 + 41 + 1 = 4049, zh-TW at 4023 + 41 + 1 = 4065 and the default at 4751 + 49 + 1 = 4801.
 * The default is 37 bytes like both Chinese items, not 41 like en.
 */
public val Res.string.inquiry_title: StringResource
  get() = CommonMainString0.inquiry_title

/**
 * The en offset 4687 equals 4641 + 45 + 1. The en, es and pt records are all 41 bytes, while ja is
 * 57.
 */
internal fun init_inquiry_title(): StringResource = StringResource(
  "string:inquiry_title", "inquiry_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4687, 41),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5187, 41),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 5505, 57),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 4939, 41),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4049, 37),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4065, 37),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 4801, 37),
  )
)

/**
 * es starts at 5187 + 41 + 1 = 5229, ja at 5505 + 57 + 1 = 5563, pt at 4939 + 41 + 1 = 4981, zh-CN
 * at 4049 + 37 + 1 = 4087, zh-TW at 4065 + 37 + 1 = 4103 and the default at 4801 + 37 + 1 = 4839.
 * zh-TW is 4 bytes longer than zh-CN, so the gap grows from 16 to 20.
 */
public val Res.string.max_active_body: StringResource
  get() = CommonMainString0.max_active_body

/**
 * The en offset 4729 equals 4687 + 41 + 1. The records run from 143 bytes for zh-CN to 223 for ja.
 */
internal fun init_max_active_body(): StringResource = StringResource(
  "string:max_active_body", "max_active_body",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4729, 163),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5229, 171),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 5563, 223),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 4981, 187),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4087, 143),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4103, 147),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 4839, 179),
  )
)

/**
 * es starts at 5229 + 171 + 1 = 5401, ja at 5563 + 223 + 1 = 5787, pt at 4981 + 187 + 1 = 5169 and
 * the default at 4839 + 179 + 1 = 5019. es and ja are both 69 bytes, yet they sit at offsets 386
 * apart, since each file's earlier records set its own position.
 */
public val Res.string.new_message_toast: StringResource
  get() = CommonMainString0.new_message_toast

/**
 * The en offset 4893 equals 4729 + 163 + 1. The zh-CN offset 4231 equals 4087 + 143 + 1, and the
 * zh-TW offset 4251 equals 4103 + 147 + 1.
 */
internal fun init_new_message_toast(): StringResource = StringResource(
  "string:new_message_toast", "new_message_toast",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4893, 53),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5401, 69),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 5787, 69),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5169, 57),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4231, 53),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4251, 53),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5019, 65),
  )
)

/**
 * es starts at 5401 + 69 + 1 = 5471, ja at 5787 + 69 + 1 = 5857, pt at 5169 + 57 + 1 = 5227, zh-CN
 * at 4231 + 53 + 1 = 4285, zh-TW at 4251 + 53 + 1 = 4305 and the default at 5019 + 65 + 1 = 5085.
 * es and pt are both 33 bytes.
 */
public val Res.string.privacy_agree: StringResource
  get() = CommonMainString0.privacy_agree

/**
 * The en offset 4947 equals 4893 + 53 + 1. The en, zh and default records are 29 bytes, and ja is
 * 37.
 */
internal fun init_privacy_agree(): StringResource = StringResource(
  "string:privacy_agree", "privacy_agree",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4947, 29),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5471, 33),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 5857, 37),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5227, 33),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4285, 29),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4305, 29),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5085, 29),
  )
)

/**
 * es starts at 5471 + 33 + 1 = 5505, ja at 5857 + 37 + 1 = 5895, pt at 5227 + 33 + 1 = 5261, zh-CN
 * at 4285 + 29 + 1 = 4315, zh-TW at 4305 + 29 + 1 = 4335 and the default at 5085 + 29 + 1 = 5115.
 * zh-TW is again 4 bytes longer than zh-CN, which moves the gap from 20 to 24.
 */
public val Res.string.privacy_body: StringResource
  get() = CommonMainString0.privacy_body

/**
 * The en offset 4977 equals 4947 + 29 + 1. The records range from 188 bytes for zh-CN to 296 for
 * ja.
 */
internal fun init_privacy_body(): StringResource = StringResource(
  "string:privacy_body", "privacy_body",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 4977, 216),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5505, 244),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 5895, 296),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5261, 248),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4315, 188),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4335, 192),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5115, 224),
  )
)

/**
 * es starts at 5505 + 244 + 1 = 5750, ja at 5895 + 296 + 1 = 6192, pt at 5261 + 248 + 1 = 5510,
 * zh-CN at 4315 + 188 + 1 = 4504 and the default at 5115 + 224 + 1 = 5340. en, es and pt are 35
 * bytes, while both zh records and the default are 31.
 */
public val Res.string.privacy_decline: StringResource
  get() = CommonMainString0.privacy_decline

/**
 * The en offset 5194 equals 4977 + 216 + 1. The zh-TW offset 4528 equals 4335 + 192 + 1.
 */
internal fun init_privacy_decline(): StringResource = StringResource(
  "string:privacy_decline", "privacy_decline",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5194, 35),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5750, 35),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6192, 43),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5510, 35),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4504, 31),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4528, 31),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5340, 31),
  )
)

/**
 * es starts at 5750 + 35 + 1 = 5786, ja at 6192 + 43 + 1 = 6236, pt at 5510 + 35 + 1 = 5546, zh-CN
 * at 4504 + 31 + 1 = 4536, zh-TW at 4528 + 31 + 1 = 4560 and the default at 5340 + 31 + 1 = 5372.
 * es, pt and the default are all 52 bytes.
 */
public val Res.string.privacy_link: StringResource
  get() = CommonMainString0.privacy_link

/**
 * The en offset 5230 equals 5194 + 35 + 1. zh-CN is 36 bytes and zh-TW is 40, so the two Chinese
 * files differ in size here again.
 */
internal fun init_privacy_link(): StringResource = StringResource(
  "string:privacy_link", "privacy_link",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5230, 40),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5786, 52),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6236, 60),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5546, 52),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4536, 36),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4560, 40),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5372, 52),
  )
)

/**
 * es starts at 5786 + 52 + 1 = 5839, ja at 6236 + 60 + 1 = 6297, pt at 5546 + 52 + 1 = 5599 and
 * the default at 5372 + 52 + 1 = 5425. After the 4-byte difference in privacy_link, the gap
 * between the Chinese files is now 28 bytes.
 */
public val Res.string.privacy_title: StringResource
  get() = CommonMainString0.privacy_title

/**
 * The zh-CN offset is 4536 + 36 + 1 = 4573, and the zh-TW offset is 4560 + 40 + 1 = 4601. The en
 * offset 5271 equals 5230 + 40 + 1.
 */
internal fun init_privacy_title(): StringResource = StringResource(
  "string:privacy_title", "privacy_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5271, 49),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5839, 57),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6297, 73),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5599, 49),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4573, 53),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4601, 53),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5425, 57),
  )
)

/**
 * es starts at 5839 + 57 + 1 = 5897, ja at 6297 + 73 + 1 = 6371, pt at 5599 + 49 + 1 = 5649, zh-CN
 * at 4573 + 53 + 1 = 4627, zh-TW at 4601 + 53 + 1 = 4655 and the default at 5425 + 57 + 1 = 5483.
 * The default is 121 bytes, between en at 97 and ja at 177.
 */
public val Res.string.session_expired_retry: StringResource
  get() = CommonMainString0.session_expired_retry

/**
 * The en offset 5321 equals 5271 + 49 + 1. The ja record is 177 bytes, more than twice the 77
 * bytes of the Chinese records.
 */
internal fun init_session_expired_retry(): StringResource = StringResource(
  "string:session_expired_retry", "session_expired_retry",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5321, 97),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 5897, 117),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6371, 177),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5649, 113),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4627, 77),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4655, 77),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5483, 121),
  )
)

/**
 * Sidebar passes this resource to stringResource for the badge shown on closed rooms. es starts at
 * 5897 + 117 + 1 = 6015, ja at 6371 + 177 + 1 = 6549, pt at 5649 + 113 + 1 = 5763, zh-CN at 4627 +
 * 77 + 1 = 4705, zh-TW at 4655 + 77 + 1 = 4733 and the default at 5483 + 121 + 1 = 5605.
 */
public val Res.string.sidebar_closed_badge: StringResource
  get() = CommonMainString0.sidebar_closed_badge

/**
 * The en offset 5419 equals 5321 + 97 + 1. The ja record is 68 bytes, nearly double en at 36.
 */
internal fun init_sidebar_closed_badge(): StringResource = StringResource(
  "string:sidebar_closed_badge", "sidebar_closed_badge",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5419, 36),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6015, 44),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6549, 68),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5763, 40),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4705, 40),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4733, 40),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5605, 52),
  )
)

/**
 * es starts at 6015 + 44 + 1 = 6060, ja at 6549 + 68 + 1 = 6618, pt at 5763 + 40 + 1 = 5804, zh-CN
 * at 4705 + 40 + 1 = 4746, zh-TW at 4733 + 40 + 1 = 4774 and the default at 5605 + 52 + 1 = 5658.
 * The 8-byte Chinese size split here raises the gap between the zh files from 28 to 36.
 */
public val Res.string.sidebar_last_attachment: StringResource
  get() = CommonMainString0.sidebar_last_attachment

/**
 * The en offset 5456 equals 5419 + 36 + 1. zh-CN is 39 bytes and zh-TW is 47.
 */
internal fun init_sidebar_last_attachment(): StringResource = StringResource(
  "string:sidebar_last_attachment", "sidebar_last_attachment",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5456, 47),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6060, 51),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6618, 55),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5804, 51),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4746, 39),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4774, 47),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5658, 51),
  )
)

/**
 * Sidebar shows this as the panel heading. es starts at 6060 + 51 + 1 = 6112, ja at 6618 + 55 + 1
 * = 6674, pt at 5804 + 51 + 1 = 5856 and the default at 5658 + 51 + 1 = 5710. From here to
 * video_too_large both Chinese files keep records of equal size, so zh-TW stays 36 bytes above
 * zh-CN.
 */
public val Res.string.sidebar_title: StringResource
  get() = CommonMainString0.sidebar_title

/**
 * The zh-CN offset is 4746 + 39 + 1 = 4786, and the zh-TW offset is 4774 + 47 + 1 = 4822. The en
 * offset 5504 equals 5456 + 47 + 1.
 */
internal fun init_sidebar_title(): StringResource = StringResource(
  "string:sidebar_title", "sidebar_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5504, 45),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6112, 49),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6674, 57),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5856, 49),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4786, 37),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4822, 37),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5710, 41),
  )
)

/**
 * relativeTime in Sidebar returns this text when less than one whole minute has passed, or when
 * the time lies ahead of now. es starts at 6112 + 49 + 1 = 6162, ja at 6674 + 57 + 1 = 6732, pt at
 * 5856 + 49 + 1 = 5906, zh-CN at 4786 + 37 + 1 = 4824 and the default at 5710 + 41 + 1 = 5752.
 */
public val Res.string.time_just_now: StringResource
  get() = CommonMainString0.time_just_now

/**
 * The en offset 5550 equals 5504 + 45 + 1. The zh records are 29 bytes, and every other locale is
 * 33 or 37.
 */
internal fun init_time_just_now(): StringResource = StringResource(
  "string:time_just_now", "time_just_now",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5550, 33),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6162, 37),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6732, 37),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5906, 37),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4824, 29),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4860, 29),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5752, 37),
  )
)

/**
 * es starts at 6162 + 37 + 1 = 6200, ja at 6732 + 37 + 1 = 6770, pt at 5906 + 37 + 1 = 5944, zh-CN
 * at 4824 + 29 + 1 = 4854, zh-TW at 4860 + 29 + 1 = 4890 and the default at 5752 + 37 + 1 = 5790.
 * The 37-byte ja record steps 38 bytes to toast_label_info, while the other six files step 34.
 */
public val Res.string.toast_label_error: StringResource
  get() = CommonMainString0.toast_label_error

/**
 * The en offset 5584 equals 5550 + 33 + 1. Every locale except ja is 33 bytes, and ja is 37.
 */
internal fun init_toast_label_error(): StringResource = StringResource(
  "string:toast_label_error", "toast_label_error",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5584, 33),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6200, 33),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6770, 37),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5944, 33),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4854, 33),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4890, 33),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5790, 33),
  )
)

/**
 * es starts at 6200 + 33 + 1 = 6234, ja at 6770 + 37 + 1 = 6808, pt at 5944 + 33 + 1 = 5978, zh-CN
 * at 4854 + 33 + 1 = 4888, zh-TW at 4890 + 33 + 1 = 4924 and the default at 5790 + 33 + 1 = 5824.
 * The 40-byte ja record then puts ja trim_done at 6808 + 40 + 1 = 6849.
 */
public val Res.string.toast_label_info: StringResource
  get() = CommonMainString0.toast_label_info

/**
 * The en offset 5618 equals 5584 + 33 + 1. All locales are 32 bytes except ja at 40.
 */
internal fun init_toast_label_info(): StringResource = StringResource(
  "string:toast_label_info", "toast_label_info",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5618, 32),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6234, 32),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6808, 40),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 5978, 32),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4888, 32),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4924, 32),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5824, 32),
  )
)

/**
 * es starts at 6234 + 32 + 1 = 6267, pt at 5978 + 32 + 1 = 6011, zh-CN at 4888 + 32 + 1 = 4921,
 * zh-TW at 4924 + 32 + 1 = 4957 and the default at 5824 + 32 + 1 = 5857. With every size at 25,
 * the next key starts 26 bytes later in each file, as in en, where 5651 + 26 = 5677.
 */
public val Res.string.trim_done: StringResource
  get() = CommonMainString0.trim_done

/**
 * The en offset 5651 equals 5618 + 32 + 1. Every entry is 25 bytes, yet the offsets still differ
 * per file because earlier records differ in length.
 */
internal fun init_trim_done(): StringResource = StringResource(
  "string:trim_done", "trim_done",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5651, 25),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6267, 25),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6849, 25),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6011, 25),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4921, 25),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4957, 25),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5857, 25),
  )
)

/**
 * es starts at 6267 + 25 + 1 = 6293, ja at 6849 + 25 + 1 = 6875, pt at 6011 + 25 + 1 = 6037, zh-CN
 * at 4921 + 25 + 1 = 4947, zh-TW at 4957 + 25 + 1 = 4983 and the default at 5857 + 25 + 1 = 5883.
 * At 49 bytes, es and pt reach trim_over_limit 4 bytes later than a 45-byte record would.
 */
public val Res.string.trim_estimate: StringResource
  get() = CommonMainString0.trim_estimate

/**
 * The en offset 5677 equals 5651 + 25 + 1. All locales are 45 bytes except es and pt at 49.
 */
internal fun init_trim_estimate(): StringResource = StringResource(
  "string:trim_estimate", "trim_estimate",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5677, 45),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6293, 49),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6875, 45),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6037, 49),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4947, 45),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 4983, 45),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5883, 45),
  )
)

/**
 * es starts at 6293 + 49 + 1 = 6343, ja at 6875 + 45 + 1 = 6921, pt at 6037 + 49 + 1 = 6087, zh-CN
 * at 4947 + 45 + 1 = 4993 and the default at 5883 + 45 + 1 = 5929. ja is the longest at 103 bytes,
 * and both zh records equal the default at 91.
 */
public val Res.string.trim_over_limit: StringResource
  get() = CommonMainString0.trim_over_limit

/**
 * The en offset 5723 equals 5677 + 45 + 1. The default record is 91 bytes against 55 for en, so
 * values/ holds its own text and is not a byte copy of values-en/.
 */
internal fun init_trim_over_limit(): StringResource = StringResource(
  "string:trim_over_limit", "trim_over_limit",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5723, 55),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6343, 75),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 6921, 103),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6087, 75),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 4993, 91),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5029, 91),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 5929, 91),
  )
)

/**
 * es starts at 6343 + 75 + 1 = 6419, ja at 6921 + 103 + 1 = 7025, pt at 6087 + 75 + 1 = 6163,
 * zh-CN at 4993 + 91 + 1 = 5085, zh-TW at 5029 + 91 + 1 = 5121 and the default at 5929 + 91 + 1 =
 * 6021.
 */
public val Res.string.trim_segment: StringResource
  get() = CommonMainString0.trim_segment

/**
 * The en offset 5779 equals 5723 + 55 + 1. Every locale is 36 bytes except es at 40.
 */
internal fun init_trim_segment(): StringResource = StringResource(
  "string:trim_segment", "trim_segment",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5779, 36),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6419, 40),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7025, 36),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6163, 36),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5085, 36),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5121, 36),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6021, 36),
  )
)

/**
 * es starts at 6419 + 40 + 1 = 6460, ja at 7025 + 36 + 1 = 7062, pt at 6163 + 36 + 1 = 6200, zh-CN
 * at 5085 + 36 + 1 = 5122 and the default at 6021 + 36 + 1 = 6058. en and both zh records are 34
 * bytes, and es and pt are 38.
 */
public val Res.string.trim_title: StringResource
  get() = CommonMainString0.trim_title

/**
 * The en offset 5816 equals 5779 + 36 + 1. The ja record is 50 bytes and the default is 42.
 */
internal fun init_trim_title(): StringResource = StringResource(
  "string:trim_title", "trim_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5816, 34),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6460, 38),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7062, 50),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6200, 38),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5122, 34),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5158, 34),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6058, 42),
  )
)

/**
 * es starts at 6460 + 38 + 1 = 6499, ja at 7062 + 50 + 1 = 7113, pt at 6200 + 38 + 1 = 6239, zh-CN
 * at 5122 + 34 + 1 = 5157, zh-TW at 5158 + 34 + 1 = 5193 and the default at 6058 + 42 + 1 = 6101.
 * en and both zh records are 92 bytes.
 */
public val Res.string.tutorial_input_title: StringResource
  get() = CommonMainString0.tutorial_input_title

/**
 * The en offset 5851 equals 5816 + 34 + 1. The records range from 92 to 112 bytes, with ja the
 * longest.
 */
internal fun init_tutorial_input_title(): StringResource = StringResource(
  "string:tutorial_input_title", "tutorial_input_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5851, 92),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6499, 96),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7113, 112),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6239, 104),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5157, 92),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5193, 92),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6101, 100),
  )
)

/**
 * es starts at 6499 + 96 + 1 = 6596, ja at 7113 + 112 + 1 = 7226, pt at 6239 + 104 + 1 = 6344,
 * zh-CN at 5157 + 92 + 1 = 5250 and the default at 6101 + 100 + 1 = 6202. All seven offsets differ
 * even though every record is the same size.
 */
public val Res.string.tutorial_photo: StringResource
  get() = CommonMainString0.tutorial_photo

/**
 * The en offset 5944 equals 5851 + 92 + 1. Every locale, including the default, is 30 bytes.
 */
internal fun init_tutorial_photo(): StringResource = StringResource(
  "string:tutorial_photo", "tutorial_photo",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5944, 30),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6596, 30),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7226, 30),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6344, 30),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5250, 30),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5286, 30),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6202, 30),
  )
)

/**
 * es starts at 6596 + 30 + 1 = 6627, ja at 7226 + 30 + 1 = 7257, pt at 6344 + 30 + 1 = 6375, zh-CN
 * at 5250 + 30 + 1 = 5281, zh-TW at 5286 + 30 + 1 = 5317 and the default at 6202 + 30 + 1 = 6233.
 * With 29-byte records everywhere, tutorial_tap_to_close starts 30 bytes on in each file.
 */
public val Res.string.tutorial_send: StringResource
  get() = CommonMainString0.tutorial_send

/**
 * The en offset 5975 equals 5944 + 30 + 1. Every locale is 29 bytes.
 */
internal fun init_tutorial_send(): StringResource = StringResource(
  "string:tutorial_send", "tutorial_send",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 5975, 29),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6627, 29),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7257, 29),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6375, 29),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5281, 29),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5317, 29),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6233, 29),
  )
)

/**
 * es starts at 6627 + 29 + 1 = 6657, ja at 7257 + 29 + 1 = 7287, pt at 6375 + 29 + 1 = 6405, zh-CN
 * at 5281 + 29 + 1 = 5311 and the default at 6233 + 29 + 1 = 6263. es and both zh records are 73
 * bytes, pt is 77 and the default is 69.
 */
public val Res.string.tutorial_tap_to_close: StringResource
  get() = CommonMainString0.tutorial_tap_to_close

/**
 * The en offset 6005 equals 5975 + 29 + 1. The ja record is 81 bytes against 57 for en.
 */
internal fun init_tutorial_tap_to_close(): StringResource = StringResource(
  "string:tutorial_tap_to_close", "tutorial_tap_to_close",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 6005, 57),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6657, 73),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7287, 81),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6405, 77),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5311, 73),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5347, 73),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6263, 69),
  )
)

/**
 * es starts at 6657 + 73 + 1 = 6731, ja at 7287 + 81 + 1 = 7369, pt at 6405 + 77 + 1 = 6483, zh-CN
 * at 5311 + 73 + 1 = 5385, zh-TW at 5347 + 73 + 1 = 5421 and the default at 6263 + 69 + 1 = 6333.
 */
public val Res.string.tutorial_video: StringResource
  get() = CommonMainString0.tutorial_video

/**
 * The en offset 6063 equals 6005 + 57 + 1. Every locale is 30 bytes except the default at 34.
 */
internal fun init_tutorial_video(): StringResource = StringResource(
  "string:tutorial_video", "tutorial_video",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 6063, 30),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6731, 30),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7369, 30),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6483, 30),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5385, 30),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5421, 30),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6333, 34),
  )
)

/**
 * es starts at 6731 + 30 + 1 = 6762, ja at 7369 + 30 + 1 = 7400, pt at 6483 + 30 + 1 = 6514, zh-CN
 * at 5385 + 30 + 1 = 5416 and the default at 6333 + 34 + 1 = 6368; the default's extra 4 bytes
 * come from its 34-byte tutorial_video record. es and pt are both 195 bytes.
 */
public val Res.string.unfinished_body: StringResource
  get() = CommonMainString0.unfinished_body

/**
 * The en offset 6094 equals 6063 + 30 + 1. The records range from 167 bytes for en to 219 for ja.
 */
internal fun init_unfinished_body(): StringResource = StringResource(
  "string:unfinished_body", "unfinished_body",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 6094, 167),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6762, 195),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7400, 219),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6514, 195),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5416, 171),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5452, 171),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6368, 191),
  )
)

/**
 * es starts at 6762 + 195 + 1 = 6958, ja at 7400 + 219 + 1 = 7620, pt at 6514 + 195 + 1 = 6710,
 * zh-CN at 5416 + 171 + 1 = 5588, zh-TW at 5452 + 171 + 1 = 5624 and the default at 6368 + 191 + 1
 * = 6560. es, at 53 bytes, lies between en at 41 and ja at 57.
 */
public val Res.string.unfinished_go: StringResource
  get() = CommonMainString0.unfinished_go

/**
 * The en offset 6262 equals 6094 + 167 + 1. The pt and ja records are 57 bytes against 41 for en.
 */
internal fun init_unfinished_go(): StringResource = StringResource(
  "string:unfinished_go", "unfinished_go",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 6262, 41),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 6958, 53),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7620, 57),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6710, 57),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5588, 45),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5624, 45),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6560, 49),
  )
)

/**
 * es starts at 6958 + 53 + 1 = 7012, ja at 7620 + 57 + 1 = 7678, pt at 6710 + 57 + 1 = 6768, zh-CN
 * at 5588 + 45 + 1 = 5634 and the default at 6560 + 49 + 1 = 6610. ja and pt are both 58 bytes.
 */
public val Res.string.unfinished_new: StringResource
  get() = CommonMainString0.unfinished_new

/**
 * The en offset 6304 equals 6262 + 41 + 1. The es record is 54 bytes, well above en at 34.
 */
internal fun init_unfinished_new(): StringResource = StringResource(
  "string:unfinished_new", "unfinished_new",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 6304, 34),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 7012, 54),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7678, 58),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6768, 58),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5634, 42),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5670, 42),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6610, 46),
  )
)

/**
 * es starts at 7012 + 54 + 1 = 7067, ja at 7678 + 58 + 1 = 7737, pt at 6768 + 58 + 1 = 6827, zh-CN
 * at 5634 + 42 + 1 = 5677, zh-TW at 5670 + 42 + 1 = 5713 and the default at 6610 + 46 + 1 = 6657.
 * pt matches the zh records at 60 bytes.
 */
public val Res.string.unfinished_title: StringResource
  get() = CommonMainString0.unfinished_title

/**
 * The en offset 6339 equals 6304 + 34 + 1. The ja record is 84 bytes, and the Chinese records are
 * 60.
 */
internal fun init_unfinished_title(): StringResource = StringResource(
  "string:unfinished_title", "unfinished_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 6339, 56),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 7067, 64),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7737, 84),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6827, 60),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5677, 60),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5713, 60),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6657, 68),
  )
)

/**
 * es starts at 7067 + 64 + 1 = 7132, ja at 7737 + 84 + 1 = 7822, pt at 6827 + 60 + 1 = 6888, zh-CN
 * at 5677 + 60 + 1 = 5738 and the default at 6657 + 68 + 1 = 6726. The en record is 105 bytes, 44
 * fewer than es.
 */
public val Res.string.video_preview_unsupported: StringResource
  get() = CommonMainString0.video_preview_unsupported

/**
 * The en offset 6396 equals 6339 + 56 + 1. The es, pt and default records are all 149 bytes, and
 * ja is 181.
 */
internal fun init_video_preview_unsupported(): StringResource = StringResource(
  "string:video_preview_unsupported", "video_preview_unsupported",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 6396, 105),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 7132, 149),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 7822, 181),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 6888, 149),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5738, 113),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5774, 113),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6726, 149),
  )
)

/**
 * es starts at 7132 + 149 + 1 = 7282, ja at 7822 + 181 + 1 = 8004, pt at 6888 + 149 + 1 = 7038,
 * zh-CN at 5738 + 113 + 1 = 5852, zh-TW at 5774 + 113 + 1 = 5888 and the default at 6726 + 149 + 1
 * = 6876. pt at 116 bytes and the default at 120 are both longer than en at 92.
 */
public val Res.string.video_process_failed: StringResource
  get() = CommonMainString0.video_process_failed

/**
 * The en offset 6502 equals 6396 + 105 + 1. The records range from 84 bytes for zh to 132 for ja.
 */
internal fun init_video_process_failed(): StringResource = StringResource(
  "string:video_process_failed", "video_process_failed",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 6502, 92),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 7282, 108),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 8004, 132),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 7038, 116),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5852, 84),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5888, 84),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6876, 120),
  )
)

/**
 * es starts at 7282 + 108 + 1 = 7391, ja at 8004 + 132 + 1 = 8137, pt at 7038 + 116 + 1 = 7155,
 * zh-CN at 5852 + 84 + 1 = 5937 and the default at 6876 + 120 + 1 = 6997. The default is 56 bytes
 * and both zh records are 48.
 */
public val Res.string.video_processing: StringResource
  get() = CommonMainString0.video_processing

/**
 * The en offset 6595 equals 6502 + 92 + 1. The en, es, ja and pt records are all 52 bytes.
 */
internal fun init_video_processing(): StringResource = StringResource(
  "string:video_processing", "video_processing",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 6595, 52),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 7391, 52),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 8137, 52),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 7155, 52),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5937, 48),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 5973, 48),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 6997, 56),
  )
)

/**
 * es starts at 7391 + 52 + 1 = 7444, ja at 8137 + 52 + 1 = 8190, pt at 7155 + 52 + 1 = 7208, zh-CN
 * at 5937 + 48 + 1 = 5986, zh-TW at 5973 + 48 + 1 = 6022 and the default at 6997 + 56 + 1 = 7054.
 * The ja range ends before 8190 + 147 = 8337, the highest end of any range in this file.
 */
public val Res.string.video_too_large: StringResource
  get() = CommonMainString0.video_too_large

/**
 * The en offset 6648 equals 6595 + 52 + 1, and the en record ends before 6648 + 103 = 6751. The ja
 * record is the longest at 147 bytes.
 */
internal fun init_video_too_large(): StringResource = StringResource(
  "string:video_too_large", "video_too_large",
  setOf(
    ResourceItem(setOf(LanguageQualifier("en")), "composeResources/com.zalvifen.glider.overlay.resources/values-en/strings.commonMain.cvr", 6648, 103),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.zalvifen.glider.overlay.resources/values-es/strings.commonMain.cvr", 7444, 103),
    ResourceItem(setOf(LanguageQualifier("ja")), "composeResources/com.zalvifen.glider.overlay.resources/values-ja/strings.commonMain.cvr", 8190, 147),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.zalvifen.glider.overlay.resources/values-pt/strings.commonMain.cvr", 7208, 107),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rCN/strings.commonMain.cvr", 5986, 95),
    ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "composeResources/com.zalvifen.glider.overlay.resources/values-zh-rTW/strings.commonMain.cvr", 6022, 95),
    ResourceItem(setOf(), "composeResources/com.zalvifen.glider.overlay.resources/values/strings.commonMain.cvr", 7054, 139),
  )
)
