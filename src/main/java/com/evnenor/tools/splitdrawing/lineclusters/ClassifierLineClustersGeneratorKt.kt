package com.evnenor.tools.splitdrawing.lineclusters
