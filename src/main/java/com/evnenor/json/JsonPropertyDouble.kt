package com.evnenor.json

class JsonPropertyDouble(
    key: String,
    optional: Boolean = false,
) : IJsonProperty<Double> by JsonPropertyNumeric(key, optional, Number::toDouble)
