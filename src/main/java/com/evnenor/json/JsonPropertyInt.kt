/*
 * Int property that hands its key, optional flag and Number::toInt to JsonPropertyNumeric, which
 * does the reading and writing.
 */
package com.evnenor.json

class JsonPropertyInt(
    key: String,
    optional: Boolean = false,
) : IJsonProperty<Int> by JsonPropertyNumeric(key, optional, Number::toInt)
