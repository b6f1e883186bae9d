/*
 * Binds a ValuePropositionPageFragment's video view and image view from a source hierarchy, and
 * clears both in unbind. A second unbind throws IllegalStateException.
 */
package com.evnenor.valueproposition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenor.evnenor.R;
import com.evnenor.gui.views.ExoVideoTextureView;
import com.evnenor.gui.views.TintableImageView;

public final class ValuePropositionPageFragment_ViewBinding implements Unbinder {
  public ValuePropositionPageFragment target;

  public ValuePropositionPageFragment_ViewBinding(ValuePropositionPageFragment target,
      View source) {
    this.target = target;

    // Uses plain findViewById rather than findRequiredView, so a layout without this id leaves
    // videoView null instead of failing.
    target.videoView = Utils.castView(
        source.findViewById(R.id.value_proposition_video), R.id.value_proposition_video, "field 'videoView'", ExoVideoTextureView.class);
    // Required view: a missing id or a view that is not a TintableImageView fails binding.
    target.videoImage = Utils.castView(
        Utils.findRequiredView(source, R.id.video_bitmap_image, "field 'videoImage'"), R.id.video_bitmap_image, "field 'videoImage'", TintableImageView.class);
  }

  @Override
  public void unbind() {
    ValuePropositionPageFragment target = this.target;
    // target is cleared before the fields, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.videoImage = null;
  }
}
