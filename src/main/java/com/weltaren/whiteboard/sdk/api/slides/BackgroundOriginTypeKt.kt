package com.weltaren.whiteboard.sdk.api.slides
