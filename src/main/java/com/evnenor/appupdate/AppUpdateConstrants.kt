package com.evnenor.appupdate
