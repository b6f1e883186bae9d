package keyboardlayout;

import android.view.ViewTreeObserver;

import com.evnenor.tools.texttool.services.KeyboardHeightProviderService;

/**
 * Layout listener of the keyboard measuring dialog. Kind 0: the dialog's content shrinks by the
 * keyboard height, so the difference to the activity's content root is reported to the observer
 * (0 while the keyboard is hidden).
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final KeyboardHeightProviderService service;
    private final int kind;

    public KeyboardLayoutListener(KeyboardHeightProviderService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (kind != 0) {
            throw new IllegalStateException("no keyboard layout listener of kind " + kind);
        }
        KeyboardHeightProviderService.KeyboardHeightObserver observer = service.keyboardHeightObserver;
        if (observer != null) {
            observer.onKeyboardHeightChanged(Math.max(0, service.contentRoot.getHeight() - service.contentView.getHeight()));
        }
    }
}
