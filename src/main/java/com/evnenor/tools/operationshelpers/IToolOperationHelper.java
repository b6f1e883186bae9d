package com.evnenor.tools.operationshelpers;

/**
 * Groups tool operation helpers under one type; it declares no methods.
 */
public interface IToolOperationHelper
{
	// marker interface
}
