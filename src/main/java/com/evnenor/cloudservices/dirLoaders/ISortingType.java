/*
 * The title, subtitle, icon and order of one sorting choice.
 */
package com.evnenor.cloudservices.dirLoaders;

public interface ISortingType {

    String getTitle();

    String getSubtitle();

    int getIconRes();

    int getOrder();
}
