package com.evnenor.portal

import android.text.Spanned
import androidx.core.text.HtmlCompat
import org.json.simple.JSONObject
import org.json.simple.parser.JSONParser

fun parseErrorMessage(errorMessage: String): String {
    try {
        val parser = JSONParser()
        // Valid JSON that is not an object fails this cast and is handled the same way.
        val parsedObj = parser.parse(errorMessage) as JSONObject
        // A missing or non-string "msg" makes this cast throw, so such replies also take the HTML
        // fallback.
        return parsedObj["msg"] as String
    } catch (e: Exception) {
        // Not a JSON object with a "msg" field: fall back to the text with HTML markup removed
        val spanned: Spanned = HtmlCompat.fromHtml(errorMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return spanned.toString()
    }
}
