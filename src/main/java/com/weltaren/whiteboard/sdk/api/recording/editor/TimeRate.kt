package com.weltaren.whiteboard.sdk.api.recording.editor
