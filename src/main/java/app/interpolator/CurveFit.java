/*
 * Lets callers evaluate any curve kind through one type: a scalar value or slope at a time, every
 * dimension written into a caller-supplied double or float array, and the positions the curve
 * holds.
 */
package app.interpolator;

/**
 * Base of the interpolation curves (SplineCurve, ConstantCurve): the value and slope at a time,
 * every dimension at once, and the curve's time points.
 */
public abstract class CurveFit {

    public abstract double valueAt(double time);

    public abstract double slopeAt(double time);

    public abstract void fillValues(double time, double[] v);

    public abstract void fillSlopes(double time, double[] v);

    public abstract void fillFloatValues(double time, float[] v);

    public abstract double[] getPositions();
}
