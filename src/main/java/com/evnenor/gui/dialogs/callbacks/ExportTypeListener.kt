package com.evnenor.gui.dialogs.callbacks

interface ExportTypeListener {
}
