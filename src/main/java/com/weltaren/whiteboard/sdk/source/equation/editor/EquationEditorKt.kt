package com.weltaren.whiteboard.sdk.source.equation.editor
