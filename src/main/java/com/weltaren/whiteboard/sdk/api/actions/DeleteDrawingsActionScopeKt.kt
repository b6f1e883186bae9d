package com.weltaren.whiteboard.sdk.api.actions
