/*
 * Caches fonts loaded from font resource ids so each font is fetched through ResourcesCompat once
 * and then reused; if loading throws, it logs the resource entry name and returns null.
 */
package com.weltaren.whiteboard.sdk.source.equation.keyboard.extras

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import io.sentry.android.core.SentryLogcatAdapter

import java.util.Hashtable

object FontCache {
    private val fontDataHashTable = Hashtable<Int, Typeface>()

    fun loadFont(font: Int, context: Context): Typeface? {
        var fontData = fontDataHashTable[font]
        if (fontData == null) {
            try {
                fontData = ResourcesCompat.getFont(context, font)
            } catch (e: Exception) {
                SentryLogcatAdapter.e(
                    "FontCache",
                    "Could not load font: " + context.resources.getResourceEntryName(font)
                )
                return null
            }

            // Null results are not stored, so an id that yields no font is looked up again on
            // every call.
            if (fontData != null) {
                fontDataHashTable[font] = fontData
            }
        }
        return fontData
    }
}
