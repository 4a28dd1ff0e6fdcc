/*
 * Re-lays out the selected window after its map sizes change, choosing the path by title prefix.
 * For a GAP window, side strips and name panels take the main map's sizes before the frame's own
 * layoutDesk runs. For a decomposition window, x positions c0..c4 are chained left to right from
 * widths and spacing, with a second band of maps below.
 */
package CalraVio;

import javax.swing.JInternalFrame;

/**
 * Lays the selected window out again after a zoom, a proximity map shown or hidden, or trees
 * added or removed: a GAP window through its own layoutDesk, after the sizes that follow the
 * main map and the name fonts; a decomposition (BW) window as BW_Performed places its maps.
 */
class SetBounds {
  CalraVio_2 adaptee;

  SetBounds(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  void Set() {
    JInternalFrame f = adaptee.desk.getSelectedFrame();
    if (f == null)
      return;
    // Any other window, and an empty desk, is left untouched.
    if (f.getTitle().startsWith("Generalized") || f.getTitle().startsWith("Categorical"))
      setGAP((GAPFrame) f);
    else if (f.getTitle().startsWith("Decomposition"))
      setBW((BWFrame) f);
  }

  private void setGAP(GAPFrame g) {
    GAPDisplay gap = g.getgap();
    DataFile file = adaptee.myfile[g.DATA_ID];
    // Side strips follow the main map's height (rows) or width (columns) so that their cells line
    // up.
    g.gapYd.r_height = g.gapYc.r_height = gap.r_height;
    g.gapXd.r_width = g.gapXc.r_width = gap.r_width;
    if (g.is_cGAP) {
      g.cgap.r_height = gap.r_height;
      g.cgapX.r_width = gap.r_width;
    }
    // Font size is pixels per row minus one, e.g. 300 px over 30 rows gives 9.
    g.gapRowName.setFontSize(g.gaprow.r_height / g.n_row - 1);
    g.gapRowName.setNameWidth((file.row_max_length - 1) * g.gapRowName.fontsize);
    g.gapRowName.setNameRatio((double) gap.r_height / g.n_row);
    g.gapColName.setFontSize(g.gapcol.r_height / g.n_col - 1);
    g.gapColName.setNameWidth((file.col_max_length - 1) * g.gapColName.fontsize);
    g.gapColName.setNameRatio((double) gap.r_width / g.n_col);
    g.layoutDesk();
    g.jP_desk.revalidate();
    g.jP_desk.repaint();
  }

  private void setBW(BWFrame b) {
    GAPDisplay R = b.gapR;
    int sx = b.start_x, sy = b.start_y, hs = b.hspace, vs = b.vspace, Yw = b.Y_width, h = R.r_height;
    b.gapRName.setFontSize(Math.min(18, h / b.no_obs - 1));
    // Integer division here, so the ratio is whole pixels per row.
    b.gapRName.setNameRatio(h / b.no_obs);
    // Each column starts after the previous one's width plus hspace, e.g. sx=10, NameWidth=50,
    // hs=5 gives c0=65.
    int c0 = sx + b.gapRName.NameWidth + hs, c1 = c0 + R.r_width + hs, c2 = c1 + b.gapeB.r_width + hs;
    // y2 starts the lower band, below the title row, the R map and two vertical gaps.
    int c3 = c2 + b.gapB.r_width + hs, c4 = c3 + b.gapeW.r_width + hs, y2 = sy + h + 2 * vs + Yw;
    b.gapRName.setBounds(sx, sy, b.gapRName.NameWidth, h);
    b.jL_R.setBounds(c0, sy, R.r_width, 20);
    R.setBounds(c0, sy + Yw, R.r_width, h);
    b.gapeB.setBounds(c1, sy + Yw, b.gapeB.r_width, b.gapeB.r_height);
    b.jL_B.setBounds(c2, sy, R.r_width, 20);
    // gapB sits half a gap left of c2, while gapsB takes c2 with the same size; gapW and gapsW
    // follow the same pattern.
    b.gapB.setBounds(c2 - hs + hs / 2, sy + Yw, b.gapB.r_width, b.gapB.r_height);
    b.gapeW.setBounds(c3, sy + Yw, b.gapeW.r_width, b.gapeW.r_height);
    b.jL_W.setBounds(c4, sy, R.r_width, 20);
    b.gapW.setBounds(c4 - hs + hs / 2, sy + Yw, b.gapW.r_width, b.gapW.r_height);
    b.gapsB.setBounds(c2, sy + Yw, b.gapB.r_width, b.gapB.r_height);
    b.gapsW.setBounds(c4, sy + Yw, b.gapW.r_width, b.gapW.r_height);
    b.jL_RI.setBounds(c0, y2, R.r_width, 20);
    b.gapRI.setBounds(c0, y2 + 20, b.gapRI.r_width, b.gapRI.r_height);
    b.jL_Z.setBounds(c2, y2, R.r_width, 20);
    b.gapZ.setBounds(c2, y2 + 20, b.gapZ.r_width, b.gapZ.r_height);
    b.jL_p.setBounds(c4, y2, R.r_width, 20);
    b.gapp.setBounds(c4, y2 + 20, b.gapp.r_width, b.gapp.r_height);
    // The preferred size must cover the rightmost and lowest maps; revalidate makes the container
    // pick it up.
    b.jP_desk.setPreferredSize(new java.awt.Dimension(c4 + b.gapW.r_width + 8 * hs, y2 + 20 + b.gapRI.r_height + vs));
    b.jP_desk.revalidate();
    b.jP_desk.repaint();
  }
}
