package CalraVio;

import java.util.Vector;

/** SCAFFOLD: to be written. */
class Dendrogram {
  char drawLocation = 'r';
  double ratio_Y;
  int DenWidth, DenHeight;
  int start_subject = -99, end_subject = -99, first_subject = -99, last_subject = -99;
  Vector<String> start_split = new Vector<String>();
  boolean isVerticalLine, isMouseOnTree;
  void calculatePositionY() { throw new UnsupportedOperationException("TODO"); }
  void calculatePositionX(int width) { throw new UnsupportedOperationException("TODO"); }
  void mouseSelect(int x, int y) { throw new UnsupportedOperationException("TODO"); }
  void setMouseLocation(int x, int y) { throw new UnsupportedOperationException("TODO"); }
  int getNodeID(int x, int y) { throw new UnsupportedOperationException("TODO"); }
  void flipSingle(int nodeID) { throw new UnsupportedOperationException("TODO"); }
  int[] getOrdering() { throw new UnsupportedOperationException("TODO"); }
}
