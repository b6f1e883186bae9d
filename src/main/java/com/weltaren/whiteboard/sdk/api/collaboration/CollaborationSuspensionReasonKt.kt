package com.weltaren.whiteboard.sdk.api.collaboration
