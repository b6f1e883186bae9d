/*
 * An empty public class: it declares no fields and no methods.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class SWIGTYPE_p_std__string {
}
