/*
 * Compares free device storage with a 300 MB floor and, when below it, posts a low-storage warning
 * on the main thread.
 */
package com.evnenor.core.services;

import viewcallbacks.LowStorageWarningRunnable;

import android.os.Handler;
import android.os.Looper;

import com.evnenor.utility.DeviceUtility;

public class FlashMemoryManager implements IFlashMemoryManager
{
   // Free storage, in megabytes, below which a warning is shown
   public final boolean hasEnoughFlashMemory()
   {
      float availableStorageMb = DeviceUtility.getAvailableStorageMb();
      // A value of -1 means the size is unknown and counts as enough. With 250 MB free, the
      // warning is posted and the result is false.
      if (availableStorageMb != -1.0F && availableStorageMb < 300.0F) {
         new Handler(Looper.getMainLooper()).post(new LowStorageWarningRunnable(this, 29));
         return false;
      }

      return true;
   }

   public final boolean hasEnoughFlashMemoryForSize(long size, boolean showAlert) {
      long startTime = System.currentTimeMillis();
      float availableStorageMb = DeviceUtility.getAvailableStorageMb();
      long endTime = System.currentTimeMillis();
      // size is in bytes and is divided by 1048576 to get MB. With 500 MB free and 262144000 bytes
      // (250 MB) requested, 250 remains, which is below 300, so the result is false.
      if (availableStorageMb != -1.0F && availableStorageMb - size / 1048576.0F < 300.0F) {
         if (showAlert) {
            new Handler(Looper.getMainLooper()).post(new LowStorageWarningRunnable(this, 29));
         }
         return false;
      }
      return true;
   }
}
