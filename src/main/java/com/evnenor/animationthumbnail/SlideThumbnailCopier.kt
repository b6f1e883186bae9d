/*
 * A class with no constructor parameters, members or behaviour of its own.
 */
package com.evnenor.animationthumbnail

class SlideThumbnailCopier
