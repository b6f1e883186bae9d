package com.weltaren.common.featureaccess

import com.evnenor.utility.CyvenorDeviceModel

/**
 * The kind of device the program runs on: a panel model, or any other (Play Store) tablet.
 */
enum class Platform {
    PlayStoreTablet,
    OPS_A1,
    OPS_A2,
    APLE,
    AP9;

    companion object {
        /**
         * The platform of a device model name (Build.MODEL): "OPS-A2..." is OPS_A2 and any other
         * "OPS-A..." OPS_A1; the two AP9 boards are AP9; an unknown model is a Play Store tablet.
         */
        @JvmStatic
        fun fromModel(modelName: String): Platform =
            when (CyvenorDeviceModel.getModel(modelName)) {
                CyvenorDeviceModel.OPS -> if (modelName.startsWith("OPS-A2")) OPS_A2 else OPS_A1
                CyvenorDeviceModel.AP9L,
                CyvenorDeviceModel.AP9H -> AP9
                CyvenorDeviceModel.APLE -> APLE
                CyvenorDeviceModel.UNKNOWN -> PlayStoreTablet
            }
    }
}
