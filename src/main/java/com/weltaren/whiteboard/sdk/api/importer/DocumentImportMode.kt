package com.weltaren.whiteboard.sdk.api.importer
