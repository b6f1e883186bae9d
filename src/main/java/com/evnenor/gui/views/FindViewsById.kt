package com.evnenor.gui.views

import android.view.View

/**
 * Looks up each id under this view, in the order given; an id that is not found gives an error.
 */
fun <T : View> View.findViewsById(vararg ids: Int): List<T> = ids.map { id -> findViewById<T>(id)!! }
