package com.evnenor.loginflow.utility
