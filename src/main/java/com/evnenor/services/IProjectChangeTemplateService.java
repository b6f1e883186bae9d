/*
 * Declares an empty interface, implemented here by ProjectChangeTemplateService.
 */
package com.evnenor.services;

public interface IProjectChangeTemplateService {

}
