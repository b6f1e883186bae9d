/*
 * Marker interface with no members, implemented by ImageEditorViewModel.
 */
package com.weltaren.animationscreen.tools.imageeditor

interface IImageEditorViewModel {
}
