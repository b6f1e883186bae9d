/*
 * Entry point that Hilt_VideoTipDialog casts its component to when injecting the dialog.
 */
package com.evnenor.videotips;

public interface VideoTipDialog_GeneratedInjector {
  void injectVideoTipDialog(VideoTipDialog videoTipDialog);
}
