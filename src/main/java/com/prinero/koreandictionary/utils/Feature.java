package com.prinero.koreandictionary.utils;

import com.prinero.koreandictionary.data.models.Ink;
import com.prinero.koreandictionary.data.models.PointXY;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * This class contains the current sketch information and
 * turns it into the feature matrix used as model input.
 * <p>
 *
 */

public class Feature {

  /**
   * Each row describes one segment between kept points, with six features per row, so the output
   * shape is [1][200][6].
   */
  private static final int MAX_SEGMENTS = 200;
  private static final int FEATURES_PER_SEGMENT = 6;
  /**
   * Cosine of roughly 14 degrees. Turns smaller than that count as straight.
   */
  private static final double COSINE_THRESHOLD = 0.97;
  private List<float[]> strokes = new ArrayList<>();
  private double distanceThreshold = 0;

  public Feature() {

  }

  /**
   * Points are flattened to new arrays of [x, y, ink index], so normalizing never touches the Ink
   * objects. An empty list, or inks with no points, makes Collections.max throw
   * NoSuchElementException.
   */
  public float[][][] getData(List<Ink> inks) {
    strokes.clear();
    for (int i = 0; i < inks.size(); i++) {
      for (int j = 0; j < inks.get(i).getPoints().size(); j++) {
        PointXY point = inks.get(i).getPoints().get(j);
        float[] temp = new float[]{point.getX(), point.getY(), i};
        strokes.add(temp);
      }
    }

    List<Float> x_position = new ArrayList<>();
    List<Float> y_position = new ArrayList<>();
    for (int i = 0; i < strokes.size(); i++) {
      x_position.add(strokes.get(i)[0]);
      y_position.add(strokes.get(i)[1]);
    }

    double length = Math.max(Collections.max(x_position) - Collections.min(x_position),
      Collections.max(y_position) - Collections.min(y_position));
    // Squared, to match distance(). For example, a 300 x 200 bounding box gives length 300 and a
    // threshold of 900.
    distanceThreshold = Math.pow(length * 0.1, 2.0);

    return representationForRecognition();
  }


  /**
   * removingRedundantPoints is function eliminate redundant points
   *
   * @return void
   */
  private void removingRedundantPoints() {
    ArrayList<float[]> newStrokes = new ArrayList<>();
    int strokeID = 0;
    /* remove members at a distance*/
    for (int i = 0; i < strokes.size() - 1; i++) {
      // The first point of each stroke is always kept. This expects the stroke ids to run 0, 1, 2…
      // with no gaps.
      if (strokeID == strokes.get(i)[2]) {
        newStrokes.add(strokes.get(i));
        strokeID += 1;
        continue;
      }

      // The last point before the next stroke starts is always kept.
      if (strokeID == strokes.get(i + 1)[2]) {
        newStrokes.add(strokes.get(i));
        continue;
      }

      // distance() adds 1, so a point survives only when its squared gap plus 1 reaches the
      // threshold.
      if (distance(strokes.get(i), newStrokes.get(newStrokes.size() - 1)) < distanceThreshold) {
        continue;
      }

      newStrokes.add(strokes.get(i));
    }

    // The loop stops before the final point, so it is appended here.
    newStrokes.add(strokes.get(strokes.size() - 1));
    strokes = newStrokes;

    /* remove members at a angle */
    newStrokes = new ArrayList<>();
    strokeID = 0;
    for (int i = 0; i < strokes.size() - 1; i++) {
      if (strokeID == strokes.get(i)[2]) {
        newStrokes.add(strokes.get(i));
        strokeID += 1;
        continue;
      }

      if (strokeID == strokes.get(i + 1)[2]) {
        newStrokes.add(strokes.get(i));
        continue;
      }

      // Drops points on a nearly straight run. The value 2 returned for a zero-length segment also
      // exceeds the threshold, so repeated points are dropped.
      if (angleCosine(newStrokes.get(newStrokes.size() - 1),
        strokes.get(i),
        strokes.get(i + 1)) > COSINE_THRESHOLD) {
        continue;
      }
      newStrokes.add(strokes.get(i));
    }

    newStrokes.add(strokes.get(strokes.size() - 1));
    strokes = newStrokes;
  }

  /**
   * distance is function find squared distance to two position, plus one
   *
   * @return double
   */
  private double distance(float[] a, float[] b) {
    return Math.pow(a[0] - b[0], 2) + Math.pow(a[1] - b[1], 2) + 1;
  }

