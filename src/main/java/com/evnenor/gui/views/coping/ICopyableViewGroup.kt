/*
 * A group that is both observable and copyable, usable as the manager's source.
 */
package com.evnenor.gui.views.coping

import com.evnenor.gui.views.observableView.IObservableViewGroup

interface ICopyableViewGroup : IObservableViewGroup, ICopyableView
