/*
 * An empty public class: it declares no fields and no methods.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class SWIGTYPE_p_functionT_void_fshared_ptrT_mcie__EEEProjectContext_t_const_R_bool_intF_t {
}
