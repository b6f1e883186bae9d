package com.weltaren.animationscreen.tools.texttool.fragments
