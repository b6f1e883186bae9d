/*
 * Empty class with no members, so it exposes no native calls.
 */
package com.evnenor.core.nativewrappers;

public class AMRToAACCOnverterNativeWrapper {

}
