package CalraVio;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.Vector;

/**
 * A binary merge tree over n leaves, as DataProc builds it: leaves are the original indices
 * 0..n-1, internal node -k (k = 1..n-1) joins left[k] and right[k] at height[k], and -(n-1) is
 * the root. In tree space the leaves lie along y (ratio_Y pixels each, in leaf order) at x = 0
 * and the merge heights along x up to DenWidth. It keeps the selected subtree (start_subject ..
 * end_subject) and the cut line, whose clusters start_split lists by their first leaf.
 */
class Dendrogram {
  int n;
  int[] left, right;
  double[] height;
  char drawLocation = 'r';
  double ratio_Y;
  int DenWidth, DenHeight;
  int start_subject = -99, end_subject = -99, first_subject = -99, last_subject = -99;
  Vector<String> start_split = new Vector<String>();
  boolean isVerticalLine, isMouseOnTree;
  private int selected, mouseX;
  private double[] x, y;
  private int[] order, pos, lo, hi;

  Dendrogram(int n) {
    this.n = n;
    left = new int[n];
    right = new int[n];
    height = new double[n];
  }

  /** Leaves under node, left to right. */
  int[] leaves(int node) {
    int[] o = new int[node >= 0 ? 1 : n];
    int m = collect(node, o, 0);
    return java.util.Arrays.copyOf(o, m);
  }

  private int collect(int node, int[] o, int m) {
    if (node >= 0) {
      o[m] = node;
      return m + 1;
    }
    return collect(right[-node], o, collect(left[-node], o, m));
  }

  /** Current leaf order: display position -> original index. */
  int[] getOrdering() {
    return leaves(n > 1 ? -(n - 1) : 0);
  }

  /** Leaf positions and node y (middle of its children) from the leaf order and ratio_Y. */
  void calculatePositionY() {
    order = getOrdering();
    pos = new int[n];
    for (int i = 0; i < n; i++)
      pos[order[i]] = i;
    first_subject = order[0];
    last_subject = order[n - 1];
    y = new double[n];
    lo = new int[n];
    hi = new int[n];
    for (int k = 1; k < n; k++) { // a node's children were merged before it
      y[k] = (ny(left[k]) + ny(right[k])) / 2;
      lo[k] = Math.min(lo(left[k]), lo(right[k]));
      hi[k] = Math.max(hi(left[k]), hi(right[k]));
    }
  }

  /** Node x from its merge height (never below its children's), the highest at width - 2. */
  void calculatePositionX(int width) {
    x = new double[n];
    double[] h = new double[n];
    double max = 0;
    for (int k = 1; k < n; k++) {
      h[k] = Math.max(height[k], Math.max(left[k] < 0 ? h[-left[k]] : 0, right[k] < 0 ? h[-right[k]] : 0));
      max = Math.max(max, h[k]);
    }
    for (int k = 1; k < n; k++)
      x[k] = max > 0 ? (width - 2) * h[k] / max : 0;
  }

  private double nx(int node) { return node >= 0 ? 0 : x[-node]; }
  private double ny(int node) { return node >= 0 ? ratio_Y * (pos[node] + 0.5) : y[-node]; }
  private int lo(int node) { return node >= 0 ? pos[node] : lo[-node]; }
  private int hi(int node) { return node >= 0 ? pos[node] : hi[-node]; }

  /** Smallest subtree joined at or right of mx whose leaves span the leaf row at my; 0 if none. */
  private int enclosing(int mx, int my) {
    int p = (int) Math.floor(my / ratio_Y), best = 0;
    for (int k = 1; k < n; k++)
      if (x[k] >= mx && lo[k] <= p && p <= hi[k] && (best == 0 || x[k] < x[best]))
        best = k;
    return best;
  }

  /** Selects the subtree at the click: its first and last leaf, or -99 when none. */
  void mouseSelect(int mx, int my) {
    selected = enclosing(mx, my);
    start_subject = selected == 0 ? -99 : order[lo[selected]];
    end_subject = selected == 0 ? -99 : order[hi[selected]];
  }

  /** The internal node (negative) at the point, else the leaf in that row. */
  int getNodeID(int mx, int my) {
    int k = enclosing(mx, my);
    return k > 0 ? -k : order[Math.max(0, Math.min(n - 1, (int) Math.floor(my / ratio_Y)))];
  }

  /** Swaps the two children of an internal node and lays the leaves out again. */
  void flipSingle(int nodeID) {
    int k = -nodeID, t = left[k];
    left[k] = right[k];
    right[k] = t;
    calculatePositionY();
  }

  /** Moves the cut line to mx; with isVerticalLine, start_split gets each cluster's first leaf. */
  void setMouseLocation(int mx, int my) {
    mouseX = mx;
    start_split.clear();
    if (isVerticalLine)
      split(n > 1 ? -(n - 1) : 0);
  }

  private void split(int node) {
    if (node >= 0 || x[-node] < mouseX)
      start_split.add(String.valueOf(order[lo(node)]));
    else {
      split(left[-node]);
      split(right[-node]);
    }
  }

  /** Draws the tree in tree space, the selected subtree in red and the cut line in blue. */
  void draw(Graphics2D g) {
    if (x == null || y == null)
      return;
    for (int k = 1; k < n; k++) {
      boolean sel = start_subject != -99 && selected > 0 && lo[selected] <= lo[k] && hi[k] <= hi[selected];
      g.setColor(sel ? Color.red : Color.black);
      g.draw(new Line2D.Double(x[k], ny(left[k]), x[k], ny(right[k])));
      g.draw(new Line2D.Double(nx(left[k]), ny(left[k]), x[k], ny(left[k])));
      g.draw(new Line2D.Double(nx(right[k]), ny(right[k]), x[k], ny(right[k])));
    }
    if (isVerticalLine) {
      g.setColor(Color.blue);
      g.draw(new Line2D.Double(mouseX, 0, mouseX, ratio_Y * n));
    }
  }
}
