package com.weltaren.whiteboard.sdk.api.settings
