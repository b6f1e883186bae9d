package com.evnenor.minimap

class MinimapPositionHelper: IMinimapPositionHelper
