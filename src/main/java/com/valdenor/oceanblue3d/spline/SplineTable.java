package com.valdenor.oceanblue3d.spline;

/**
 * A swim path of the scenes: a Catmull-Rom spline through its table of points.
 */
public class SplineTable extends CatmullRomSpline {
}
