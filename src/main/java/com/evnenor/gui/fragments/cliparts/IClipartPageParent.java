/*
 * Callback through which a clipart page reports the index of the page now shown.
 */
package com.evnenor.gui.fragments.cliparts;

public interface IClipartPageParent {
  void onPageChanged(int pageIndex);
}
