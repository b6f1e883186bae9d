/*
 * Registry of a project's assets, kept as one UUID-keyed map per asset class. assetsByClass links
 * each class to its map, so lookup, insertion and listing can walk every kind the same way.
 * Insertion picks the map by the asset's exact runtime class, so only the seven registered classes
 * are accepted. File paths come from the optional assetsCache when its file is still on disk, and
 * otherwise from the project storage path generator. getIncomingAssets uses that to list assets
 * whose file is absent.
 */
package com.evnenor.core.assets;

import com.evnenor.collab.assetscache.CachedAsset;
import com.evnenor.collab.assetscache.IAssetsCache;
import com.evnenor.projectstorage.AssetsPathGenerator;
import com.evnenor.projectstorage.ProjectStorageHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class MCAssetManager implements IMCAssetManager
{
  public HashMap     imageAssets         = null;

  public HashMap     thumbnailAssets     = null;

  public HashMap     audioAssets         = null;

  public HashMap     documentAssets      = null;

  public HashMap     videoAssets         = null;

  public HashMap     vectorImageAssets   = null;

  public HashMap     model3DAssets       = null;

  /**
   * Maps each registered asset class to the same HashMap object held in the matching field above,
   * so a write through either reference is seen through both.
   */
  public HashMap     assetsByClass       = null;

  /**
   * May be null; getAssetPath then skips the cache and goes straight to the generated path.
   */
  public IAssetsCache  assetsCache;

  public MCAssetManager()
  {
    assetsByClass = new HashMap();

    imageAssets = new HashMap();
    assetsByClass.put(MCImageAsset.class, imageAssets);

    thumbnailAssets = new HashMap();
    assetsByClass.put(MCThumbnailAsset.class, thumbnailAssets);

    audioAssets = new HashMap();
    assetsByClass.put(MCAudioAsset.class, audioAssets);

    documentAssets = new HashMap();
    assetsByClass.put(MCDocumentAsset.class, documentAssets);

    videoAssets = new HashMap();
    assetsByClass.put(MCVideoAsset.class, videoAssets);

    vectorImageAssets = new HashMap();
    assetsByClass.put(MCVectorImageAsset.class, vectorImageAssets);

    model3DAssets = new HashMap();
    assetsByClass.put(Model3DAsset.class, model3DAssets);
  }

  @Override
  public final MCAsset findAssetById(String assetId)
  {
    // UUID.fromString throws NullPointerException for a null id and IllegalArgumentException for a
    // malformed one. Both end as null, the same result as an unknown id.
    try
    {
      return getAsset(UUID.fromString(assetId));
    }
    catch (IllegalArgumentException | NullPointerException e)
    {
    }
    return null;
  }

	@Override
	public final String getAssetPath(MCAsset asset)
	{
		String assetPath = null;

		if(asset != null && assetsCache != null)
		{
			CachedAsset cachedAsset = assetsCache.getAsset(asset.getUniqueID());

			// A cached entry counts only if its file still exists. A stale entry leaves assetPath
			// null, so the generated path is used instead.
			if(cachedAsset != null)
    	{
		    File file = new File(cachedAsset.getPath());
        assetPath = file.exists() ? cachedAsset.getPath() : null;
      }
		}

		// Also reached for a null asset, where getGeneratedAssetPath returns null as well.
		if(assetPath == null)
		{
			assetPath = getGeneratedAssetPath(asset);
		}

		return assetPath;
	}

	@Override
	public final String getGeneratedAssetPath(MCAsset asset)
	{
		String assetPath = null;
		if(asset != null)
		{
      // No existence check happens here; callers such as getIncomingAssets test the file
      // themselves.
      File basDir = ProjectStorageHandler.getBaseDir();
      assetPath = AssetsPathGenerator.Companion.getAssetFilePath(basDir, asset);
    }

    return assetPath;
	}

  /**
   * @return Asset or NULL if not found.
   */
  @Override
  public final MCAsset getAsset(UUID assetId)
  {
    // Walks every per-class map and returns the first hit. Because these are HashMaps, if one UUID
    // were stored under two classes, which asset comes back would depend on iteration order.
    Iterator<? extends Map.Entry<Class, Map>> iterator = assetsByClass.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry<Class, Map> entry = iterator.next();

      Map byGuid = entry.getValue();
      MCAsset asset = (MCAsset) byGuid.get(assetId);
      if (asset != null)
      {
        return asset;
      }
    }

    return null;
  }

  /**
   * Adds proper asset type to controller.
   *
   * @param asset Asset to be added.
   */
  @Override
  public final void addAsset(MCAsset asset)
  {
    // Empty placeholders are dropped here, so they never enter a map and their throwing getMap is
    // never reached through this manager.
    if(asset instanceof EmptyAsset)
    {
      return;
    }

    // Adding the same asset again (same class and UUID) does nothing, so the first stored instance
    // is kept.
    if (containsAsset(asset))
    {
      return;
    }

    // getClass is exact, so an MCThumbnailAsset goes to thumbnailAssets rather than imageAssets,
    // and any subclass without its own entry throws.
    Map byGuid = (Map)assetsByClass.get(asset.getClass());

    boolean unknownClass = (byGuid == null);
    if (unknownClass)
    {
      throw new IllegalArgumentException("Adding asset. Unknown asset class");
    }

    byGuid.put(asset.getUniqueID(), asset);
  }

  /**
   * Checks if asset exists.
   *
   * @param asset Asset to be checked.
   */
  public final boolean containsAsset(MCAsset asset)
  {
    // Only the map for the asset's own class is checked, so the same UUID stored under another
    // class does not count as present.
    Map map = (Map)assetsByClass.get(asset.getClass());

    asset.getCanonicalUniqueID();
    UUID uuidType = asset.getUniqueID();

    boolean result = (map != null && map.containsKey(uuidType));

    return result;
  }

  /**
   * The assets the project holds whose file is not on this device yet, as while they are still
   * being received.
   */
  public final ArrayList<MCAsset> getIncomingAssets()
  {
    ArrayList<MCAsset> incoming = new ArrayList<>();
    for (Object item : getAllAssets())
    {
      MCAsset asset = (MCAsset) item;
      // getAssetPath falls back to the generated path. An asset is therefore incoming when no path
      // can be made, or when neither the cached file nor the generated file exists.
      String assetPath = getAssetPath(asset);
      if (assetPath == null || !new File(assetPath).exists())
      {
        incoming.add(asset);
      }
    }
    return incoming;
  }

  public final ArrayList getAllAssets()
  {
    ArrayList allAssets = new ArrayList();

    // Concatenates the values of each per-class map; the order, both across classes and within one
    // class, follows HashMap iteration and is unspecified.
    Iterator<? extends Map.Entry<Class, Map>> iterator = assetsByClass.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry<Class, Map> entry = iterator.next();

      Map byGuid = entry.getValue();
      allAssets.addAll(byGuid.values());
    }

    return allAssets;

  }

  public final ArrayList getThumbnailAssets()
  {
    ArrayList assets = new ArrayList();
    // Returns a new list, so callers can change it without altering thumbnailAssets.
    assets.addAll(thumbnailAssets.values());

    return assets;
  }
}
