package com.weltaren.whiteboard.sdk.api.equation.editor

// Exposes the wrapper's editor actions under the API package.
typealias EquationEditorAction = com.weltaren.whiteboard.sdk.source.wrappers.EquationEditorAction
