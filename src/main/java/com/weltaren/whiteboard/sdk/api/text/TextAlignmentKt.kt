package com.weltaren.whiteboard.sdk.api.text
