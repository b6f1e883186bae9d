/*
 * Reads the first locale of the application's current configuration and exposes its country, its
 * language, or a tag joining the two. Each getter reads the configuration anew on every access.
 */
package com.evnenor.utility

import com.weltaren.common.ExplainApplication

val countryCode: String
    get() {
        val locale = ExplainApplication.getInstance().resources.configuration.locales[0]
        return locale.country
    }

val languageCode: String
    get() {
        val locale = ExplainApplication.getInstance().resources.configuration.locales[0]
        return locale.language
    }

val localeTag: String
    get() {
        val locale = ExplainApplication.getInstance().resources.configuration.locales[0]
        val country = locale.country
        val language = locale.language
        // Without a country the tag is the language alone, e.g. "de"; with one it is joined by a
        // hyphen, e.g. "de-AT".
        return if (country.isEmpty()) {
            language
        } else {
            "$language-$country"
        }
    }
