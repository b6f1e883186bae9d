package com.evnenor.projectdeserialisation.json

import com.evnenor.json.IJson

/**
 * Thin typed wrapper; every IJson call goes to the wrapped delegate.
 */
class EEColorJson(private val delegate: IJson) : IJson by delegate {

    companion object
}
