/*
 * Mirrors a stored rotation into the drawable's compat shadow.
 */
package app.fab;

import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * What the FAB helpers of this package work on: the button's view, the rotation last read from it,
 * and the shape drawable whose compat shadow follows that rotation.
 */
public class FloatingActionButtonImpl {
    public final View view;
    public final MaterialShapeDrawable shapeDrawable;
    /**
     * Nothing here reads rotation from view, so callers set it before they call
     * updateFromViewRotation.
     */
    public float rotation;

    public FloatingActionButtonImpl(View view, MaterialShapeDrawable shapeDrawable) {
        this.view = view;
        this.shapeDrawable = shapeDrawable;
    }

    public void updateFromViewRotation() {
        // The cast truncates toward zero, so 45.9 becomes 45 and -10.5 becomes -10.
        this.shapeDrawable.setShadowCompatRotation((int) this.rotation);
    }
}
