/*
 * Before each draw pass, compares the view's rotation with the rotation stored on the impl and,
 * only when they differ, stores the new value and calls updateFromViewRotation.
 */
package app.fab;

import android.view.ViewTreeObserver;


public class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public RotationPreDrawListener(FloatingActionButtonImpl fab) { this.fab = fab; }

    public final FloatingActionButtonImpl fab;

    @Override
    public boolean onPreDraw() {
        float currentRotation = fab.view.getRotation();
        if (fab.rotation != currentRotation) {
            fab.rotation = currentRotation;
            fab.updateFromViewRotation();
        }

        // Returning true lets the pending draw go ahead; false would cancel this frame.
        return true;
    }
}
