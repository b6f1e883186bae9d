/*
 * Declares no methods, so implementing it requires nothing and adds no behavior.
 */
package com.evnenor.workspaces.toolbarsInterfeces;

public interface IOnToolButtonClickListener
{
}
