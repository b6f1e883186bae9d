/*
 * Creates PdfPageSelectionViewModel from the single IPdfPageSelectionManager that managerProvider
 * yields.
 */
package com.weltaren.animationscreen.pdfpageselection.viewmodels;

import com.weltaren.animationscreen.pdfpageselection.IPdfPageSelectionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PdfPageSelectionViewModel_Factory implements Factory<PdfPageSelectionViewModel> {
  public Provider<IPdfPageSelectionManager> managerProvider;

  @Override
  public PdfPageSelectionViewModel get() {
    // Queries the provider on every call, so each view model receives whatever manager the
    // provider returns at that moment.
    return newInstance(managerProvider.get());
  }

  public static PdfPageSelectionViewModel newInstance(IPdfPageSelectionManager manager) {
    return new PdfPageSelectionViewModel(manager);
  }
}
