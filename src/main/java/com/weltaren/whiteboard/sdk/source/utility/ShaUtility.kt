package com.weltaren.whiteboard.sdk.source.utility
