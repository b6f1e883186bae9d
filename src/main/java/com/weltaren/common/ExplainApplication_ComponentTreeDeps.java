/*
 * Empty marker class with no members, state or behavior.
 */
package com.weltaren.common;

public final class ExplainApplication_ComponentTreeDeps {
}