  /**
   * weightedMidpoint is function get weighted position midpoint to all point
   *
   * @return float[]
   */
  private float[] weightedMidpoint(float[] a, float[] b) {
    // For a = (0, 0) and b = (2, 0): distance is 5 and weight is 2.5, giving (5, 0, 5), which is
    // the midpoint (1, 0) scaled by 5.
    float weight = (float) (distance(a, b) / 2.0);
    return new float[]{(a[0] + b[0]) * weight, (a[1] + b[1]) * weight, weight * 2};

  }

  /**
   * centroid is function get centroid all point from sketch
   *
   * @return float[]
   */
  private float[] centroid() {

    float x = 0, y = 0;
    // m starts at 1 so the division never hits zero. A single point yields (0, 0).
    float m = 1;
    for (int i = 0; i < strokes.size() - 1; i++) {
      float[] p = weightedMidpoint(strokes.get(i), strokes.get(i + 1));
      m += p[2];
      x += p[0];
      y += p[1];
    }
    return new float[]{x / m, y / m};
  }

  /**
   * distance is function part of function scale
   *
   * @return float
   */
  private float distance(float[] a0, float[] a1, float center) {
    // (a² + ab + b²) / 3 is the mean squared x offset along a straight segment. It is weighted by
    // that segment's distance().
    return (float) (distance(a0, a1) * (Math.pow(a0[0] - center, 2.0)
      + Math.pow(a1[0] - center, 2.0) + (a0[0] - center) * (a1[0] - center)) / 3.0);
  }

  /**
   * scale is function get the spread of all point around the center
   *
   * @return float
   */
  private float scale(float center) {
    // Only the x spread is measured, and both axes are divided by it, which keeps the aspect
    // ratio. Starting at 1 keeps p / m defined.
    float p = 1, m = 1;
    for (int i = 0; i < strokes.size() - 1; i++) {
      p += distance(strokes.get(i), strokes.get(i + 1), center);
      m += distance(strokes.get(i), strokes.get(i + 1));
    }
    return (float) Math.sqrt(p / m);
  }

  /**
   * normalize is function translate all point to normalization
   */
  private void normalize() {
    float[] center = centroid();
    float mean_scale = scale(center[0]);
    for (int i = 0; i < strokes.size(); i++) {
      strokes.get(i)[0] = (strokes.get(i)[0] - center[0]) / mean_scale;
      strokes.get(i)[1] = (strokes.get(i)[1] - center[1]) / mean_scale;
    }
  }

  /**
   * angleCosine is function find cosine of the angle at pt1
   * between segments pt0-pt1 and pt1-pt2,
   * or 2 when one of the segments has zero length
   *
   * @return double
   */
  private double angleCosine(float[] pt0, float[] pt1, float[] pt2) {
    float dx2 = pt2[0] - pt1[0];
    float dx1 = pt1[0] - pt0[0];
    float dy2 = pt2[1] - pt1[1];
    float dy1 = pt1[1] - pt0[1];
    float divisor = (float) Math.sqrt(Math.pow(dx1, 2.0) + Math.pow(dy1, 2))
      * (float) Math.sqrt(Math.pow(dx2, 2.0) + Math.pow(dy2, 2.0));
    if (divisor == 0) {
      return 2;
    }
    return (dx2 * dx1 + dy2 * dy1) / divisor;
  }

  /**
   * representationForRecognition is function process points into
   * the feature matrix for the model.
   *
   * @return float[][][]
   */
  public float[][][] representationForRecognition() {
    removingRedundantPoints();
    normalize();
    float[][][] result = new float[1][MAX_SEGMENTS][FEATURES_PER_SEGMENT];
    // Each segment fills one row in order. Rows past the last segment stay zero.
    if (strokes.size() - 1 < MAX_SEGMENTS) {
      for (int i = 0; i < strokes.size() - 1; i++) {
        result[0][i] = toFeature(strokes.get(i), strokes.get(i + 1));
      }
    } else {
      int offset = strokes.size() - 1 - MAX_SEGMENTS;
      for (int i = 0; i < MAX_SEGMENTS; i++) {
        result[0][i] = toFeature(strokes.get(i + offset), strokes.get(i + offset + 1));
      }
    }
    return result;
  }

  /**
   * toFeature is function build the feature row for the segment
   * between two points.
   *
   * @return float[]
   */
  private float[] toFeature(float[] a1, float[] a2) {
    // The last two values are pen flags: [0, 1] within a stroke, and [1, 0] when the segment jumps
    // to the next stroke.
    return new float[]{a1[0], a1[1], a2[0] - a1[0], a2[1] - a1[1],
      a2[2] == a1[2] ? (float) 0.0 : (float) 1.0,
      a2[2] == a1[2] ? (float) 1.0 : (float) 0.0
    };
  }

}
