package com.zalvifen.glider.overlay.resources

/**
 * Root of the generated-style resource accessors. The nested objects are only receivers: every
 * entry is an extension property on them (`Res.string.x`, `Res.plurals.x`, `Res.drawable.x`)
 * defined in the *0_commonMain files, backed by the lazies in the CommonMain*0 holders.
 */
public object Res {
    /** Receiver of the `Res.string.*` accessors. */
    public object string

    /** Receiver of the `Res.plurals.*` accessors. */
    public object plurals

    /** Receiver of the `Res.drawable.*` accessors. */
    public object drawable
}
