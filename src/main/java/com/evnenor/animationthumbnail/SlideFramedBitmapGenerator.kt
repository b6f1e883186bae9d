/*
 * Holds a project and an inner generator, and is itself an ISlideBitmapGenerator.
 */
package com.evnenor.animationthumbnail

import com.evnenor.core.Project

internal class SlideFramedBitmapGenerator(
    private val project: Project,
    private val generator: ISlideBitmapGenerator
) : ISlideBitmapGenerator
