/*
 * Translates a Locale, or a BCP 47 tag string, into a handwriting recognition model tag by looking
 * it up in a fixed table. Table keys join language, optional script and region with underscores,
 * and values are hyphenated tags. Lookup tries language plus country first, then language alone,
 * and finally returns "en", so every input yields a non-null tag.
 */
package com.weltaren.whiteboard.sdk.source.drawrecognition.strategy.text

import java.util.Locale

object LanguageModelMapper {

    @JvmField
    val modelTags = mapOf(
        "zh_CN" to "zh-Hani-CN", "zh_SG" to "zh-Hani-CN",
        "zh_TW" to "zh-Hani-TW", "zh_HK" to "zh-Hani-HK", "zh_MO" to "zh-Hani-HK",
        "zh" to "zh-Hani",
        "en_AU" to "en-AU", "en_CA" to "en-CA", "en_GB" to "en-GB",
        "en_UK" to "en-GB", "en_IN" to "en-IN", "en_KE" to "en-KE",
        "en_NG" to "en-NG", "en_PH" to "en-PH", "en_US" to "en-US",
        "en_ZA" to "en-ZA", "en" to "en", "ja" to "ja", "ko" to "ko",
        "es_AR" to "es-AR", "es_ES" to "es-ES", "es_MX" to "es-MX",
        "es_US" to "es-US", "es" to "es",
        "fr_002" to "fr-002", "fr_BE" to "fr-BE", "fr_CA" to "fr-CA",
        "fr_CH" to "fr-CH", "fr_FR" to "fr-FR", "fr" to "fr",
        "de_AT" to "de-AT", "de_BE" to "de-BE", "de_CH" to "de-CH",
        "de_DE" to "de-DE", "de_LU" to "de-LU", "de" to "de",
        "it_CH" to "it-CH", "it_IT" to "it-IT", "it" to "it",
        "pt_002" to "pt-002", "pt_BR" to "pt-BR", "pt_PT" to "pt-PT", "pt" to "pt",
        "ru" to "ru",
        "ar" to "ar",
        "hi_Latn" to "hi-Latn", "hi" to "hi",
        "bn_Latn" to "bn-Latn", "bn" to "bn",
        "th" to "th",
        "vi" to "vi",
        "id" to "id", "in" to "id",
        "ms_BN" to "ms-BN", "ms_MY" to "ms-MY", "ms" to "ms",
        "fil_Latn" to "fil-Latn", "fil" to "fil-Latn", "tl" to "fil-Latn",
        "nl_BE" to "nl-BE", "nl_NL" to "nl-NL", "nl" to "nl-NL",
        "pl" to "pl",
        "tr_TR" to "tr-TR", "tr" to "tr-TR",
        "sv_FI" to "sv-FI", "sv_SE" to "sv-SE", "sv" to "sv-SE",
        "da" to "da",
        "nn_NO" to "nn-NO", "no" to "no", "nb" to "nn-NO", "nn" to "nn-NO",
        "fi" to "fi",
        "cs" to "cs",
        "hu" to "hu",
        "ro_RO" to "ro-RO", "ro" to "ro-RO",
        "el" to "el",
        "he" to "he", "iw" to "he",
        "uk" to "uk",

        "af" to "af",
        "am" to "am",
        "as" to "as",
        "az_Latn_AZ" to "az-Latn-AZ", "az" to "az-Latn-AZ",
        "be" to "be",
        "bg" to "bg",
        "bo_Tibt" to "bo-Tibt", "bo" to "bo-Tibt",
        "bs" to "bs",
        "ca" to "ca",
        "ceb_Latn" to "ceb-Latn", "ceb" to "ceb-Latn",
        "co_Latn" to "co-Latn", "co" to "co-Latn",
        "cy" to "cy",
        "eo" to "eo",
        "et_EE" to "et-EE", "et" to "et",
        "eu_ES" to "eu-ES", "eu" to "eu",
        "fa" to "fa",
        "fj_FJ" to "fj-FJ", "fj" to "fj-FJ",
        "fo_FO" to "fo-FO", "fo" to "fo-FO",
        "fy" to "fy",
        "ga" to "ga",
        "gd_Latn_GB" to "gd-Latn-GB", "gd_Latn" to "gd-Latn", "gd" to "gd-Latn",
        "gl_ES" to "gl-ES", "gl" to "gl",
        "gu_Latn" to "gu-Latn", "gu" to "gu",
        "gv" to "gv",
        "haw_Latn" to "haw-Latn", "haw" to "haw-Latn",
        "hmn_Latn" to "hmn-Latn", "hmn" to "hmn-Latn",
        "hr" to "hr",
        "ht" to "ht",
        "hy" to "hy",
        "is" to "is",
        "jv_Latn" to "jv-Latn", "jv" to "jv-Latn",
        "ka" to "ka",
        "kk" to "kk",
        "kl" to "kl",
        "km" to "km",
        "kn_Latn" to "kn-Latn", "kn" to "kn",
        "ku_Latn" to "ku-Latn", "ku" to "ku-Latn",
        "ky_Cyrl" to "ky-Cyrl", "ky" to "ky-Cyrl",
        "la" to "la",
        "lb" to "lb",
        "lo" to "lo",
        "lt" to "lt",
        "lv" to "lv",
        "mg" to "mg",
        "mi_Latn" to "mi-Latn", "mi" to "mi-Latn",
        "mk" to "mk",
        "ml_Latn" to "ml-Latn", "ml" to "ml",
        "mn_Cyrl" to "mn-Cyrl", "mn" to "mn-Cyrl",
        "mr_IN" to "mr-IN", "mr_Latn" to "mr-Latn", "mr" to "mr",
        "mt" to "mt",
        "my" to "my",
        "ne_IN" to "ne-IN", "ne_Latn" to "ne-Latn", "ne_NP" to "ne-NP", "ne" to "ne",
        "nso" to "nso",
        "ny" to "ny",
        "om" to "om",
        "or_Latn" to "or-Latn", "or" to "or",
        "pa_Latn" to "pa-Latn", "pa" to "pa",
        "pap_Latn" to "pap-Latn", "pap" to "pap-Latn",
        "qu_PE" to "qu-PE", "qu" to "qu-PE",
        "rm_CH" to "rm-CH", "rm" to "rm-CH",
        "rn_BI" to "rn-BI", "rn" to "rn-BI",
        "si" to "si",
        "sk" to "sk",
        "sl" to "sl",
        "sm" to "sm",
        "sn_Latn" to "sn-Latn", "sn" to "sn-Latn",
        "so" to "so",
        "sq" to "sq",
        "sr_Latn_RS" to "sr-Latn-RS", "sr_Cyrl" to "sr-Cyrl", "sr" to "sr-Cyrl",
        "su_Latn" to "su-Latn", "su" to "su-Latn",
        "sw" to "sw",
        "ta_Latn" to "ta-Latn", "ta" to "ta",
        "te_Latn" to "te-Latn", "te" to "te",
        "tg_Cyrl" to "tg-Cyrl", "tg" to "tg-Cyrl",
        "tk_Latn" to "tk-Latn", "tk" to "tk-Latn",
        "tn_BW" to "tn-BW", "tn" to "tn-BW",
        "tpi" to "tpi",
        "ts" to "ts",
        "ur_Latn" to "ur-Latn", "ur_PK" to "ur-PK", "ur" to "ur",
        "uz_Latn" to "uz-Latn", "uz" to "uz-Latn",
        "xh" to "xh",
        "zu" to "zu",
    )

