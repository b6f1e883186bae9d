package com.weltaren.whiteboard.sdk.api.convert
