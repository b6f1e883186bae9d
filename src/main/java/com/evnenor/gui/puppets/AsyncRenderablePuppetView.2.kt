package com.evnenor.gui.puppets
