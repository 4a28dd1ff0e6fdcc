/*
 * Draws a three-axis diagram with red, green and blue ball images, and lets the user reorder and
 * sign-flip the three colour components held in the selected GAPFrame's albxx and albcat tables.
 * paintComponent rebuilds the axis outline from createAxes, whose arrowhead directions follow the
 * flags xcorr, ycorr and zcorr, and draws each ball at its stored position. RGBMouseListener
 * handles two gestures. Clicking an arrowhead toggles that axis's flag and negates the matching
 * column. Pressing on one ball and releasing over another swaps their slots, positions and data
 * columns. Both gestures then rebuild the frame's images and per-cell colours from albcat, which
 * changeRGBColor does for swaps.
 */
package CalraVio;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.GeneralPath;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Keeps only the diagram's own state: which axis is flipped, where each ball is drawn, which slot
 * it holds and which ball is being dragged. The data it changes belongs to whichever GAPFrame is
 * selected when an event arrives, and each handler looks that frame up again.
 */
class RGBCubeDisplay extends JPanel {
  /**
   * Gives access to the desk whose selected frame each mouse handler and changeRGBColor reads and
   * writes; the constructor stores it and nothing here replaces it.
   */
  CalraVio_2 adaptee;
  /**
   * Outline of the axes and arrowheads; the constructor builds it once and paintComponent rebuilds
   * it on every paint, so arrow directions follow the current flags.
   */
  Shape mAxes;
  double w = 180.0, h = 180.0;
  /**
   * Arrowhead leg length in pixels. It also sizes the click boxes in mouseClicked, so the drawn
   * heads and their hit areas change together. The z head uses it plus 2, that is 10 pixels.
   */
  int mArrowLength = 8;
  Toolkit tk;

  /**
   * Filled in by paintComponent and drawn at the red, green and blue positions below.
   */
  Image rball, gball, bball;
  /**
   * Set to 1 by mousePressed for the ball under the pointer and reset to 0 by mouseReleased; the
   * else-if chain in mousePressed sets at most one per press.
   */
  int rball_sel = 0, gball_sel = 0, bball_sel = 0;
  /**
   * Slot each ball holds: 1, 2 or 3, which pairs it with data column 1, 2 or 3 and with xcorr,
   * ycorr or zcorr. They start as 1, 2 and 3 and are only swapped two at a time, so they always
   * stay a permutation of 1 to 3.
   */
  int rball_pos = 1, gball_pos = 2, bball_pos = 3;
  /**
   * Top-left pixel of each ball image, which is also the corner of that ball's hit square. These
   * are swapped in pairs along with the slots.
   */
  int rx, ry, gx, gy, bx, by;

  /**
   * Sign flags for slots 1, 2 and 3. At 0, the arrowhead points away from the origin; at 1, it
   * points back. Each click on a head toggles its flag and negates column 1, 2 or 3 of albxx and
   * albcat. A flag of 1 therefore marks that column as negated relative to its state when the flag
   * was 0.
   */
  int xcorr = 0, ycorr = 0, zcorr = 0;

  /**
   * Registers a MouseListener for click, press and release but no motion listener, so a ball does
   * not follow the pointer while dragged; the swap happens only on release.
   */
  public RGBCubeDisplay(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
    this.setBackground(Color.white);
    addMouseListener(new RGBMouseListener());

    // Each ball starts near the outer end of its axis. Red sits at (145,100) by the x tip at
    // (182,112), green at (60,14) by the y tip at (72,2), and blue at (15,145) by the z tip at
    // (6,178). This matches slots 1, 2 and 3.
    rx = 145;
    ry = 100;
    gx = 60;
    gy = 14;
    bx = 15;
    by = 145;
    mAxes = createAxes();
  }

