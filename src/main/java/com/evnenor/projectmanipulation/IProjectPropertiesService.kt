/*
 * Empty interface implemented by ProjectPropertiesService. It declares no members.
 */
package com.evnenor.projectmanipulation

interface IProjectPropertiesService {

}
