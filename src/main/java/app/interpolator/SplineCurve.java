/*
 * Builds a path through two-dimensional points over increasing times, with one ArcSegment per
 * neighbouring pair. Each segment is either a straight line or a quarter-ellipse arc whose
 * parameter is remapped by arc length through a 101-entry lookup table. The value methods find the
 * covering segment by scanning endTime in order, and past either end they extrapolate linearly
 * from the boundary; the slope methods clamp to the ends instead. For arc segments, setPoint must
 * run before getX, getY, getDX or getDY, because those read state it leaves on the segment.
 */
package app.interpolator;

import java.util.Arrays;


public final class SplineCurve extends CurveFit {

    /**
     * The time array given to the constructor, kept and handed out by getPositions without
     * copying.
     */
    public final double[] positions;
    /**
     * One segment per gap between times, so n times give n - 1 segments.
     */
    public final ArcSegment[] segments;

    /**
     * Needs at least two strictly increasing times, a mode per segment, and x and y in every
     * values row. Equal neighbouring times make oneOverDeltaTime infinite, and a single time
     * leaves segments empty, so every query throws on segments[0].
     */
    public SplineCurve(int[] mode, double[] time, double[][] values) {
        this.positions = time;
        this.segments = new ArcSegment[time.length - 1];
        // last_mode remembers the last arc orientation for mode 3, and seg_mode carries over to
        // the next segment when mode[i] matches no case.
        int last_mode = 1;
        int seg_mode = 1;
        for (int i = 0; i < this.segments.length; i++) {
            switch (mode[i]) {
                // Mode 3 flips between 1 and 2, starting from 1, so modes {3, 3, 3} give segment
                // modes 2, 1, 2; an explicit 1 or 2 resets the alternation.
                case 3:
                    if (last_mode == 1) {
                        last_mode = 2;
                    } else {
                        last_mode = 1;
                    }
                    seg_mode = last_mode;
                    break;
                case 0:
                    seg_mode = 3;
                    break;
                case 1:
                    last_mode = 1;
                    seg_mode = last_mode;
                    break;
                case 2:
                    last_mode = 2;
                    seg_mode = last_mode;
                    break;
                case 4:
                    seg_mode = 4;
                    break;
                case 5:
                    seg_mode = 5;
                    break;
            }

            double t1 = time[i];
            double t2 = time[i + 1];
            double[] p1 = values[i];
            double x1 = p1[0];
            double y1 = p1[1];
            double[] p2 = values[i + 1];
            double x2 = p2[0];
            double y2 = p2[1];

            ArcSegment seg = new ArcSegment();
            seg.linear = false;
            double dx = x2 - x1;
            double dy = y2 - y1;

            // Mode 3 falls to default as not vertical and is made linear just below; modes 4 and 5
            // pick the orientation from the sign of dy.
            switch (seg_mode) {
                case 1:
                    seg.vertical = true;
                    break;
                case 2:
                default:
                    seg.vertical = false;
                    break;
                case 5:
                    seg.vertical = dy < 0;
                    break;
                case 4:
                    seg.vertical = dy > 0;
                    break;
            }

            seg.startTime = t1;
            seg.endTime = t2;
            seg.oneOverDeltaTime = 1 / (t2 - t1);
            if (3 == seg_mode) {
                seg.linear = true;
            }
            double x;
            double y;
            // An arc needs both dx and dy at least 0.001 in size; with either near zero the
            // sampled curve flattens to a line, so the segment takes the linear branch.
            if (!seg.linear && !(Math.abs(dx) < 0.001) && !(Math.abs(dy) < 0.001)) {
                seg.lut = new double[101];

                // Vertical arcs take coeffX, coeffY from (x2, y1) and flip the sign of dx; others
                // take (x1, y2) and flip the sign of dy.
                seg.radiusX = (seg.vertical ? -1 : 1) * dx;
                seg.radiusY = (seg.vertical ? 1 : -1) * dy;
                seg.coeffX = seg.vertical ? x2 : x1;
                seg.coeffY = seg.vertical ? y1 : y2;

                double pre_x = 0, pre_y = 0;
                double length = 0;
                // Samples the quarter ellipse at every whole degree from 0 to 90 and sums the
                // chord lengths, leaving the running length after each degree in
                // percentTable[1..90].
                for (int i1 = 0; i1 < 91; i1++) {
                    double p = Math.toRadians(i1 * 90.0 / 90);
                    double sin = Math.sin(p);
                    double cos = Math.cos(p);
                    x = sin * dx;
                    y = (y1 - y2) * cos;
                    // Simple riemannian sum int
                    if (i1 > 0) {
                        length += Math.hypot(x - pre_x, y - pre_y);
                        ArcSegment.percentTable[i1] = length;
                    }

                    pre_x = x;
                    pre_y = y;
                }
                seg.arcLength = length;

                // normalize
                for (int i2 = 0; i2 < 91; i2++) {
                    // After dividing by the total, entry 90 is exactly 1 and the entries never
                    // decrease, which the binary search below relies on.
                    ArcSegment.percentTable[i2] /= length;
                }

                // use bsearch to put in table
                int i3, i4;
                // Fills the lookup table with the degree fraction reached at each hundredth of the
                // arc's length, so lut[50] holds the angle fraction at half the length.
                for (i3 = 0; i3 < seg.lut.length; i3++) {
                    double pos = (double) i3 / (seg.lut.length - 1);
                    i4 = Arrays.binarySearch(ArcSegment.percentTable, pos);
                    if (i4 >= 0) seg.lut[i3] = (double) i4 / 90;
                    else if (i4 == -1) seg.lut[i3] = 0;
                    else {
                        // A miss returns -(insertion point) - 1, so after negation the bracketing
                        // entries are i4 - 2 and i4 - 1, and the degree index is interpolated
                        // between them. For instance, if pos 0.5 lies between entry 44 (0.49) and
                        // entry 45 (0.51), the search gives -46, so i4 = 46, the index is 44.5 and
                        // the lut value is 44.5 / 90, about 0.494.
                        i4 = -i4;
                        double after = ((double) (i4) - 2 + (pos - ArcSegment.percentTable[i4 - 2]) / (ArcSegment.percentTable[i4 - 1] - ArcSegment.percentTable[i4 - 2])) / 90;
                        seg.lut[i3] = after;
                    }
                }

                // Path length per unit time; for example, length 10 over times 0 to 2 gives 5.
                seg.velocity = seg.arcLength * seg.oneOverDeltaTime; // calculate the slope at the 1
            } else {
                // Linear segments keep their end points and constant per-time slopes. For example,
                // x from 0 to 10 over times 0 to 2 gives coeffX 5, which extrapolation and slopeAt
                // use directly.
                seg.linear = true;
                seg.x1 = x1;
                seg.x2 = x2;
                seg.y1 = y1;
                seg.y2 = y2;
                double length = Math.hypot(dy, dx);

                seg.arcLength = length;
                seg.velocity = length * seg.oneOverDeltaTime; // calculate the slope at the 1

                seg.coeffX = dx / (t2 - t1);
                seg.coeffY = dy / (t2 - t1);
            }
            segments[i] = seg;
        }

    }

