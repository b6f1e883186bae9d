/*
 * Empty interface implemented by EE4ACarotaWrapper; it declares no methods.
 */
package com.evnenor.tools.texttool;

public interface IEE4ACarotaWrapper
{

}
