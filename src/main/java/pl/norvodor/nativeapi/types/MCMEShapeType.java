/*
 * Enumerates kinds of drawable shapes: glyph symbols such as digits, operators, brackets,
 * punctuation, currency signs and Greek letters, plus non-glyph shapes like vinculum lines,
 * fraction bars, a radix, the cursor and debug boxes. Blank lines group related constants. Each
 * constant's ordinal() follows declaration order, so inserting one mid-list shifts the ordinal of
 * every later constant.
 */
package pl.norvodor.nativeapi.types;

public enum MCMEShapeType
{
    /**
     * Declared first, so SymbolNone has ordinal 0.
     */
    MCMEShapeTypeSymbolNone,
    MCMEShapeTypeSymbolPlus,
    MCMEShapeTypeSymbolMinus,
    MCMEShapeTypeSymbolHorizontalDivision,
    /**
     * The digits run in numeric order, so Digit0 through Digit9 take consecutive ordinals 4 to 13.
     */
    MCMEShapeTypeSymbolDigit0,
    MCMEShapeTypeSymbolDigit1,
    MCMEShapeTypeSymbolDigit2,
    MCMEShapeTypeSymbolDigit3,
    MCMEShapeTypeSymbolDigit4,
    MCMEShapeTypeSymbolDigit5,
    MCMEShapeTypeSymbolDigit6,
    MCMEShapeTypeSymbolDigit7,
    MCMEShapeTypeSymbolDigit8,
    MCMEShapeTypeSymbolDigit9,
    MCMEShapeTypeSymbolDot,
    MCMEShapeTypeSymbolRightwardsArrow,
    MCMEShapeTypeSymbolUpperSigma,
    MCMEShapeTypeSymbolInfinity,
    MCMEShapeTypeSymbolElementOf,
    MCMEShapeTypeSymbolNotElementOf,
    MCMEShapeTypeSymbolDiv,
    MCMEShapeTypeSymbolCDot,
    MCMEShapeTypeSymbolEqualSign,
    MCMEShapeTypeSymbolSingleIntegral,
    MCMEShapeTypeSymbolDoubleIntegral,
    MCMEShapeTypeSymbolRoundLeftParenthesis,
    MCMEShapeTypeSymbolRoundRightParenthesis,
    MCMEShapeTypeSymbolSquaredLeftParenthesis,
    MCMEShapeTypeSymbolSquaredRightParenthesis,
    /**
     * From here through Cursor the constants name non-glyph shapes: overline and underline bars, a
     * vector, plain and fraction lines, a radix, a stub box, debug box and line, and the cursor.
     */
    MCMEShapeTypeOverlineVinculum,
    MCMEShapeTypeUnderlineVinculum,
    MCMEShapeTypeVector,
    MCMEShapeTypeLine,
    MCMEShapeTypeFractionBar,
    MCMEShapeTypeRadix,
    MCMEShapeTypeStubBox,
    MCMEShapeTypeDebugBox,
    MCMEShapeTypeDebugLine,
    MCMEShapeTypeCursor,

    /**
     * Paired delimiters: each left constant directly precedes its right counterpart.
     */
    MCMEShapeTypeSymbolLeftBrace,
    MCMEShapeTypeSymbolRightBrace,
    MCMEShapeTypeSymbolLeftAngleBracket,
    MCMEShapeTypeSymbolRightAngleBracket,

    /**
     * Tilde and relation signs, followed by exclamation and absolute-value bar symbols.
     */
    MCMEShapeTypeSymbolTilde,
    MCMEShapeTypeSymbolDoubleTilde,
    MCMEShapeTypeSymbolNotAlmostEqual,
    MCMEShapeTypeSymbolNotEqual,
    MCMEShapeTypeSymbolExclamation,
    MCMEShapeTypeSymbolAbsoluteValue,

    /**
     * Unit, sign and comparison symbols, including the space symbol.
     */
    MCMEShapeTypeSymbolDegree,
    MCMEShapeTypeSymbolSphericalAngle,
    MCMEShapeTypeSymbolPlusMinusSign,
    MCMEShapeTypeSymbolSpace,
    MCMEShapeTypeSymbolPercentage,
    MCMEShapeTypeSymbolPermile,
    MCMEShapeTypeSymbolLessThanOrEqual,
    MCMEShapeTypeSymbolGraterThanOrEqual,

    /**
     * Shapes named like the DegreeMinute and DegreeSecond structure types.
     */
    MCMEShapeTypeSymbolDegreeMinute,
    MCMEShapeTypeSymbolDegreeSecond,

    MCMEShapeTypeSymbolComma,
    MCMEShapeTypeSymbolColon,
    MCMEShapeTypeSymbolSemiColon,

    /**
     * Keyboard punctuation and currency signs, with a loading symbol among them.
     */
    MCMEShapeTypeSymbolDollar,
    MCMEShapeTypeSymbolAmpersand,
    MCMEShapeTypeSymbolComAt,
    MCMEShapeTypeSymbolQuestion,
    MCMEShapeTypeSymbolHash,
    MCMEShapeTypeSymbolCircumFlex,
    MCMEShapeTypeSymbolAsterix,
    MCMEShapeTypeSymbolPound,
    MCMEShapeTypeSymbolSlash,
    MCMEShapeTypeSymbolBitOr,
    MCMEShapeTypeSymbolEuro,
    MCMEShapeTypeSymbolYen,
    MCMEShapeTypeSymbolUnderScore,
    MCMEShapeTypeSymbolDecimalSeparator,
    MCMEShapeTypeSymbolLoading,
    MCMEShapeTypeSymbolInvertedQuestion,
    MCMEShapeTypeSymbolInvertedExclamation,
    MCMEShapeTypeSymbolLeftDoubleAngleQuotation,
    MCMEShapeTypeSymbolRightDoubleAngleQuotation,
    MCMEShapeTypeSymbolSectionSign,
    MCMEShapeTypeSymbolRuble,
    MCMEShapeTypeSymbolWon,

    /**
     * Greek letters, mostly lowercase; UpperDelta and UpperPi sit in this run, while UpperSigma
     * appears earlier among the operators.
     */
    MCMEShapeTypeSymbolLowerAlpha,
    MCMEShapeTypeSymbolLowerBeta,
    MCMEShapeTypeSymbolLowerGamma,
    MCMEShapeTypeSymbolLowerDelta,
    MCMEShapeTypeSymbolLowerEpsilon,
    MCMEShapeTypeSymbolLowerZeta,
    MCMEShapeTypeSymbolLowerEta,
    MCMEShapeTypeSymbolLowerTheta,
    MCMEShapeTypeSymbolUpperDelta,
    MCMEShapeTypeSymbolLowerNabla,
    MCMEShapeTypeSymbolLowerPhi,
    MCMEShapeTypeSymbolLowerPi,
    MCMEShapeTypeSymbolUpperPi,
    MCMEShapeTypeSymbolOmega,
    MCMEShapeTypeSymbolLowerOmega,
    MCMEShapeTypeSymbolLowerIota,
    MCMEShapeTypeSymbolLowerKappa,
    MCMEShapeTypeSymbolLowerLambda,
    MCMEShapeTypeSymbolLowerMu,
    MCMEShapeTypeSymbolLowerNu,
    MCMEShapeTypeSymbolLowerXi,
    MCMEShapeTypeSymbolLowerRho,
    MCMEShapeTypeSymbolLowerTau,
    MCMEShapeTypeSymbolLowerChi,
    MCMEShapeTypeSymbolLowerPsi,
};
