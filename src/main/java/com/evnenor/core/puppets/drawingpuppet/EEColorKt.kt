package com.evnenor.core.puppets.drawingpuppet
