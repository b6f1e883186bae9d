/*
 * Builds the two built-in empty templates, Whiteboard and Blackboard, and hands them to the
 * listener right away as one hidden category with default id and no name.
 */
package com.evnenor.templates.repository

import com.evnenor.templates.helpers.TemplatesUtility
import com.evnenor.templates.interfaces.IOnTemplatesProviderListener
import com.evnenor.templates.model.DefaultProject
import com.evnenor.templates.model.ProjectTemplate
import com.evnenor.templates.model.TemplateCategoryItemObject

class EmptyProjectsLoader {

    fun loadDefaultTemplates(isDarkTheme: Boolean,
                             listener: IOnTemplatesProviderListener) {
        val templates: MutableList<ProjectTemplate> = mutableListOf()
        val whiteboard = TemplatesUtility.createEmptyTemplate("Whiteboard", DefaultProject.Whiteboard)
        templates.add(whiteboard)

        // The theme changes only the order of the templates. A dark theme inserts Blackboard at
        // index 0, giving [Blackboard, Whiteboard]. A light theme appends it, giving [Whiteboard,
        // Blackboard].
        if (isDarkTheme) {
            val blackboard = TemplatesUtility.createEmptyTemplate("Blackboard", DefaultProject.Blackboard)
            templates.add(0, blackboard)
        } else {
            val blackboard = TemplatesUtility.createEmptyTemplate("Blackboard", DefaultProject.Blackboard)
            templates.add(blackboard)
        }

        val category = TemplateCategoryItemObject()
        category.templates = templates
        category.isHidden = true

        val data = listOf(category)
        listener.onTemplatesLoaded(data)
    }

    companion object
}
