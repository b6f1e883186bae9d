package com.evnenor.animationthumbnail

/**
 * Bitmap generator with a [fallbackGenerator] for its [primaryGenerator].
 */
internal class BitmapGeneratorWithFallback(
    private val primaryGenerator: ISlideBitmapGenerator,
    private val fallbackGenerator: ISlideBitmapGenerator
) : ISlideBitmapGenerator
