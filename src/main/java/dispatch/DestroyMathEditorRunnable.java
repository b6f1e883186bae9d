package dispatch;

import pl.norvodor.view.MathView;

/**
 * Work posted once a view has left its window. Kind 24: the math view's native editor is
 * destroyed.
 */
public final class DestroyMathEditorRunnable implements Runnable {
    private final Object target;
    private final int kind;

    public DestroyMathEditorRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                ((MathView) target).editorWrapper.destroy();
                break;
            default:
                throw new IllegalStateException("no view callback of kind " + kind);
        }
    }
}
