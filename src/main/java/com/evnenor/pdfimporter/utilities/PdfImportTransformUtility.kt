/*
 * Places imported page puppets inside a target rectangle by giving each one a transform matrix.
 * layoutIntoPlaceholder takes a placeholder's size and its matrix combined with the screen matrix,
 * then hands both to applyLayout. For each import mode, applyLayout computes a scale and per-page
 * offsets in the rectangle's local space. Each page matrix is chained as scale, then local move,
 * then rectangle matrix, then inverted screen matrix. SeparateSlides mode throws, and an empty
 * list or a non-positive rectangle size leaves the puppets unchanged.
 */
package com.evnenor.pdfimporter.utilities

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCSize
import com.evnenor.pdfimporter.enums.PdfImportMode
import com.evnenor.utility.MatrixUtility
import com.evnenor.utility.ScreenTransformUtility
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

// gap between pages in the grid layout, before scaling
private const val PAGES_SPACE = 100f

/**
 * Width and height are maximised separately, so they may come from different pages. For example,
 * pages of 600x800 and 900x500 give 900x800. An empty list returns a default MCSize().
 */
fun ArrayList<IGraphicPuppet<*>>.computeMaxSize(): MCSize {
    val maxSize = MCSize()
    ///find max puppet size
    for (puppet in this) {
        val size = puppet.size
        if (maxSize.mWidth < size.mWidth) maxSize.mWidth = size.mWidth
        if (maxSize.mHeight < size.mHeight) maxSize.mHeight = size.mHeight
    }
    return maxSize
}

fun layoutIntoPlaceholder(mode: PdfImportMode, puppets: ArrayList<IGraphicPuppet<*>>, placeholderPuppet: IPlaceholderPuppet) {

    val mcSize: MCSize = MCSize(placeholderPuppet.size)
    val prsMatrix = placeholderPuppet.prsMatrix
    // Adding the screen matrix expresses the placement in screen space; each puppet's matrix then
    // ends with the inverted screen matrix.
    prsMatrix.postConcat(ScreenTransformUtility.getScreenMatrix())
    val ee4aMatrix = MatrixUtility.copyMatrix(prsMatrix)

    applyLayout(mode, puppets, mcSize, ee4aMatrix)
}

/**
 * mcSize is the local rectangle, and matrix maps that rectangle into screen space.
 */
