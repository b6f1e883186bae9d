/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package com.evnenor.gui.ViewModels;

import androidx.lifecycle.ViewModel;

public class CollaborationSettingsViewModel extends ViewModel {

}
