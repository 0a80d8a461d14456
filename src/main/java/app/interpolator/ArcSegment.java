/*
 * Evaluates one span of a piecewise curve at a given time. setPoint turns a time into an angle on
 * the quarter ellipse and stores its sine and cosine. getX, getY, getDX and getDY only read those
 * two fields, so setPoint must run first for each new time. Linear spans take another path:
 * getLinearX and getLinearY blend the end points directly and never touch the angle fields.
 */
package app.interpolator;

/**
 * One piece of a SplineCurve between startTime and endTime: a straight line from (x1, y1) to
 * (x2, y2), or a quarter ellipse around (coeffX, coeffY) with radii radiusX and radiusY, run at the
 * constant speed velocity along its length arcLength. SplineCurve fills the fields; lut maps a
 * share of the length to a share of the quarter turn, built with the shared percentTable.
 * setPoint picks the point for a time, and getX/getY/getDX/getDY read it.
 */
public final class ArcSegment {
    public static final double[] percentTable = new double[91];

    public boolean linear;
    public boolean vertical;
    public double startTime;
    public double endTime;
    public double oneOverDeltaTime;
    public double[] lut;
    public double radiusX;
    public double radiusY;
    public double coeffX;
    public double coeffY;
    public double arcLength;
    public double velocity;
    public double x1;
    public double x2;
    public double y1;
    public double y2;

    public double sinAngle;
    public double cosAngle;

    public void setPoint(double time) {
        // The time becomes a share of the span, and a vertical span counts it back from endTime so
        // its turn runs the other way. For example, with startTime 2, endTime 4, oneOverDeltaTime
        // 0.5 and time 3, the share is 0.5 either way.
        double percent = (vertical ? (endTime - time) : (time - startTime)) * oneOverDeltaTime;
        // lookup's result lies in 0..1, so the angle stays between 0 and π/2.
        double angle = Math.PI * 0.5 * lookup(percent);
        sinAngle = Math.sin(angle);
        cosAngle = Math.cos(angle);
    }

    public double getX() {
        return coeffX + radiusX * sinAngle;
    }

    public double getY() {
        return coeffY + radiusY * cosAngle;
    }

    public double getDX() {
        double vx = radiusX * cosAngle;
        double vy = -radiusY * sinAngle;
        // Dividing by the tangent's length keeps only its direction, which is then scaled to
        // velocity.
        double norm = velocity / Math.hypot(vx, vy);
        // A vertical span's angle runs backwards in time (see setPoint), so its direction is
        // flipped.
        return vertical ? -vx * norm : vx * norm;
    }

    public double getDY() {
        double vx = radiusX * cosAngle;
        double vy = -radiusY * sinAngle;
        double norm = velocity / Math.hypot(vx, vy);
        return vertical ? -vy * norm : vy * norm;
    }

    public double getLinearX(double time) {
        // t is 0 at startTime and is not clamped, so times outside the span extrapolate past the
        // end points.
        double t = (time - startTime) * oneOverDeltaTime;
        return x1 + t * (x2 - x1);
    }

    public double getLinearY(double time) {
        double t = (time - startTime) * oneOverDeltaTime;
        return y1 + t * (y2 - y1);
    }

    /**
     * The share of the quarter turn for a share v of the length, between the table's steps.
     */
    public double lookup(double v) {
        // Shares outside 0..1 clamp to the ends, so times past the span stay at its first or last
        // point.
        if (v <= 0) {
            return 0;
        }
        if (v >= 1) {
            return 1;
        }
        // Example with 91 entries and v 0.25: pos is 22.5, index 22 and off 0.5, so the result is
        // halfway between lut[22] and lut[23]. Because v is below 1 here, index + 1 is at most the
        // last entry.
        double pos = v * (lut.length - 1);
        int index = (int) pos;
        double off = pos - index;
        return lut[index] + off * (lut[index + 1] - lut[index]);
    }
}
