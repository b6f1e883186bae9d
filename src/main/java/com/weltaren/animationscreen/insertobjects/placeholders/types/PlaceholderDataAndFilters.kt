/*
 * Bundles placeholder data with an optional set of filters, possibly null.
 */
package com.weltaren.animationscreen.insertobjects.placeholders.types

import java.util.EnumSet

data class PlaceholderDataAndFilters(val placeholderData: PlaceholderData, val filters: EnumSet<*>?)
