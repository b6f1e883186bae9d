package com.weltaren.whiteboard.sdk.api.project.editor
