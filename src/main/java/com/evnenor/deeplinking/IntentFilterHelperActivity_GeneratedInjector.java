/*
 * Lets the activity component inject dependencies into an IntentFilterHelperActivity.
 */
package com.evnenor.deeplinking;

public interface IntentFilterHelperActivity_GeneratedInjector {
    void injectActivity(IntentFilterHelperActivity intentFilterHelperActivity);
}
