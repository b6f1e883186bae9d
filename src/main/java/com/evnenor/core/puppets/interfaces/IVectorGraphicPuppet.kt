/*
 * Exposes a puppet's vector asset and its UUID; setAsset accepts null, while getAsset returns a
 * non-null asset.
 */
package com.evnenor.core.puppets.interfaces

import com.evnenor.core.assets.MCAsset
import java.util.UUID

interface IVectorGraphicPuppet {
    fun getAssetUuid(): UUID
    fun getAsset(): MCAsset
    fun setAsset(asset: MCAsset?)

    companion object {}
}
