package com.evnenor.tools.handtool.interfaces

interface ISelectToolTapListener
