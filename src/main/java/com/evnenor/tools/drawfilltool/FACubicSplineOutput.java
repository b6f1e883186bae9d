/*
 * Groups a cubic spline result's slopes, coefficients and second-derivative matrices, all
 * initially null.
 */
package com.evnenor.tools.drawfilltool;

import org.ejml.simple.SimpleMatrix;

class FACubicSplineOutput
{
    public SimpleMatrix slopes;
    public SimpleMatrix coefficients;
    public SimpleMatrix secondDerivatives;

    public FACubicSplineOutput() {}
}
