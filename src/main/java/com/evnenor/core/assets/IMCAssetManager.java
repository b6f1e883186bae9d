/*
 * Contract for finding assets by UUID or string id, adding them, and resolving their file paths.
 */
package com.evnenor.core.assets;

import java.util.UUID;

public interface IMCAssetManager
{
  MCAsset getAsset(UUID assetId);

  MCAsset findAssetById(String assetId);

  String getAssetPath(MCAsset asset);

  String getGeneratedAssetPath(MCAsset asset);

  void addAsset(MCAsset asset);
}
