package com.weltaren.whiteboard.sdk.api.activdraw
