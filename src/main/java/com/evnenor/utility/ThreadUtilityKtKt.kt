package com.evnenor.utility