    /**
     * Returns the x component only. Before the first segment it continues from the start point
     * along the starting x slope, with off negative; after the last segment it continues from the
     * end point.
     */
    @Override
    public double valueAt(double time) {
        double off, b;
        ArcSegment seg;
        if (time < segments[0].startTime) {
            off = time - segments[0].startTime;
            seg = segments[0];
            if (seg.linear) {
                b = seg.getLinearX(segments[0].startTime);
                return b + off * segments[0].coeffX;
            }
            seg.setPoint(segments[0].startTime);
            b = segments[0].getX();
            return b + off * segments[0].getDX();
        }

        if (time > segments[segments.length - 1].endTime) {
            // Here off holds the last end time, not a distance; the distance past the end is time
            // - off.
            off = segments[segments.length - 1].endTime;
            if (!segments[segments.length - 1].linear) {
                segments[segments.length - 1].setPoint(off);
                return segments[segments.length - 1].getX() + (time - off) * segments[segments.length - 1].getDX();
            }
            b = segments[segments.length - 1].getLinearX(off);
            return b + (time - off) * segments[segments.length - 1].coeffX;

        }
        // The first segment whose endTime is not below time wins, so a shared boundary time
        // belongs to the earlier segment.
        for (int i = 0; i < segments.length; i++) {
            seg = segments[i];
            if (time <= seg.endTime) {
                if (seg.linear) {
                    return seg.getLinearX(time);
                }
                seg.setPoint(time);
                return segments[i].getX();
            }
        }
        // Reached only when time is NaN, since every comparison above is then false.
        return Double.NaN;
    }

