package com.evnenor.tools.selecttool.model

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily

// lock state is summed from the puppets' own locks or the locks of the families they belong to
class TemporaryGraphicPuppetFamily(objects: List<IGraphicPuppet<*>>?) : MCGraphicPuppetFamily(objects) {
    /**
     * The puppets argument is ignored here; the list is read from mPuppets, which the superclass
     * fills.
     */
    override fun initFamily(puppets: List<IGraphicPuppet<*>>?) {
        initLocksStateFromPuppets()
    }

    /**
     * Puppets with content use their family's locks, selected ones without content use their root
     * puppet's family locks, and the rest use their own locks.
     */
    override fun initLocksStateFromPuppets() {
        for (puppet in mPuppets) {
            if (puppet.hasContent()) {
                sumLocksWith(puppet.family.lockData)
            } else if (puppet.isSelected) {
                sumLocksWith(puppet.rootPuppet.family.lockData)
            } else {
                sumLocksWith(puppet.lockData)
            }
        }
    }
}
