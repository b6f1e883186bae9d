package com.weltaren.whiteboard.sdk.api.equation.editor

// Exposes the wrapper's insertable structures under the API package.
typealias EquationStructure = com.weltaren.whiteboard.sdk.source.wrappers.EquationStructure
