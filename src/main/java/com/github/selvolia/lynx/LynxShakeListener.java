/*
 * Forwards each shake to detector a, which opens the Lynx screen only while LynxShakeDetector's
 * static flag is on.
 */
package com.github.selvolia.lynx;

import com.squareup.seismic.ShakeDetector;

class LynxShakeListener implements ShakeDetector.Listener {

  public LynxShakeDetector a;

  @Override
  public void hearShake() {
    if (LynxShakeDetector.a()) {
      LynxShakeDetector.b(a);
    }
  }
}
