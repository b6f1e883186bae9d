package com.evnenor.projectdeserialisation.json
