/*
 * Marker interface with no members, implemented by DrawingAssetGenerator.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration

interface IDrawingAssetGenerator
