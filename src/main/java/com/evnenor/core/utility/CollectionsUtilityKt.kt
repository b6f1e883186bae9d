package com.evnenor.core.utility
