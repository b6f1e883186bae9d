package com.evnenor.legacytypes