    /**
     * Uses the same segment search as valueAt but writes x into v[0] and y into v[1], so v needs
     * at least two entries.
     */
    @Override
    public void fillValues(double time, double[] v) {
        double off, b;
        ArcSegment seg;
        if (time < segments[0].startTime) {
            off = time - segments[0].startTime;
            seg = segments[0];
            if (seg.linear) {
                b = seg.getLinearX(segments[0].startTime);
                v[0] = b + off * segments[0].coeffX;
                b = segments[0].getLinearY(segments[0].startTime);
                v[1] = b + off * segments[0].coeffY;
                return;
            }
            seg.setPoint(segments[0].startTime);
            b = segments[0].getX();
            v[0] = b + off * segments[0].getDX();
            b = segments[0].getY();
            v[1] = b + off * segments[0].getDY();
            return;
        }

        if (time > segments[segments.length - 1].endTime) {
            off = segments[segments.length - 1].endTime;
            seg = segments[segments.length - 1];
            if (seg.linear) {
                b = seg.getLinearX(off);
                v[0] = b + (time - off) * segments[segments.length - 1].coeffX;
                b = seg.getLinearY(off);
                v[1] = b + (time - off) * segments[segments.length - 1].coeffY;
                return;
            }
            seg.setPoint(time);
            b = segments[segments.length - 1].getX();
            v[0] = b + (time - off) * segments[segments.length - 1].getDX();
            b = segments[segments.length - 1].getY();
            v[1] = b + (time - off) * segments[segments.length - 1].getDY();
            return;
        }
        for (int i = 0; i < segments.length; i++) {
            seg = segments[i];
            if (time <= seg.endTime) {
                if (seg.linear) {
                    v[0] = seg.getLinearX(time);
                    v[1] = segments[i].getLinearY(time);
                    return;
                }
                seg.setPoint(time);
                v[0] = segments[i].getX();
                v[1] = segments[i].getY();
                return;
            }
        }
    }

    /**
     * Float counterpart of fillValues for the same two components, with results narrowed to float.
     */
    @Override
    public void fillFloatValues(double x, float[] v) {
        double off, b;
        ArcSegment seg;

        if (x < segments[0].startTime) {
            off = x - segments[0].startTime;
            seg = segments[0];
            if (seg.linear) {
                b = seg.getLinearX(segments[0].startTime);
                v[0] = (float) (b + off * segments[0].coeffX);
                b = segments[0].getLinearY(segments[0].startTime);
                v[1] = (float) (b + off * segments[0].coeffY);
                return;
            }
            seg.setPoint(segments[0].startTime);
            b = segments[0].getX();
            v[0] = (float) (b + off * segments[0].getDX());
            b = segments[0].getY();
            v[1] = (float) (b + off * segments[0].getDY());
            return;
        }

        if (x > segments[segments.length - 1].endTime) {
            off = segments[segments.length - 1].endTime;
            seg = segments[segments.length - 1];
            if (seg.linear) {
                b = seg.getLinearX(off);
                v[0] = (float) (b + (x - off) * segments[segments.length - 1].coeffX);
                b = seg.getLinearY(off);
                v[1] = (float) (b + (x - off) * segments[segments.length - 1].coeffY);
                return;
            }
            seg.setPoint(x);
            v[0] = (float) segments[segments.length - 1].getX();
            v[1] = (float) segments[segments.length - 1].getY();
            return;
        }
        for (int i = 0; i < segments.length; i++) {
            seg = segments[i];
            if (x <= seg.endTime) {
                if (seg.linear) {
                    v[0] = (float) seg.getLinearX(x);
                    v[1] = (float) segments[i].getLinearY(x);
                    return;
                }
                seg.setPoint(x);
                v[0] = (float) segments[i].getX();
                v[1] = (float) segments[i].getY();
                return;
            }
        }
    }

    /**
     * Clamps time into the covered range first, so outside it the slope at the nearest end is
     * returned rather than extrapolated; only the x slope is reported.
     */
    @Override
    public double slopeAt(double time) {
        ArcSegment seg;
        if (time < segments[0].startTime) {
            time = segments[0].startTime;
        }
        if (time > segments[segments.length - 1].endTime) {
            time = segments[segments.length - 1].endTime;
        }

        for (int i = 0; i < segments.length; i++) {
            seg = segments[i];
            if (time <= seg.endTime) {
                if (seg.linear) {
                    return seg.coeffX;
                }
                seg.setPoint(time);
                return segments[i].getDX();
            }
        }
        return Double.NaN;
    }

    /**
     * Two-component form of slopeAt with the same clamping: v[0] gets the x slope and v[1] the y
     * slope.
     */
    @Override
    public void fillSlopes(double time, double[] v) {
        ArcSegment seg;
        if (time < segments[0].startTime) {
            time = segments[0].startTime;
        } else if (time > segments[segments.length - 1].endTime) {
            time = segments[segments.length - 1].endTime;
        }
        for (int i = 0; i < segments.length; i++) {
            seg = segments[i];
            if (time <= seg.endTime) {
                if (seg.linear) {
                    v[0] = seg.coeffX;
                    v[1] = seg.coeffY;
                    return;
                }
                seg.setPoint(time);
                v[0] = segments[i].getDX();
                v[1] = segments[i].getDY();
                return;
            }
        }
    }

    @Override
    public double[] getPositions() {
        return positions;
    }
}
