package com.evnenor.sources.youtube
