/*
 * Marker interface with no members, parameterised by an IMask type.
 */
package com.evnenor.gui.views.masking

interface IMaskView<T : IMask>
