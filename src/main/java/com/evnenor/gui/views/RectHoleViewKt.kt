package com.evnenor.gui.views
