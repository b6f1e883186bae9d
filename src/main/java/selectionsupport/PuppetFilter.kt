package selectionsupport

import com.evnenor.core.puppets.IGraphicPuppet

/**
 * A test on a puppet, picked by index. Index 7: the puppet is locked, so a rectangle selection
 * leaves it out.
 */
class PuppetFilter(private val index: Int) : (IGraphicPuppet<*>) -> Boolean {
    override fun invoke(puppet: IGraphicPuppet<*>): Boolean {
        return when (index) {
            7 -> puppet.isLocked
            else -> throw IllegalStateException("no puppet filter of index $index")
        }
    }
}
