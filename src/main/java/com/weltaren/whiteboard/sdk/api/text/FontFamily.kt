/*
 * Wraps a font family name in a typed inline value and offers a fixed set of family names as
 * shared constants.
 */
package com.weltaren.whiteboard.sdk.api.text

/**
 * Stored as its String where possible, so two instances are equal exactly when their names match.
 */
@JvmInline
value class FontFamily(val value: String) {
    companion object {
        val OpenDyslexic = FontFamily("OpenDyslexic")
        val NotoSans = FontFamily("NotoSans")
        val OpenSans = FontFamily("OpenSans")
        val Lato = FontFamily("Lato")
        val Exo = FontFamily("Exo")
        val Roboto = FontFamily("Roboto")
        val NixieOne = FontFamily("NixieOne")
        val Tangerine = FontFamily("Tangerine")
        /**
         * The stored text differs from the property name, so code matching on value must use this
         * exact string.
         */
        val ReshanMain = FontFamily("ReshanmainNew")
        val ReshanHeader = FontFamily("Reshanheadernew")
        val GreatVibes = FontFamily("GreatVibes")
        val FrederickatheGreat = FontFamily("FrederickatheGreat")
        val Marvel = FontFamily("Marvel")
    }
}
