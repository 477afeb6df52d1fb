/*
 * Builds the brand_logo DrawableResource from one PNG path and exposes it through Res.drawable.
 */
package com.zalvifen.glider.overlay.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Forwards to the lazy holder, so repeated reads return one cached instance.
 */
internal val Res.drawable.brand_logo: DrawableResource
  get() = CommonMainDrawable0.brand_logo

@OptIn(InternalResourceApi::class)
internal fun init_brand_logo(): DrawableResource {
  // Item paths are built under this prefix; for example,
  // composeResources/com.zalvifen.glider.overlay.resources/drawable/brand_logo.png.
  val libResPrefix = "composeResources/com.zalvifen.glider.overlay.resources"
  // The item's qualifier set is empty, and its path reuses the brand_logo name from the id.
  return DrawableResource(
    id = "drawable:brand_logo",
    items = setOf(
      ResourceItem(
        emptySet(),
        "$libResPrefix/drawable/brand_logo.png",
        -1,
        -1,
      ),
    ),
  )
}