  /**
   * Draws in fixed pixel coordinates and never reads the panel size, so the diagram stays at the
   * top-left whatever size the panel has.
   */
  public void paintComponent(Graphics g) {
    // Fills the white background set in the constructor first, so a ball that has moved leaves no
    // copy at its old spot.
    super.paintComponent(g);

    Graphics2D g2 = (Graphics2D) g;
    g2.setPaint(Color.BLACK);
    g2.setStroke(new BasicStroke(1.0f));

    // Rebuilt here rather than reused because mouseClicked changes the flags and then only calls
    // repaint, relying on this step to redraw the heads.
    mAxes = createAxes();
    g2.draw(mAxes);

    tk = Toolkit.getDefaultToolkit();
    // These paths resolve relative to CalraVio_2's package, so the images folder must sit
    // there. The images are fetched again on each paint.
    URL red_ball = CalraVio_2.class.getResource("images/redball.gif");
    URL green_ball = CalraVio_2.class.getResource("images/greenball.gif");
    URL blue_ball = CalraVio_2.class.getResource("images/blueball.gif");
    rball = tk.getImage(red_ball);
    gball = tk.getImage(green_ball);
    bball = tk.getImage(blue_ball);

    // Balls are drawn after the axes, so they cover the lines where they overlap.
    g2.drawImage(rball, rx, ry, null);
    g2.drawImage(gball, gx, gy, null);
    g2.drawImage(bball, bx, by, null);
  }

  /**
   * Builds three axes from a shared origin at (72,112): up to (72,2), right to (182,112) and
   * diagonally down-left to (6,178). Each arrowhead is two strokes, chosen by its flag. The
   * bounding box of each head matches the click box that mouseClicked tests for that axis.
   */
  protected Shape createAxes() {
    GeneralPath path = new GeneralPath();
    path.moveTo(72, 112);
    path.lineTo(72, 2);

    path.moveTo(72, 112);
    path.lineTo(182, 112);

    path.moveTo(72, 112);
    path.lineTo(6, 178);

    // ++ Y
    if (ycorr == 0) {
      // With flag 0, the apex is at the tip (72,2) and the legs run to (64,10) and (80,10). With
      // flag 1, the apex moves to (72,10) and the legs end at (64,2) and (80,2), which reverses
      // the head. Both forms fit the box x 64..80, y 2..10.
      path.moveTo(72, 2);
      path.lineTo(72 - mArrowLength, 2 + mArrowLength);

      path.moveTo(72, 2);
      path.lineTo(72 + mArrowLength, 2 + mArrowLength);
    } else {
      path.moveTo(72, 2 + mArrowLength);
      path.lineTo(72 - mArrowLength, 2);

      path.moveTo(72, 2 + mArrowLength);
      path.lineTo(72 + mArrowLength, 2);
    }

    // ++ X
    if (xcorr == 0) {
      // With flag 0, the apex is at (182,112) and the legs run back to (174,104) and (174,120).
      // With flag 1, the apex is at (174,112) and the legs run to (182,104) and (182,120). Both
      // fit x 174..182, y 104..120.
      path.moveTo(182, 112);
      path.lineTo(182 - mArrowLength, 112 - mArrowLength);

      path.moveTo(182, 112);
      path.lineTo(182 - mArrowLength, 112 + mArrowLength);
    } else {
      path.moveTo(182 - mArrowLength, 112);
      path.lineTo(182, 112 - mArrowLength);

      path.moveTo(182 - mArrowLength, 112);
      path.lineTo(182, 112 + mArrowLength);
    }

    // ++ Z
    if (zcorr == 0) {
      // With a leg of mArrowLength+2 = 10 pixels: flag 0 puts the apex at (6,178) with legs to
      // (16,178) and (6,168); flag 1 puts the apex at (16,168) with legs to (16,178) and (6,168).
      // Both fit x 6..16, y 168..178.
      path.moveTo(6, 178);
      path.lineTo(6 + mArrowLength + 2, 178);

      path.moveTo(6, 178);
      path.lineTo(6, 178 - mArrowLength - 2);
    } else {
      path.moveTo(6 + mArrowLength + 2, 178 - mArrowLength - 2);
      path.lineTo(6 + mArrowLength + 2, 178);

      path.moveTo(6 + mArrowLength + 2, 178 - mArrowLength - 2);
      path.lineTo(6, 178 - mArrowLength - 2);
    }

    return path;
  }

