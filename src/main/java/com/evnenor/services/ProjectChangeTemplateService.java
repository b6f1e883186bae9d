/*
 * Holds the project and template provider for a template change, with two AtomicBoolean flags and
 * three assignable helper references. The class defines nothing beyond its constructor.
 */
package com.evnenor.services;

import com.evnenor.animationthumbnail.OnlyCurrentSlideThumbnailsUpdater;
import com.evnenor.core.Project;
import com.evnenor.templates.repository.TemplateProjectProvider;

import listeners.ActivityClickListener;

import java.util.concurrent.atomic.AtomicBoolean;

import callbacks.ObjectViewCallback;

public class ProjectChangeTemplateService implements IProjectChangeTemplateService {
    public final Project project;
    public final TemplateProjectProvider templateProvider;
    /**
     * Both flags start false; AtomicBoolean lets threads read and update them without extra
     * locking.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean pending = new AtomicBoolean(false);


    public OnlyCurrentSlideThumbnailsUpdater thumbnailsUpdater;
    public ActivityClickListener templateTask;

    public ObjectViewCallback templateOperation;




    public ProjectChangeTemplateService(Project project, TemplateProjectProvider templateProvider) {
        this.project = project;
        this.templateProvider = templateProvider;
    }


}
