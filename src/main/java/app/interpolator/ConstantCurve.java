/*
 * A curve that gives the same vector at every input: values come back unchanged, slopes are zero,
 * and constantValue is its only position.
 */
package app.interpolator;


public final class ConstantCurve extends CurveFit {

    public double constantValue;
    /**
     * This must be set before use. Every fill copies values.length entries, so target arrays need
     * at least that many slots.
     */
    public double[] values;

    @Override
    public double valueAt(double v) {
        return values[0];
    }

    @Override
    public double slopeAt(double v) {

        return 0;
    }

    @Override
    public void fillValues(double x, double[] v) {
        System.arraycopy(values, 0, v, 0, values.length);
    }

    @Override
    public void fillSlopes(double x, double[] v) {
        for (int j = 0; j < values.length; j++) {
            v[j] = 0.0;
        }
    }

    @Override
    public void fillFloatValues(double x, float[] v) {
        for (int j = 0; j < values.length; j++) {
            v[j] = (float) values[j];
        }
    }

    @Override
    public double[] getPositions() {

        return new double[]{this.constantValue};
    }
}
