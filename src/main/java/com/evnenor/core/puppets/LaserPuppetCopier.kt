/*
 * Produces a fresh LaserPointerPuppet, taking no state from the source puppet.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet

internal class LaserPuppetCopier : Copier<ILaserPointerPuppet>() {

    override fun createPuppet(puppet: ILaserPointerPuppet): IGraphicPuppet<*> {
        puppet as ILaserPointerPuppet
        return LaserPointerPuppet()
    }
}