fun applyLayout(mode: PdfImportMode, puppets: ArrayList<IGraphicPuppet<*>>, mcSize: MCSize, matrix: EE4AMatrix) {
    when(mode) {
        PdfImportMode.Grid -> {
            if (puppets.isEmpty() || mcSize.mWidth <= 0.0f || mcSize.mHeight <= 0.0f) return

            //find max puppet size
            val maxSize = puppets.computeMaxSize()
            val puppetSize = puppets.computeMaxSize()

            val numberPuppets = puppets.size
            // Grid and Stacked lay pages out in a square whose side is the rectangle's shorter
            // side.
            val minSize = min(mcSize.mWidth, mcSize.mHeight)

            val ee4aMatrixLocal = MatrixUtility.copyMatrix(matrix)

            // For 5 pages there are 3 columns and 2 rows, since 3x2 covers 5. For 7 pages, 3x2 is
            // too few, so there are 3 rows.
            var countCol = ceil(sqrt(numberPuppets.toDouble()))
            var countRow = countCol - 1
            if (countCol * countRow < numberPuppets) countRow = countCol
            // The scale fits countCol cells of the largest page side plus the gaps into the
            // square. For example, with a side of 1000, 2 columns and a largest side of 800, the
            // scale is 1000/(1600+100), about 0.588.
            var scale = (minSize / (countCol * max(puppetSize.mWidth, puppetSize.mHeight) + (countCol - 1) * PAGES_SPACE)).toFloat()
            var space = PAGES_SPACE * scale
            // Offsets the square to the centre of the rectangle. For example, a 1600x1000
            // rectangle gives (300, 0).
            val pointStart = MCPoint((mcSize.mWidth - minSize) / 2f, (mcSize.mHeight - minSize) / 2f)
            // dx and dy centre the whole grid inside the square on each axis.
            var dx: Double = (minSize - (countCol * maxSize.mWidth * scale + (countCol - 1) * space)) / 2
            var dy: Double = (minSize - (countRow * maxSize.mHeight * scale + (countRow - 1) * space)) / 2

            //final scaling matrix (if puppet size is different them max size)
            val ee4aMatrixScale = EE4AMatrix()
            ee4aMatrixScale.setScale(scale, scale)
            val differenceSize = MCSize((maxSize.mWidth - puppetSize.mWidth) / 2f * scale, (maxSize.mHeight - puppetSize.mHeight) / 2f * scale)

            for ((i, puppet) in puppets.withIndex()) {

                ///positioning matrix
                val ee4aMatrixMove = EE4AMatrix()
                // Page i goes in column i % countCol and row floor(i / countCol). For example,
                // with 3 columns, i=4 lands in column 1, row 1.
                var x = (pointStart.mX + dx + (i % countCol) * (maxSize.mWidth * scale + space)).toFloat()
                var y = (pointStart.mY + dy + floor(i / countCol).toFloat() * (maxSize.mHeight * scale + space)).toFloat()
                ee4aMatrixMove.setTranslate(x, y)
                ee4aMatrixMove.postTranslate(differenceSize.mWidth, differenceSize.mHeight)


                //multiply matrix
                val ee4aMatrixMove2 = EE4AMatrix()
                val ee4aMatrixProject = EE4AMatrix(ee4aMatrixLocal)
                ee4aMatrixProject.postConcat(ee4aMatrixMove2)
                ee4aMatrixMove.postConcat(ee4aMatrixProject)
                //finally apply scaling matrix
                val ee4aMatrixFinalMatrix = EE4AMatrix(ee4aMatrixScale)
                // The chain starts from the scale and then post-concatenates the move (which
                // already includes the rectangle matrix) and the inverted screen matrix.
                ee4aMatrixFinalMatrix.postConcat(ee4aMatrixMove)
                ee4aMatrixFinalMatrix.postConcat(ScreenTransformUtility.getInvertedScreenMatrix())

                puppet.setMatrix(ee4aMatrixFinalMatrix, false)

            }
        }
        PdfImportMode.Stacked -> {
            if (puppets.isEmpty() || mcSize.mWidth <= 0.0f || mcSize.mHeight <= 0.0f) return

            //find max puppet size
            val maxSize = puppets.computeMaxSize()
            val puppetSize = puppets.computeMaxSize()

            val minSize = min(mcSize.mWidth, mcSize.mHeight)

            val ee4aMatrixLocal = MatrixUtility.copyMatrix(matrix)

            val count = puppets.size.toFloat()
            // The scale lets about sqrt(count) pages fit along each side. For example, 4 pages of
            // 500x800 in a square of 1000 give min(1000/1000, 1000/1600) = 0.625.
            var scale = min(minSize / (sqrt(count) * puppetSize.mWidth), minSize / (sqrt(count) * puppetSize.mHeight))
            // The step between pages makes the stack span the square diagonally, and max(..., 1)
            // prevents division by zero for one page. Continuing the example, the scaled width is
            // 312.5, so dx = (1000 - 312.5) / 3 ≈ 229.2.
            var dx = (minSize - maxSize.mWidth * scale) / max(puppets.size - 1, 1)
            var dy = (minSize - maxSize.mHeight * scale) / max(puppets.size - 1, 1)
            // With two or more pages the span fills the square, so dxi is 0. With one page, count
            // - 1 is 0, so the page is centred.
            var dxi = (minSize - (maxSize.mWidth * scale + (count - 1f) * dx)) / 2
            var dyi = (minSize - (maxSize.mHeight * scale + (count - 1f) * dy)) / 2
            val pointStart = MCPoint((mcSize.mWidth - minSize) / 2f, (mcSize.mHeight - minSize) / 2f)

            //final scaling matrix (if puppet size is different them max size)
            val ee4aMatrixScale = EE4AMatrix()
            ee4aMatrixScale.setScale(scale, scale)
            val differenceSize = MCSize((maxSize.mWidth - puppetSize.mWidth) / 2f * scale, (maxSize.mHeight - puppetSize.mHeight) / 2f * scale)

            for ((i, puppet) in puppets.withIndex()) {

                //positioning matrix
                val ee4aMatrixMove = EE4AMatrix()
                // Each page moves one step further along the diagonal than the page before it.
                ee4aMatrixMove.setTranslate(pointStart.mX + dxi + i * dx, pointStart.mY + dyi + i * dy)
                ee4aMatrixMove.postTranslate(differenceSize.mWidth, differenceSize.mHeight)

                //multiply matrix
                val ee4aMatrixMove2 = EE4AMatrix()
                val ee4aMatrixProject = EE4AMatrix(ee4aMatrixLocal)
                ee4aMatrixProject.postConcat(ee4aMatrixMove2)
                ee4aMatrixMove.postConcat(ee4aMatrixProject)
                //finally apply scaling matrix
                val ee4aMatrixFinalMatrix = EE4AMatrix(ee4aMatrixScale)
                ee4aMatrixFinalMatrix.postConcat(ee4aMatrixMove)
                ee4aMatrixFinalMatrix.postConcat(ScreenTransformUtility.getInvertedScreenMatrix())

                puppet.setMatrix(ee4aMatrixFinalMatrix, false)

            }
        }
        PdfImportMode.Horizontal -> {
            if (puppets.isEmpty() || mcSize.mWidth <= 0.0f || mcSize.mHeight <= 0.0f) return

            //find max puppet size
            val maxSize = puppets.computeMaxSize()

            val ee4aMatrixLocal = MatrixUtility.copyMatrix(matrix)

            // The first scale fits the tallest page to the rectangle height. dx is the left margin
            // that centres the row, and it is clamped to 0 when the row is wider than the
            // rectangle.
            var scale = mcSize.mHeight / maxSize.mHeight
            var dx = (mcSize.mWidth - (puppets.size * scale * maxSize.mWidth)) / 2f
            if (dx < 0) dx = 0f

            for (puppet in puppets) {

                val puppet_size = MCSize(puppet.size)
                val puppet_bb = puppet.size

                // Each page is then rescaled to fit by itself inside the rectangle. For example, a
                // 400x800 page in a 1000x500 rectangle gets min(2.5, 0.625) = 0.625.
                scale = min(mcSize.mWidth / puppet_size.mWidth, mcSize.mHeight / puppet_size.mHeight)

                val ee4aMatrix = EE4AMatrix()
                ee4aMatrix.setScale(scale, scale)

                //positioning matrix
                val ee4aMatrixMove = EE4AMatrix()
                // Each page is centred vertically at the current x offset.
                ee4aMatrixMove.setTranslate(dx, (mcSize.mHeight - puppet_size.mHeight * scale) / 2f)
                val differenceSize = MCSize((puppet_size.mWidth - puppet_bb.mWidth) / 2f * scale, (puppet_size.mHeight - puppet_bb.mHeight) / 2f * scale)
                ee4aMatrixMove.postTranslate(differenceSize.mWidth, differenceSize.mHeight)

                // The offset grows by the scaled page width, so the pages sit edge to edge with no
                // gap.
                dx += puppet_size.mWidth * scale

                //multiply matrix
                val ee4aMatrixMove2 = EE4AMatrix()
                val ee4aMatrixProject = EE4AMatrix(ee4aMatrixLocal)
                ee4aMatrixProject.postConcat(ee4aMatrixMove2)
                ee4aMatrixMove.postConcat(ee4aMatrixProject)

                ee4aMatrix.postConcat(ee4aMatrixMove)
                ee4aMatrix.postConcat(ScreenTransformUtility.getInvertedScreenMatrix())

                puppet.setMatrix(ee4aMatrix, false)
            }
        }
        PdfImportMode.Vertical -> {

            if (puppets.isEmpty() || mcSize.mWidth <= 0.0f || mcSize.mHeight <= 0.0f) return

            // Pages stack downward from the top edge with no gap and no vertical centring.
            var dy = 0f

            val ee4aMatrixLocal = MatrixUtility.copyMatrix(matrix)

            for (puppet in puppets) {

                val puppet_size = MCSize(puppet.size)
                val puppet_bb = puppet.size

                val scale = min(mcSize.mWidth / puppet_size.mWidth, mcSize.mHeight / puppet_size.mHeight)

                val ee4aMatrix = EE4AMatrix()
                ee4aMatrix.setScale(scale, scale)

                //positioning matrix
                val ee4aMatrixMove = EE4AMatrix()
                // Each page is centred horizontally at the current y offset, after being scaled to
                // fit by itself.
                ee4aMatrixMove.setTranslate((mcSize.mWidth - puppet_size.mWidth * scale) / 2f, dy)
                val differenceSize = MCSize((puppet_size.mWidth - puppet_bb.mWidth) / 2f * scale, (puppet_size.mHeight - puppet_bb.mHeight) / 2f * scale)
                ee4aMatrixMove.postTranslate(differenceSize.mWidth, differenceSize.mHeight)

                // The offset grows by the scaled page height.
                dy += puppet_size.mHeight * scale

                //multiply matrix
                val ee4aMatrixMove2 = EE4AMatrix()
                val ee4aMatrixProject = EE4AMatrix(ee4aMatrixLocal)
                ee4aMatrixProject.postConcat(ee4aMatrixMove2)
                ee4aMatrixMove.postConcat(ee4aMatrixProject)

                ee4aMatrix.postConcat(ee4aMatrixMove)
                ee4aMatrix.postConcat(ScreenTransformUtility.getInvertedScreenMatrix())

                puppet.setMatrix(ee4aMatrix, false)
            }
        }
        PdfImportMode.SeparateSlides -> {
            // SeparateSlides mode has no layout inside a single rectangle, so it is rejected here.
            throw IllegalArgumentException("This method cannot be used for SeparateSlides mode.")
        }
    }
}
