package com.calsatro.photox.utils.editor;

/**
 * A 3x3 matrix in row-major order, as android.graphics.Matrix.getValues gives it.
 */
public class Matrix3 {
    private float[] values;

    public Matrix3(float[] values) {
        this.values = values.clone();
    }

    /**
     * The adjugate divided by the determinant; a singular matrix gives non-finite values.
     */
    public Matrix3 inverseMatrix() {
        float a = values[0], b = values[1], c = values[2];
        float d = values[3], e = values[4], f = values[5];
        float g = values[6], h = values[7], i = values[8];
        float c0 = e * i - f * h, c1 = f * g - d * i, c2 = d * h - e * g;
        float det = a * c0 + b * c1 + c * c2;
        return new Matrix3(new float[]{
                c0 / det, (c * h - b * i) / det, (b * f - c * e) / det,
                c1 / det, (a * i - c * g) / det, (c * d - a * f) / det,
                c2 / det, (b * g - a * h) / det, (a * e - b * d) / det});
    }

    public float[] getValues() {
        return values.clone();
    }
}
