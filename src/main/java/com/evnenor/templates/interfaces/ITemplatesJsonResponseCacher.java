/*
 * Empty interface; implementing it adds no methods to provide.
 */
package com.evnenor.templates.interfaces;

public interface ITemplatesJsonResponseCacher
{
}
