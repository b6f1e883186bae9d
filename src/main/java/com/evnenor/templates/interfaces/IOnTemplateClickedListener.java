/*
 * Receives tap, long-tap and info clicks on a template, identified by its list position.
 */
package com.evnenor.templates.interfaces;

public interface IOnTemplateClickedListener
{
    void onTemplateClicked(int templatePosition);

    void onTemplateLongClicked(int templatePosition);

    void onTemplateInfoClicked(int templatePosition);
}