  /**
   * Reads and changes the selected frame's tables directly, so the frame selected when an event
   * arrives must be a GAPFrame with its tables filled in.
   */
  class RGBMouseListener extends MouseAdapter {
    /**
     * Tests the three arrowhead boxes in x, y, z order and acts on the first hit, then returns.
     * The boxes do not overlap, so at most one can match; a click anywhere else changes nothing.
     */
    public void mouseClicked(MouseEvent e) {
      GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
      int i, j, k;
      int tempx = e.getX(), tempy = e.getY();
      // This is the x head box, x 174..182 and y 104..120, with inclusive bounds.
      if (tempx >= 182 - mArrowLength && tempx <= 182 && tempy >= 112 - mArrowLength && tempy <= 112 + mArrowLength) {
        // Both branches negate column 1 the same way, so two clicks restore the original signs;
        // only the stored flag differs, and createAxes uses it to pick the head direction. Every
        // albxx row 1..n_row and every albcat entry 1..n_cat is flipped; for example, 0.3 becomes
        // -0.3.
        if (xcorr == 0) {
          xcorr = 1;
          for (i = 1; i <= gapIF.n_row; i++)
            gapIF.albxx[i][1] = -gapIF.albxx[i][1];
          for (i = 1; i <= gapIF.n_cat; i++)
            gapIF.albcat[i][1] = -gapIF.albcat[i][1];
        } else {
          xcorr = 0;
          for (i = 1; i <= gapIF.n_row; i++)
            gapIF.albxx[i][1] = -gapIF.albxx[i][1];
          for (i = 1; i <= gapIF.n_cat; i++)
            gapIF.albcat[i][1] = -gapIF.albcat[i][1];
        }
        // Recolours the frame's albxx and albcat images from the changed tables. Unlike
        // changeRGBColor, this path neither calls initcolorprocess nor passes maxr, maxg and maxb
        // to the name renderers.
        gapIF.cgap.ChangeColor_albxx(gapIF.cGAPimage);
        gapIF.cgapX.ChangeColor_albcat(gapIF.cGAPXimage);
        // Rebuilds every cell's colour from albcat. Column j's categories sit in cat_list from
        // catmap[j-1]+1 to catmap[j-1]+hml_acat[j-1], and the inner loop stops at the first entry
        // equal to the cell value. Example: with catmap[0]=0, hml_acat[0]=3, cat_list[1..3] = 5,
        // 7, 9 and data[i][1] = 7, k is 2 and ptc is 2, so the cell takes albcat[2][1..3].
        for (i = 1; i <= gapIF.n_row; i++) {
          for (j = 1; j <= gapIF.n_col; j++) {
            for (k = 1; k <= gapIF.hml_acat[j - 1]; k++) {
              if (gapIF.cat_list[gapIF.catmap[j - 1] + k] == gapIF.data[i][j])
                break;
            }
            // A value of -1 marks a missing cell, which gets 0 in all three components, and its
            // search result k goes unused. Every other value is expected to appear in its column's
            // slice of cat_list.
            if (gapIF.data[i][j] != -1) {
              int ptc = gapIF.catmap[j - 1] + k;
              gapIF.cGAP_rawdata_color_R[i][j] = gapIF.albcat[ptc][1];
              gapIF.cGAP_rawdata_color_G[i][j] = gapIF.albcat[ptc][2];
              gapIF.cGAP_rawdata_color_B[i][j] = gapIF.albcat[ptc][3];
            } else {
              gapIF.cGAP_rawdata_color_R[i][j] = 0;
              gapIF.cGAP_rawdata_color_G[i][j] = 0;
              gapIF.cGAP_rawdata_color_B[i][j] = 0;
            }
          }
        }
        // The main image is recoloured with its current colour_id only after the per-cell arrays
        // are filled.
        gapIF.gap.ChangeColor(gapIF.GAPimage, gapIF.gap.color_id);

        // Repaints the frame and this panel, so the flipped head shows. The scene graph is redrawn
        // only when that optional view exists.
        gapIF.repaint();
        repaint();
        if (gapIF.settingD_star != null)
          gapIF.settingD_star.ReDrawSceneGraph();
        return;
      }

      // This is the y head box, x 64..80 and y 2..10; the same steps as the x branch follow,
      // applied to column 2 and ycorr.
      if (tempx >= 72 - mArrowLength && tempx <= 72 + mArrowLength && tempy >= 2 && tempy <= 2 + mArrowLength) {
        // As with x, both branches negate column 2 identically, and only the flag value decides
        // which way the head is drawn.
        if (ycorr == 0) {
          ycorr = 1;
          for (i = 1; i <= gapIF.n_row; i++)
            gapIF.albxx[i][2] = -gapIF.albxx[i][2];
          for (i = 1; i <= gapIF.n_cat; i++)
            gapIF.albcat[i][2] = -gapIF.albcat[i][2];

        } else {
          ycorr = 0;
          for (i = 1; i <= gapIF.n_row; i++)
            gapIF.albxx[i][2] = -gapIF.albxx[i][2];
          for (i = 1; i <= gapIF.n_cat; i++)
            gapIF.albcat[i][2] = -gapIF.albcat[i][2];
        }
        // Recolours in the same order as the x branch: the albxx and albcat images first, then the
        // per-cell colours, then the main image.
        gapIF.cgap.ChangeColor_albxx(gapIF.cGAPimage);
        gapIF.cgapX.ChangeColor_albcat(gapIF.cGAPXimage);
        for (i = 1; i <= gapIF.n_row; i++) {
          for (j = 1; j <= gapIF.n_col; j++) {
            for (k = 1; k <= gapIF.hml_acat[j - 1]; k++) {
              if (gapIF.cat_list[gapIF.catmap[j - 1] + k] == gapIF.data[i][j]) {
                break;
              }
            }
            if (gapIF.data[i][j] != -1) {
              int ptc = gapIF.catmap[j - 1] + k;
              gapIF.cGAP_rawdata_color_R[i][j] = gapIF.albcat[ptc][1];
              gapIF.cGAP_rawdata_color_G[i][j] = gapIF.albcat[ptc][2];
              gapIF.cGAP_rawdata_color_B[i][j] = gapIF.albcat[ptc][3];
            } else {
              gapIF.cGAP_rawdata_color_R[i][j] = 0;
              gapIF.cGAP_rawdata_color_G[i][j] = 0;
              gapIF.cGAP_rawdata_color_B[i][j] = 0;
            }
          }
        }
        gapIF.gap.ChangeColor(gapIF.GAPimage, gapIF.gap.color_id);
        gapIF.repaint();
        repaint();
        if (gapIF.settingD_star != null)
          gapIF.settingD_star.ReDrawSceneGraph();

        return;
      }

      // This is the z head box, x 6..16 and y 168..178, sized by the 10-pixel z leg; the steps act
      // on column 3 and zcorr.
      if (tempx >= 6 && tempx <= 6 + mArrowLength + 2 && tempy >= 178 - mArrowLength - 2 && tempy <= 178) {
        // Both branches negate column 3 the same way; zcorr alone records which way the z head now
        // points.
        if (zcorr == 0) {
          zcorr = 1;
          for (i = 1; i <= gapIF.n_row; i++)
            gapIF.albxx[i][3] = -gapIF.albxx[i][3];
          for (i = 1; i <= gapIF.n_cat; i++)
            gapIF.albcat[i][3] = -gapIF.albcat[i][3];
        } else {
          zcorr = 0;
          for (i = 1; i <= gapIF.n_row; i++)
            gapIF.albxx[i][3] = -gapIF.albxx[i][3];
          for (i = 1; i <= gapIF.n_cat; i++)
            gapIF.albcat[i][3] = -gapIF.albcat[i][3];
        }
        // Recolours in the same sequence as the other two head clicks.
        gapIF.cgap.ChangeColor_albxx(gapIF.cGAPimage);
        gapIF.cgapX.ChangeColor_albcat(gapIF.cGAPXimage);
        for (i = 1; i <= gapIF.n_row; i++) {
          for (j = 1; j <= gapIF.n_col; j++) {
            for (k = 1; k <= gapIF.hml_acat[j - 1]; k++) {
              if (gapIF.cat_list[gapIF.catmap[j - 1] + k] == gapIF.data[i][j]) {
                break;
              }
            }
            if (gapIF.data[i][j] != -1) {
              int ptc = gapIF.catmap[j - 1] + k;
              gapIF.cGAP_rawdata_color_R[i][j] = gapIF.albcat[ptc][1];
              gapIF.cGAP_rawdata_color_G[i][j] = gapIF.albcat[ptc][2];
              gapIF.cGAP_rawdata_color_B[i][j] = gapIF.albcat[ptc][3];
            } else {
              gapIF.cGAP_rawdata_color_R[i][j] = 0;
              gapIF.cGAP_rawdata_color_G[i][j] = 0;
              gapIF.cGAP_rawdata_color_B[i][j] = 0;
            }
          }
        }
        gapIF.gap.ChangeColor(gapIF.GAPimage, gapIF.gap.color_id);

        gapIF.repaint();
        repaint();
        if (gapIF.settingD_star != null)
          gapIF.settingD_star.ReDrawSceneGraph();
        return;
      }
    }

