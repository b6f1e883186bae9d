/*
 * Enumerates the object kinds, each with its type name in value; these are the same twelve strings
 * that ObjectMetadata checks against.
 */
package com.weltaren.whiteboard.sdk.api.project.editor

enum class ObjectType(val value: String) {
    Audio("MCAudioGraphicPuppet"),
    Document("MCDocumentPuppet"),
    Drawing("MCDrawingPuppet"),
    Equation("MCEquationPuppet"),
    Placeholder("MCGraphicPuppet"),
    Group("MCGraphicPuppetFamily"),
    Image("MCImagePuppet"),
    Model3D("MCModel3DPuppet"),
    Shape("MCShapePuppet"),
    Text("MCTextPuppet"),
    Video("MCVideoPuppet"),
    Browser("MCWebPuppet")
}
