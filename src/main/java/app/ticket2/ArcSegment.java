/*
 * Draws a Material shape corner as one straight segment instead of a curve. The segment starts
 * radius × interpolation along one edge and ends the same distance away in the direction set by
 * the corner angle.
 */
package app.ticket2;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class ArcSegment extends CornerTreatment {

    public ArcSegment() {
        super();
    }

    @Override
    public void getCornerPath(ShapePath builder, float angle, float interpolation, float radius) {
        builder.reset(0.0f, radius * interpolation, 180.0f, 180.0f - angle);
        double scaledRadius = radius;
        double scale = interpolation;
        // sin(90 − angle) is cos(angle). For a 90° corner with radius 10 at full interpolation,
        // the line runs from (0, 10) to (10, 0).
        builder.lineTo((float) (Math.sin(Math.toRadians(angle)) * scaledRadius * scale), (float) (Math.sin(Math.toRadians(90.0f - angle)) * scaledRadius * scale));
    }
}
