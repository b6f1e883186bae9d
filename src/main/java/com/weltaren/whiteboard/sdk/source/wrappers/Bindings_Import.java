/*
 * Wraps the two native import-job factories so callers pass Java wrapper objects instead of raw
 * addresses: each method unwraps its arguments with getCPtr, calls the matching method in
 * Bindings_ImportJNI with the label unchanged, and wraps the returned address in a new
 * ImportAsyncJob.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_Import {
  public static ImportAsyncJob MakeImportFilesAsyncJob(ImportingUtility importingUtility, FileToImportList fileToImportList, String customJobLabelname) {
    return new ImportAsyncJob(Bindings_ImportJNI.MakeImportFilesAsyncJob(ImportingUtility.getCPtr(importingUtility), importingUtility, FileToImportList.getCPtr(fileToImportList), fileToImportList, customJobLabelname), true);
  }

  public static ImportAsyncJob MakeImportGraphicObjectsAsyncJob(ImportingUtility importingUtility, GraphicObjectToImportList graphicObjectToImportList, String customJobLabelname) {
    return new ImportAsyncJob(Bindings_ImportJNI.MakeImportGraphicObjectsAsyncJob(ImportingUtility.getCPtr(importingUtility), importingUtility, GraphicObjectToImportList.getCPtr(graphicObjectToImportList), graphicObjectToImportList, customJobLabelname), true);
  }

}
