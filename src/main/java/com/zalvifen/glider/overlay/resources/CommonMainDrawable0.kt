/*
 * Holds the brand_logo drawable, built once on first read through init_brand_logo.
 */
package com.zalvifen.glider.overlay.resources

import org.jetbrains.compose.resources.DrawableResource

internal object CommonMainDrawable0 {
  public val brand_logo: DrawableResource by lazy {
      init_brand_logo()
  }
}
