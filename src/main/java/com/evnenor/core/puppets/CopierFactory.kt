/*
 * Picks the copier for a puppet by testing its interfaces in a fixed order, and returns null for
 * any type not listed.
 */
package com.evnenor.core.puppets

import com.evnenor.core.puppets.interfaces.IDocumentPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppet
import com.evnenor.core.puppets.interfaces.IEquationPuppet
import com.evnenor.core.puppets.interfaces.IEraserPuppet
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet
import com.evnenor.core.puppets.interfaces.IModel3DPuppet
import com.evnenor.core.puppets.interfaces.INewImagePuppet
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet
import com.evnenor.core.puppets.interfaces.IShapePuppet
import com.evnenor.core.puppets.interfaces.ITextPuppet
import com.evnenor.core.puppets.interfaces.IVideoPuppet
import com.evnenor.core.puppets.interfaces.IWebPuppet

class CopierFactory {
    /**
     * The first matching branch wins. A puppet that is both a text and a shape puppet gets
     * TextPuppetCopier, for example. CopyPuppet turns a null result into an
     * IllegalArgumentException.
     */
    fun createCopier(src: IGraphicPuppet<*>): Copier<*>? = when (src) {
        is INewImagePuppet -> ImagePuppetCopier()
        is ILaserPointerPuppet -> LaserPuppetCopier()
        is IVideoPuppet -> VideoPuppetCopier()
        is IGraphicAudioPuppet -> AudioPuppetCopier()
        is IWebPuppet -> WebPuppetCopier()
        is ITextPuppet -> TextPuppetCopier()
        is IEquationPuppet -> EquationPuppetCopier()
        is IDocumentPuppet -> DocumentPuppetCopier()
        is IShapePuppet -> ShapePuppetCopier()
        is IPlaceholderPuppet -> PlaceholderPuppetCopier()
        is IDrawingPuppet -> DrawingPuppetCopier()
        is IEraserPuppet -> EraserPuppetCopier()
        is IModel3DPuppet -> Model3DPuppetCopier()
        else -> null
    }
}
