/*
 * Extends SourceRenderer for the RTF source with a nullable command slot; RTFRenderSource creates
 * one lazily and reuses it.
 */
package com.evnenor.tools.texttool.renderer

import com.evnenor.gui.puppets.rendering.command.IRenderCommand
import com.evnenor.gui.puppets.rendering.renderSource.IRenderSource
import com.evnenor.gui.puppets.rendering.renderer.SourceRenderer

internal class RtfSourceRenderer(source: IRenderSource) : SourceRenderer(source) {
    var command: IRenderCommand? = null
}
