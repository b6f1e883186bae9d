/*
 * Supplies IPdfServiceClient by calling the module's providePdfServiceClient() on each get().
 * checkNotNullFromProvides rejects a null result with a NullPointerException before anything is
 * returned.
 */
package com.weltaren.animationscreen.documentconverter.injection;

import com.evnenor.pdfconverter.IPdfServiceClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfServiceClientModule_ProvidesPdfServiceClientFactory implements Factory<IPdfServiceClient> {
  /**
   * Must be assigned before get() runs.
   */
  public PdfServiceClientModule module;

  @Override
  public IPdfServiceClient get() {
    return providesPdfServiceClient(module);
  }

  public static IPdfServiceClient providesPdfServiceClient(PdfServiceClientModule instance) {
    return (IPdfServiceClient) Preconditions.checkNotNullFromProvides(instance.providePdfServiceClient());
  }
}
