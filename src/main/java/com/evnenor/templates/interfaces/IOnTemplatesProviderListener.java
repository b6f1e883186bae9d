/*
 * Callback that receives the loaded templates as an untyped list.
 */
package com.evnenor.templates.interfaces;

import java.util.List;

public interface IOnTemplatesProviderListener
{
    void onTemplatesLoaded(List templates);
}
