/*
 * Lets the root component set the application's fields; Hilt_ExplainApplication calls inject once.
 */
package com.weltaren.common;

public interface ExplainApplication_GeneratedInjector {
  void inject(ExplainApplication explainApplication);
}
