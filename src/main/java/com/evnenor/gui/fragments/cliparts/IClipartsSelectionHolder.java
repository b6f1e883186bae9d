/*
 * Receives clipart page events: previewing a position, deleting an account clipart, or removing a
 * local entry by position.
 */
package com.evnenor.gui.fragments.cliparts;

import com.evnenor.portal.webservice.model.AcpUserClipart;

public interface IClipartsSelectionHolder {
  void onClipartSelected(int position);
  void deleteClipart(AcpUserClipart uc);
  void removeClipart(int position, int selectecPosition);
}
