/*
 * Three constants without a key property; their text comes only from name.
 */
package com.evnenor.analytics

enum class AnalyticsProjectSource {
    Template,
    CustomTemplate,
    Sources
}
