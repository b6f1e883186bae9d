package com.evnenor.tryitnow
