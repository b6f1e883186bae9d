package com.evnenor.core;

/**
 * Config helper interface
 */
public interface IProjectConfigHelper
{
}
