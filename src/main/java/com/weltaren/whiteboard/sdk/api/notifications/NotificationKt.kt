package com.weltaren.whiteboard.sdk.api.notifications
