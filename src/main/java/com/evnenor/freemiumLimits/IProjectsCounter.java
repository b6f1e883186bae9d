/*
 * Contract for taking a raw project list and registering a counter listener.
 */
package com.evnenor.freemiumLimits;

import java.util.List;

public interface IProjectsCounter  {

    void setProjects(List projects);

    void registerListener(ProjectsCounter.ProjectCounterListener listener);

} //end interface
