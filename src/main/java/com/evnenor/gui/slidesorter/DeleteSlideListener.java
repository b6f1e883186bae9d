/*
 * Package-private interface that declares no methods.
 */
package com.evnenor.gui.slidesorter;

interface DeleteSlideListener {

}
