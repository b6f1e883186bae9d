/*
 * Pairs each tool constant with a key string; keys may contain spaces or differ in case.
 */
package com.evnenor.analytics

enum class AnalyticsMathToolType(val key: String) {
	Ruler( "Ruler"),
	Protractor("Protractor"),
	HalfProtractor( "Half Protractor"),
	Setsquare("SetSquare"),
	Compass("Compass"),
}
