/*
 * Enumerates compound math structures: fractions, big operators, integrals, roots, matrices,
 * vinculum bars, subscripts, parenthesised groups, degree marks, set equations, a derivative and a
 * new line.
 */
package pl.norvodor.nativeapi.types;

public enum MCStructureType {
    MCMathStructureTypeFraction,
    MCMathStructureTypeSum,
    MCMathStructureTypeProduct,
    MCMathStructureTypeSingleIntegral,
    MCMathStructureTypeDoubleIntegral,
    MCMathStructureTypeSquareRoot,
    MCMathStructureTypeNthRoot,
    MCMathStructureTypeBinomial,
    MCMathStructureTypeLogarithmWithCustomBase,
    MCMathStructureTypeLim,
    /**
     * Matrix and set-equation constants carry their grid size in the name, such as 2x1 or 3x3.
     */
    MCMathStructureTypeRoundMatrix2x1,
    MCMathStructureTypeRoundMatrix2x2,
    MCMathStructureTypeSquaredMatrix2x2,
    MCMathStructureTypeSquaredMatrix3x3,
    MCMathStructureTypeOverlineVinculum,
    MCMathStructureTypeUnderlineVinculum,
    MCMathStructureTypeVector,
    MCMathStructureTypeHorizontalDivision,
    MCMathStructureTypePower,
    MCMathStructureTypeEquationWithBottomRightSubscript,
    MCMathStructureTypeEquationWithTopBottomRightSubscript,
    MCMathStructureTypeEquationWithTopBottomLeftSubscript,
    MCMathStructureTypeClosedRoundParentheses,
    MCMathStructureTypeAbsoluteValue,
    MCMathStructureTypeSpace,
    MCMathStructureTypeDegree,
    MCMathStructureTypeFactorial,
    MCMathStructureTypeDegreeMinute,
    MCMathStructureTypeDegreeSecond,
    MCMathStructureTypeSetEquation1x2,
    MCMathStructureTypeSetEquation1x3,
    MCMathStructureTypeSetEquation2x2,
    MCMathStructureTypeSetEquation2x3,
    MCMathStructureTypeDerivative,
    MCMathStructureTypeNewLine,

    /**
     * Declared last, these take ordinals 35 and 36, after NewLine's 34, rather than sitting next
     * to ClosedRoundParentheses at 22.
     */
    MCMathStructureTypeClosedSquareParentheses,
    MCMathStructureTypeClosedBraceParentheses

}