    /**
     * Maps a [Locale] to a model tag.
     * Tries full tag (language_COUNTRY), then bare language.
     * Falls back to "en" if no match.
     */
    fun toModelTag(locale: Locale): String {
        // Locale normalizes case, giving a lowercase language and an uppercase country, which
        // matches how the keys are spelled. Only language and country form the lookup key; the
        // script subtag is never read here.
        val lang = locale.language
        val country = locale.country

        // With no country, the combined lookup is skipped, so a key such as "en_" is never probed.
        if (country.isNotEmpty()) {
            // For example, zh-SG builds zh_SG and returns zh-Hani-CN, while en-NZ builds en_NZ,
            // finds no entry and falls through.
            val full = modelTags["${lang}_${country}"]
            if (full != null) return full
        }

        // Continuing the example, en-NZ finds "en" and returns "en". An unlisted language, or an
        // empty one such as Locale.ROOT, also ends at "en".
        return modelTags[lang] ?: "en"
    }

    /**
     * Convenience overload accepting a BCP 47 language tag string.
     */
    fun toModelTag(localeHint: String): String {
        // Locale.forLanguageTag expects hyphen-separated subtags and normalizes their case, so
        // "EN-us" resolves like "en-US". An empty string parses to an empty language and therefore
        // returns "en".
        return toModelTag(Locale.forLanguageTag(localeHint))
    }
}
