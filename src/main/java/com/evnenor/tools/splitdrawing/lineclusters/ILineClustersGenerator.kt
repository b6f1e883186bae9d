package com.evnenor.tools.splitdrawing.lineclusters

/**
 * Common type of generators that group drawing lines into clusters.
 */
interface ILineClustersGenerator