    /**
     * Hit-tests each ball's square in red, green, blue order. The bounds are inclusive, from x to
     * x+25, which makes each square 26 pixels wide. Only the first hit is selected, so red wins
     * where squares overlap. A press outside all squares selects nothing, and the later release
     * does nothing.
     */
    public void mousePressed(MouseEvent e) {
      int tempx = e.getX(), tempy = e.getY();

      if (tempx >= rx && tempx <= rx + 25 && tempy >= ry && tempy <= ry + 25) {
        rball_sel = 1;
      }

      else if (tempx >= gx && tempx <= gx + 25 && tempy >= gy && tempy <= gy + 25) {
        gball_sel = 1;
      }

      else if (tempx >= bx && tempx <= bx + 25 && tempy >= by && tempy <= by + 25) {
        bball_sel = 1;
      }
    }

    /**
     * Completes a drag. If the selected ball is released over another ball's square, the two balls
     * trade slots, screen positions and data columns, then colours are rebuilt. A release anywhere
     * else, including on the ball's own square, only clears the selection.
     */
    public void mouseReleased(MouseEvent e) {
      GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
      // tempx and tempy first hold the release point for the hit tests and are then reused as swap
      // temporaries. Only one selection block can act per release, so no later test reads the
      // overwritten values.
      int i, tempx = e.getX(), tempy = e.getY();
      double tempd;

      if (rball_sel == 1) {
        // Red's drop is checked against green's square first, then blue's, so green wins if the
        // release point lies in both.
        if (tempx >= gx && tempx <= gx + 25 && tempy >= gy && tempy <= gy + 25) // r
                                                                                // <=>
                                                                                // g
        {
          // Swaps the two slots; for example, red 1 and green 2 become red 2 and green 1.
          tempx = rball_pos;
          rball_pos = gball_pos;
          gball_pos = tempx;

          // Swaps the screen positions, so on the next paint each ball is drawn where the other
          // was.
          tempx = rx;
          tempy = ry;
          rx = gx;
          ry = gy;
          gx = tempx;
          gy = tempy;

          // Swaps columns 1 and 2 for every albxx row and every albcat entry, so the data follows
          // the balls' exchange.
          for (i = 1; i <= gapIF.n_row; i++) {
            tempd = gapIF.albxx[i][1];
            gapIF.albxx[i][1] = gapIF.albxx[i][2];
            gapIF.albxx[i][2] = tempd;
          }
          for (i = 1; i <= gapIF.n_cat; i++) {
            tempd = gapIF.albcat[i][1];
            gapIF.albcat[i][1] = gapIF.albcat[i][2];
            gapIF.albcat[i][2] = tempd;
          }
          // The nested tests find the pair of slots the two balls now hold: 1-2, 1-3 or 2-3. If
          // the flags for that pair differ, both columns of the pair are negated. Example with
          // xcorr=1, ycorr=0, original a=0.4 shown as -0.4 in column 1, and b=0.7 in column 2. The
          // swap gives column 1 = 0.7 and column 2 = -0.4. Negating gives -0.7 and 0.4, so the
          // flipped axis again holds a negated value. Equal flags need no change.
          if (rball_pos == 1) { // R => red
            if (gball_pos == 2) { // G => green
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (gball_pos == 3) { // B => blue
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (rball_pos == 2) { // G => green
            if (gball_pos == 1) { // R => red
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (gball_pos == 3) { // B => blue
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (rball_pos == 3) { // B => blue
            if (gball_pos == 1) { // R => red
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            } else if (gball_pos == 2) { // G => green
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          }
          // changeRGBColor recolours the frame, and this panel repaints itself because
          // changeRGBColor does not. The scene graph is redrawn only if it exists.
          changeRGBColor();
          repaint();
          if (gapIF.settingD_star != null)
            gapIF.settingD_star.ReDrawSceneGraph();
        }

        else if (tempx >= bx && tempx <= bx + 25 && tempy >= by && tempy <= by + 25) // r
                                                                                     // <=>
                                                                                     // b
        {
          // Red dropped on blue follows the same steps: the slots and positions swap, and columns
          // 1 and 3 trade places.
          tempx = rball_pos;
          rball_pos = bball_pos;
          bball_pos = tempx;

          tempx = rx;
          tempy = ry;
          rx = bx;
          ry = by;
          bx = tempx;
          by = tempy;

          for (i = 1; i <= gapIF.n_row; i++) {
            tempd = gapIF.albxx[i][1];
            gapIF.albxx[i][1] = gapIF.albxx[i][3];
            gapIF.albxx[i][3] = tempd;
          }
          for (i = 1; i <= gapIF.n_cat; i++) {
            tempd = gapIF.albcat[i][1];
            gapIF.albcat[i][1] = gapIF.albcat[i][3];
            gapIF.albcat[i][3] = tempd;
          }
          // The sign step here reads rball_pos and bball_pos. The pair of slots they now hold
          // decides which two flags are compared and which two columns are negated.
          if (rball_pos == 1) { // R => red
            if (bball_pos == 2) { // G => green
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (bball_pos == 3) { // B => blue
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (rball_pos == 2) { // G => green
            if (bball_pos == 1) { // R => red
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (bball_pos == 3) { // B => blue
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (rball_pos == 3) { // B => blue
            if (bball_pos == 1) { // R => red
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            } else if (bball_pos == 2) { // G => green
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          }
          changeRGBColor();
          repaint();
          if (gapIF.settingD_star != null)
            gapIF.settingD_star.ReDrawSceneGraph();
        }
        // Cleared whether or not a swap happened, so a later release without a new press does
        // nothing.
        rball_sel = 0;
      }

      // Tested separately from the red block rather than as an else. mousePressed sets at most one
      // flag, so at most one of the three blocks acts on a release.
      if (gball_sel == 1) {
        // Green dropped on red is checked before green dropped on blue.
        if (tempx >= rx && tempx <= rx + 25 && tempy >= ry && tempy <= ry + 25) // g
                                                                                // <=>
                                                                                // r
        {
          // Same exchange as red onto green, seen from green's side: the slots, positions and
          // columns 1 and 2 all swap.
          tempx = gball_pos;
          gball_pos = rball_pos;
          rball_pos = tempx;

          tempx = gx;
          tempy = gy;
          gx = rx;
          gy = ry;
          rx = tempx;
          ry = tempy;

          for (i = 1; i <= gapIF.n_row; i++) {
            tempd = gapIF.albxx[i][2];
            gapIF.albxx[i][2] = gapIF.albxx[i][1];
            gapIF.albxx[i][1] = tempd;
          }
          for (i = 1; i <= gapIF.n_cat; i++) {
            tempd = gapIF.albcat[i][2];
            gapIF.albcat[i][2] = gapIF.albcat[i][1];
            gapIF.albcat[i][1] = tempd;
          }
          // Same sign step as the other swaps, keyed on the new slots of red and green.
          if (rball_pos == 1) { // R => red
            if (gball_pos == 2) { // G => green
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (gball_pos == 3) { // B => blue
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (rball_pos == 2) { // G => green
            if (gball_pos == 1) { // R => red
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (gball_pos == 3) { // B => blue
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (rball_pos == 3) { // B => blue
            if (gball_pos == 1) { // R => red
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            } else if (gball_pos == 2) { // G => green
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          }
          // Recolour, repaint this panel, and redraw the scene graph if present.
          changeRGBColor();
          repaint();
          if (gapIF.settingD_star != null)
            gapIF.settingD_star.ReDrawSceneGraph();
        }

        else if (tempx >= bx && tempx <= bx + 25 && tempy >= by && tempy <= by + 25) // g
                                                                                     // <=>
                                                                                     // b
        {
          // Green dropped on blue swaps their slots and positions, and columns 2 and 3 trade
          // places.
          tempx = gball_pos;
          gball_pos = bball_pos;
          bball_pos = tempx;

          tempx = gx;
          tempy = gy;
          gx = bx;
          gy = by;
          bx = tempx;
          by = tempy;

          for (i = 1; i <= gapIF.n_row; i++) {
            tempd = gapIF.albxx[i][2];
            gapIF.albxx[i][2] = gapIF.albxx[i][3];
            gapIF.albxx[i][3] = tempd;
          }
          for (i = 1; i <= gapIF.n_cat; i++) {
            tempd = gapIF.albcat[i][2];
            gapIF.albcat[i][2] = gapIF.albcat[i][3];
            gapIF.albcat[i][3] = tempd;
          }
          // The sign step is keyed on green's and blue's new slots; when the paired flags differ,
          // both columns of that pair are negated.
          if (gball_pos == 1) { // R => red
            if (bball_pos == 2) { // G => green
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (bball_pos == 3) { // B => blue
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (gball_pos == 2) { // G => green
            if (bball_pos == 1) { // R => red
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (bball_pos == 3) { // B => blue
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (gball_pos == 3) { // B => blue
            if (bball_pos == 1) { // R => red
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            } else if (bball_pos == 2) { // G => green
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          }
          // Same follow-up as the other swaps.
          changeRGBColor();
          repaint();
          if (gapIF.settingD_star != null)
            gapIF.settingD_star.ReDrawSceneGraph();
        }
        // Cleared whether or not a swap happened.
        gball_sel = 0;
      }

      // Blue's drop is checked against green's square before red's.
      if (bball_sel == 1) {
        if (tempx >= gx && tempx <= gx + 25 && tempy >= gy && tempy <= gy + 25) // b
                                                                                // <=>
                                                                                // g
        {
          // Blue dropped on green swaps their slots and positions, and columns 3 and 2 trade
          // places.
          tempx = bball_pos;
          bball_pos = gball_pos;
          gball_pos = tempx;

          tempx = bx;
          tempy = by;
          bx = gx;
          by = gy;
          gx = tempx;
          gy = tempy;

          for (i = 1; i <= gapIF.n_row; i++) {
            tempd = gapIF.albxx[i][3];
            gapIF.albxx[i][3] = gapIF.albxx[i][2];
            gapIF.albxx[i][2] = tempd;
          }
          for (i = 1; i <= gapIF.n_cat; i++) {
            tempd = gapIF.albcat[i][3];
            gapIF.albcat[i][3] = gapIF.albcat[i][2];
            gapIF.albcat[i][2] = tempd;
          }
          // The sign step is keyed on green's and blue's new slots and compares the flags of the
          // slot pair they hold.
          if (gball_pos == 1) { // R => red
            if (bball_pos == 2) { // G => green
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (bball_pos == 3) { // B => blue
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (gball_pos == 2) { // G => green
            if (bball_pos == 1) { // R => red
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (bball_pos == 3) { // B => blue
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (gball_pos == 3) { // B => blue
            if (bball_pos == 1) { // R => red
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            } else if (bball_pos == 2) { // G => green
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          }
          changeRGBColor();
          repaint();
          if (gapIF.settingD_star != null)
            gapIF.settingD_star.ReDrawSceneGraph();
        }

        else if (tempx >= rx && tempx <= rx + 25 && tempy >= ry && tempy <= ry + 25) // b
                                                                                     // <=>
                                                                                     // r
        {
          // Blue dropped on red swaps their slots and positions, and columns 3 and 1 trade places.
          tempx = bball_pos;
          bball_pos = rball_pos;
          rball_pos = tempx;

          tempx = bx;
          tempy = by;
          bx = rx;
          by = ry;
          rx = tempx;
          ry = tempy;

          for (i = 1; i <= gapIF.n_row; i++) {
            tempd = gapIF.albxx[i][3];
            gapIF.albxx[i][3] = gapIF.albxx[i][1];
            gapIF.albxx[i][1] = tempd;
          }
          for (i = 1; i <= gapIF.n_cat; i++) {
            tempd = gapIF.albcat[i][3];
            gapIF.albcat[i][3] = gapIF.albcat[i][1];
            gapIF.albcat[i][1] = tempd;
          }
          // The sign step is keyed on red's and blue's new slots and compares the flags of the
          // slot pair they hold.
          if (rball_pos == 1) { // R => red
            if (bball_pos == 2) { // G => green
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (bball_pos == 3) { // B => blue
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (rball_pos == 2) { // G => green
            if (bball_pos == 1) { // R => red
              if (xcorr != ycorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                }
              }
            } else if (bball_pos == 3) { // B => blue
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          } else if (rball_pos == 3) { // B => blue
            if (bball_pos == 1) { // R => red
              if (xcorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][1] = -gapIF.albxx[i][1];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][1] = -gapIF.albcat[i][1];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            } else if (bball_pos == 2) { // G => green
              if (ycorr != zcorr) {
                for (i = 1; i <= gapIF.n_row; i++) {
                  gapIF.albxx[i][2] = -gapIF.albxx[i][2];
                  gapIF.albxx[i][3] = -gapIF.albxx[i][3];
                }
                for (i = 1; i <= gapIF.n_cat; i++) {
                  gapIF.albcat[i][2] = -gapIF.albcat[i][2];
                  gapIF.albcat[i][3] = -gapIF.albcat[i][3];
                }
              }
            }
          }
          changeRGBColor();
          repaint();
          if (gapIF.settingD_star != null)
            gapIF.settingD_star.ReDrawSceneGraph();
        }
        // Cleared whether or not a swap happened.
        bball_sel = 0;
      }

    }
  }

  /**
   * Fully recolours the selected frame after a ball swap. It resets the colour process, recolours
   * the albxx and albcat images, and rebuilds per-cell colours with the same category lookup as
   * mouseClicked. It then recolours the main image and passes maxr, maxg and maxb to both name
   * renderers. It repaints the frame but not this panel, so callers repaint the panel themselves.
   */
  public void changeRGBColor() {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    gapIF.cgap.initcolorprocess();
    gapIF.cgap.ChangeColor_albxx(gapIF.cGAPimage);
    gapIF.cgapX.ChangeColor_albcat(gapIF.cGAPXimage);
    for (int i = 1; i <= gapIF.n_row; i++) {
      for (int j = 1; j <= gapIF.n_col; j++) {
        int k;
        // Leaves k at the match within column j's slice of cat_list. For example, catmap[j-1]=4
        // and a match at cat_list[6] give k=2 and ptc=6.
        for (k = 1; k <= gapIF.hml_acat[j - 1]; k++) {
          if (gapIF.cat_list[gapIF.catmap[j - 1] + k] == gapIF.data[i][j]) {
            break;
          }
        }
        // A missing cell, -1, gets 0 in all three components instead of a category colour.
        if (gapIF.data[i][j] != -1) {
          int ptc = gapIF.catmap[j - 1] + k;
          gapIF.cGAP_rawdata_color_R[i][j] = gapIF.albcat[ptc][1];
          gapIF.cGAP_rawdata_color_G[i][j] = gapIF.albcat[ptc][2];
          gapIF.cGAP_rawdata_color_B[i][j] = gapIF.albcat[ptc][3];
        } else {
          gapIF.cGAP_rawdata_color_R[i][j] = 0;
          gapIF.cGAP_rawdata_color_G[i][j] = 0;
          gapIF.cGAP_rawdata_color_B[i][j] = 0;
        }
      }
    }

    // Recoloured with its existing colour_id once the per-cell arrays are filled.
    gapIF.gap.ChangeColor(gapIF.GAPimage, gapIF.gap.color_id);

    // The maxima are read after every recolouring call above, so whatever values those calls left
    // in maxr, maxg and maxb are the ones the row and column name renderers receive.
    gapIF.Renderer_RowName.set_maxrgb(gapIF.maxr, gapIF.maxg, gapIF.maxb);
    gapIF.Renderer_ColName.set_maxrgb(gapIF.maxr, gapIF.maxg, gapIF.maxb);
  
    gapIF.repaint();

  }

  /**
   * A component that stores a ball image and a position; its drag handler copies each drag event's
   * pointer position into x and y. It keeps its own adaptee field, separate from the enclosing
   * panel's field of the same name.
   */
  class RGBBallImage extends JComponent {
    int x, y;
    Image ball;
    CalraVio_2 adaptee;

    public RGBBallImage(CalraVio_2 adaptee) {
      this.adaptee = adaptee;
      // x and y change only on drag events delivered to this component, that is, while a button is
      // held after a press on it.
      addMouseMotionListener(new MouseMotionHandler());
    }

    class MouseMotionHandler extends MouseMotionAdapter {
      public void mouseDragged(MouseEvent e) {
        // The coordinates are relative to this component, as MouseEvent.getX and getY report them.
        x = e.getX();
        y = e.getY();
      }
    }
  }
}
