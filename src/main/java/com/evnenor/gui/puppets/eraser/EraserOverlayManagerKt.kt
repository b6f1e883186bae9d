package com.evnenor.gui.puppets.eraser
