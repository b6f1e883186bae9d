package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson

/**
 * Thin typed wrapper; every IJson call goes to the wrapped delegate.
 */
internal class MCPointJson(private val delegate: IJson) : IJson by delegate {

    companion object
}
