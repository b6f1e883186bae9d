package androidx.graphics.path

/**
 * Converts conic curves to quadratic curves
 */
internal class ConicConverter {

    // A buffer to avoid allocation of new memory every time. It will be fixed size of the maximum
    // expected quad points. If the conic requires more, we reallocate it.
    private var quadPoints = FloatArray(130)

    private external fun internalConicToQuadratics(
        conicPoints: FloatArray,
        offset: Int,
        quadraticPoints: FloatArray,
        w: Float,
        tolerance: Float
    ): Int

    var quadCount = 0
        private set
    var quadIndex = 0
        private set

    /**
     * Given a set of input [conicPoints] and [w] values, chops the conic into quadratic points
     * that can then be read with [nextQuad]
     */
    fun convertConic(conicPoints: FloatArray, w: Float, tolerance: Float, inputOffset: Int) {
        quadCount = internalConicToQuadratics(conicPoints, inputOffset, quadPoints, w, tolerance)
        // Each point takes 2 floats and quads share end points, so n quads need 2n+1 points, or
        // 4n+2 floats; 2 quads need 10 floats.
        val requiredQuadSize = quadCount * 4 + 2
        if (requiredQuadSize > quadPoints.size) {
            quadPoints = FloatArray(requiredQuadSize)
            // The first pass may have had too small a buffer, so the conic is converted again into
            // one sized for quadCount.
            quadCount = internalConicToQuadratics(conicPoints, inputOffset, quadPoints, w, tolerance)
        }
        // Restarts reading so nextQuad returns the first quad of this conic.
        quadIndex = 0
    }

    /**
     * Get Quads computed by [convertConic]. Add the computed results into the [outputArray],
     * starting at [outputOffset]
     */
    fun nextQuad(outputArray: FloatArray, outputOffset: Int): Boolean {
        if (quadIndex < quadCount) {
            // The stride is 4 floats while 6 are copied, because a quad's start point is the
            // previous quad's end point.
            val quadOffset = quadIndex * 4
            outputArray[outputOffset] = quadPoints[quadOffset]
            outputArray[outputOffset + 1] = quadPoints[quadOffset + 1]
            outputArray[outputOffset + 2] = quadPoints[quadOffset + 2]
            outputArray[outputOffset + 3] = quadPoints[quadOffset + 3]
            outputArray[outputOffset + 4] = quadPoints[quadOffset + 4]
            outputArray[outputOffset + 5] = quadPoints[quadOffset + 5]
            quadIndex++
            return true
        }
        // Once every quad is read, outputArray is left untouched.
        return false
    }
}
