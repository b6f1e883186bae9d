/*
 * Specializes the generic Modifier for MCAsset and passes both supplied functions straight to it.
 */
package com.evnenor.core.assets

import com.evnenor.core.Modifier
import com.evnenor.utility.LambdaP

class AssetModifier(
    modifyFunction: () -> MCAsset,
    lookupFunction: LambdaP<MCAsset>
) : Modifier<MCAsset>(modifyFunction, lookupFunction)
