package com.evnenor.utility

enum class CyvenorDeviceModel(val modelName: String) {
    OPS("OPS-A"),
    AP9L("MT5680"),
    AP9H("MT9950"),
    APLE("APLE"),
    UNKNOWN("UNKNOWN");

    companion object {
        // matches the exact model name or a name starting with it
        @JvmStatic
        fun getModel(modelName: String): CyvenorDeviceModel =
            entries.firstOrNull { model ->
                model.modelName == modelName || modelName.startsWith(model.modelName, false)
            } ?: UNKNOWN
    }
}
