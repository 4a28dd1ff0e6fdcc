package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

// This file is an excerpt of the GAPDisplay class. It covers the iterative GAP display
// and the routines that recolour the colour bar, the main image and the albxx and albcat grids.
// Members used here but declared elsewhere in the class:
//   public static int RGB(int R, int G, int B)
//   void fillRGBdata(int i, int j, double[] plot_data)
//   public int colorT(double r, double _maxrgb)
//   public void selectMissingColor(int selected_color, double[] plot_data)
//   public void SelectColor(int color_id, double[] usedRGB, int no_color, boolean isReverseColor)
public class GAPDisplay extends JPanel {

  CalraVio_2 adaptee;
  boolean isSymData;
  boolean isReverseColor = false;
  /**
   * Missing entries carry exactly this value and are detected with ==, so any arithmetic on them
   * stops the match.
   */
  static double missing_value = -1E10;
  boolean isHorizontal;
  double[] barValue;

  int no_row;
  int no_col;
  double[][] origdata;
  double[][][] RGBdata;
  double[][] scale_data;
  int[] given_row_ordering;
  int[] given_col_ordering;
  BufferedImage image;
  int no_color;
  /**
   * Number of palette colours for each color_id, indexed directly by that id.
   */
  int[] plot_type = { 13, 130, 10, 20, 40, 100, 200, 2, 10, 50, 100, 256, 38, 9, 16, 15, 38, 100, 9, 256,
          9, 3, 4, 10, 27 };
  int color_id;
  boolean isDiscrete;
  boolean isCov = false;

  double dataMin;
  double dataMax;

  Plots pObj = null;

  public void iteraiveGAPData(int no_iter, boolean show2D, boolean show3D, int rowORcol) {
    int no_obs;
    String caption;

    if (rowORcol == 0) {
      no_obs = no_row;
      caption = new String("Rows");
    } else {
      no_obs = no_col;
      caption = new String("Columns");
    }
    // Iterating always switches to palette 6 with 200 colours, because correlations are shown on
    // that fixed scale.
    if (no_iter > 0) {
      color_id = 6;
      no_color = 200;
    }
    int no_step;
    int iter;
    int k;
    double[] plot_data = new double[3];
    // SelectColor fills three channel values per colour, each from 0 to 1, which are scaled by 255
    // when drawn.
    double[] RGB = new double[no_color * 3];
    SelectColor(color_id, RGB, no_color, isReverseColor);
    double[][] iterData = new double[no_obs][no_col];
    double[][] data = new double[no_obs][no_col];
    StatMath co = new StatMath();
    co.arraycopy(origdata, no_obs, no_col, data);

    // With no_iter 0 a single pass still runs, but it only repaints the existing scale_data and
    // keeps the current palette.
    if (no_iter == 0) {
      no_step = 1;
    } else {
      no_step = no_iter;
    }

    for (iter = 0; iter < no_step; iter++) {
      if (no_iter != 0) {
        iterData = co.correlation(data, no_row, no_col);
      }
      // Symmetric data visits only the lower triangle (j <= i) and writes each colour to both
      // (j,i) and (i,j). setRGB takes x as the column and y as the row.
      if (isSymData) {
        for (int i = 0; i < no_obs; i++) {
          for (int j = 0; j < i + 1; j++) {
            if (no_iter != 0) {
              // Maps a correlation from -1..1 onto the 0..1 scale that the binning expects, so -1
              // becomes 0, 0 becomes 0.5 and 0.5 becomes 0.75.
              scale_data[given_row_ordering[i]][given_col_ordering[j]] = (iterData[given_row_ordering[i]][given_col_ordering[j]] + 1.0) / 2.0;
            }
            // Bin the 0..1 scale into no_color slots, clamp both ends, then reverse so high values
            // take the low end of the palette. With no_color 200, 0.75 gives bin 150 and palette
            // entry 49; exactly 1.0 gives 200, clamped to 199, then entry 0.
            k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);
            if (k == (int) no_color) {
              k = k - 1;
            }
            if (k < 0) {
              k = 0;
            }
            k = no_color - k - 1;
            plot_data[0] = RGB[k * 3 + 0] * 255.0;
            plot_data[1] = RGB[k * 3 + 1] * 255.0;
            plot_data[2] = RGB[k * 3 + 2] * 255.0;
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            // RGBdata is updated next to every image pixel so that both stay in step.
            fillRGBdata(i, j, plot_data);
            image.setRGB(i, j, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(j, i, plot_data);
          }// end of j
        }// end of i

        // Feeds this pass's correlation matrix back into data, so each later pass correlates the
        // previous result rather than the original data.
        co.arraycopy(iterData, no_obs, no_col, data);
      } else {
        for (int i = 0; i < no_obs; i++) {
          for (int j = 0; j < no_obs; j++) {
            if (no_iter != 0) {
              scale_data[given_row_ordering[i]][given_col_ordering[j]] = (iterData[given_row_ordering[i]][given_col_ordering[j]] + 1.0) / 2.0;
            }
            k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);
            if (k == (int) no_color) {
              k = k - 1;
            }
            if (k < 0) {
              k = 0;
            }
            k = no_color - k - 1;
            plot_data[0] = RGB[k * 3 + 0] * 255.0;
            plot_data[1] = RGB[k * 3 + 1] * 255.0;
            plot_data[2] = RGB[k * 3 + 2] * 255.0;
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);
          }// end of j
        }// end of i

        co.arraycopy(iterData, no_obs, no_col, data);
      }
      repaint();
    }
    if (show2D || show3D) {
      int no_eigen = 3;

      double[] eigenvalues = new double[no_eigen];
      double[][] eigenvectors = new double[no_obs][no_eigen];
      geneig eig = new geneig();
      // The projection uses the last correlation matrix after iterating, otherwise the original
      // data. Both the eigenvectors and the products below must come from the same matrix.
      if (no_iter != 0)
        eig.eigs(iterData, no_obs, no_eigen, eigenvalues, eigenvectors, true);
      else
        eig.eigs(origdata, no_obs, no_eigen, eigenvalues, eigenvectors, true);
      // Each observation is projected onto the first three eigenvectors. The 2D plot reuses the
      // first two of these coordinates.
      double[][] ThreeColumnData = new double[no_obs][3];
      double[][] TwoColumnData = new double[no_obs][2];
      for (int i = 0; i < no_obs; i++) {
        ThreeColumnData[i][0] = 0.0;
        ThreeColumnData[i][1] = 0.0;
        ThreeColumnData[i][2] = 0.0;
        for (int j = 0; j < no_obs; j++) {
          if (no_iter != 0) {
            ThreeColumnData[i][0] = ThreeColumnData[i][0] + iterData[i][j] * eigenvectors[j][0];
            ThreeColumnData[i][1] = ThreeColumnData[i][1] + iterData[i][j] * eigenvectors[j][1];
            ThreeColumnData[i][2] = ThreeColumnData[i][2] + iterData[i][j] * eigenvectors[j][2];
          } else {
            ThreeColumnData[i][0] = ThreeColumnData[i][0] + origdata[i][j] * eigenvectors[j][0];
            ThreeColumnData[i][1] = ThreeColumnData[i][1] + origdata[i][j] * eigenvectors[j][1];
            ThreeColumnData[i][2] = ThreeColumnData[i][2] + origdata[i][j] * eigenvectors[j][2];
          }
        }
        TwoColumnData[i][0] = ThreeColumnData[i][0];
        TwoColumnData[i][1] = ThreeColumnData[i][1];
      }

      Color[] CL = new Color[no_obs]; /* Colour of each plotted point */
      myColor myC = new myColor();
      double[] OneData = new double[no_obs];
      // Point colours come from the first column of the current file when plotting rows, or from
      // its first row when plotting columns.
      if (rowORcol == 0) {
        OneData = adaptee.myfile[adaptee.atfile].getColumnData(0);
        myC.isDiscrete = adaptee.myfile[adaptee.atfile].getColumnData_isDiscrete;
        CL = myC.getColor(OneData, no_obs, adaptee.color_id[4]);
      } else {
        OneData = adaptee.myfile[adaptee.atfile].getRowData(0);
        myC.isDiscrete = adaptee.myfile[adaptee.atfile].getRowData_isDiscrete;
        CL = myC.getColor(OneData, no_obs, adaptee.color_id[4]);
      }

      // The Plots object is kept between calls so that later runs update the same windows.
      if (pObj == null)
        pObj = new Plots(adaptee);
      if (show2D) {
        pObj.UpdatedScatterPlot2D(TwoColumnData, "2D ScatterPlot: " + caption, CL, no_obs);
        pObj.set2DLabel("V1", "V2");
      }
      if (show3D) {
        pObj.UpdatedScatterPlot3D(ThreeColumnData, "3D ScatterPlot: " + caption, CL, no_obs);
        pObj.set3DLabel("V1", "V2", "V3");
      }
    }
    // Scatter windows that were not requested this time are closed and cleared, so the null checks
    // skip them on the next call.
    if (!show2D) {
      if (pObj != null && pObj.ScatterPlot2D_PlotView != null) {
        pObj.ScatterPlot2D_PlotView.dispose();
        pObj.ScatterPlot2D_PlotView = null;
      }
    }
    if (!show3D) {
      if (pObj != null && pObj.ScatterPlot3D_PlotView != null) {
        pObj.ScatterPlot3D_PlotView.dispose();
        pObj.ScatterPlot3D_PlotView = null;
      }
    }
  }

  public void ChangeColorBar(int color_id) {
    this.color_id = color_id;
    // Every id except 99 indexes plot_type, so it must lie between 0 and 24. Id 99 loads a fixed
    // 12 by 197 image instead of building a palette.
    if (color_id != 99) {
      no_color = plot_type[color_id];
      if (isHorizontal) {
        // The bar is one pixel per palette entry along its long side, and it resets this panel's
        // no_row and no_col.
        no_col = no_color;
        no_row = 1;
      } else {
        no_row = no_color;
        no_col = 1;
      }
      image = new BufferedImage(no_col, no_row, BufferedImage.TYPE_INT_RGB);

      int k;
      double[] RGBbar = new double[no_color * 3];
      SelectColor(color_id, RGBbar, no_color, isReverseColor);
      int i, j;

      barValue = new double[no_color + 1];
      for (k = 0; k < no_color + 1; k++) {
        // barValue holds no_color + 1 evenly spaced bin edges from dataMin to dataMax. For
        // example, 0..10 with 10 colours gives 0, 1, ..., 10.
        barValue[k] = (double) k / (double) no_color * (dataMax - dataMin) + dataMin;
      }
      if (isHorizontal) {
        for (i = 0; i < no_row; i++) {
          for (j = 0; j < no_col; j++) {
            image.setRGB(j, i, RGB((int) (255.0 * RGBbar[j * 3 + 0]), (int) (255.0 * RGBbar[j * 3 + 1]), (int) (255.0 * RGBbar[j * 3 + 2])));
          }
        }
      } else {
        for (i = 0; i < no_row; i++) {
          for (j = 0; j < no_col; j++) {
            image.setRGB(j, i, RGB((int) (255.0 * RGBbar[i * 3 + 0]), (int) (255.0 * RGBbar[i * 3 + 1]), (int) (255.0 * RGBbar[i * 3 + 2])));
          }
        }
      }
    } else {
      URL im_cGAP_color = CalraVio_2.class.getResource("images/cgap_color_h.gif");
      image = new BufferedImage(12, 197, BufferedImage.TYPE_INT_RGB);
      ImageIcon icon;
      icon = new ImageIcon(im_cGAP_color);
      Image image1 = icon.getImage();
      Graphics g = image.getGraphics();
      g.drawImage(image1, 0, 0, null);
    }
  }

  public void ChangeColor(BufferedImage InputImage, int color_id) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    int k;
    image = InputImage;
    this.color_id = color_id;
    // In cGAP mode, ids 99 and 2 take each cell's colour directly from the cGAP RGB grids, which
    // are indexed from 1, hence the +1. colorT scales each channel by maxr, maxg and maxb, so
    // initcolorprocess must run first.
    if ((color_id == 99 || color_id == 2) && gapIF.is_cGAP) {
      double[] plot_data = new double[3];
      double[] missing_color = new double[3];
      selectMissingColor(1, missing_color);
      for (int i = 0; i < no_row; i++) {
        for (int j = 0; j < no_col; j++) {
          // Missing cells are matched exactly against the sentinel and painted with missing colour
          // 1.
          if (origdata[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
            plot_data[0] = missing_color[0];
            plot_data[1] = missing_color[1];
            plot_data[2] = missing_color[2];
          } else {
            k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);
            if (k == (int) no_color) {
              k = k - 1;
            }
            if (k < 0) {
              k = 0;
            }
            k = no_color - k - 1;
            plot_data[0] = colorT(gapIF.cGAP_rawdata_color_R[given_row_ordering[i] + 1][given_col_ordering[j] + 1], gapIF.maxr);
            plot_data[1] = colorT(gapIF.cGAP_rawdata_color_G[given_row_ordering[i] + 1][given_col_ordering[j] + 1], gapIF.maxg);
            plot_data[2] = colorT(gapIF.cGAP_rawdata_color_B[given_row_ordering[i] + 1][given_col_ordering[j] + 1], gapIF.maxb);
          }
          image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
          fillRGBdata(i, j, plot_data);
        }
      }
    } else {
      no_color = plot_type[color_id];
      double[] RGB = new double[no_color * 3];
      double[] plot_data = new double[3];
      SelectColor(color_id, RGB, no_color, isReverseColor);
      double[] missing_color = new double[3];
      selectMissingColor(1, missing_color);

      barValue = new double[no_color + 1];
      for (k = 0; k < no_color + 1; k++) {
        barValue[k] = (double) k / (double) no_color * (dataMax - dataMin) + dataMin;
      }
      int no_run;
      // Palette 14 holds 16 colours. Covariance values index it as 16 - value, so a value must lie
      // in 1..16 to stay inside the array. Otherwise the index is value - hml_amincat[j] + 1; with
      // a minimum of 1, value 3 gives entry 3.
      if (color_id == 14 && isDiscrete) {
        for (int i = 0; i < no_row; i++) {
          for (int j = 0; j < no_col; j++) {
            if (origdata[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
              plot_data[0] = missing_color[0];
              plot_data[1] = missing_color[1];
              plot_data[2] = missing_color[2];
            } else {
              if (isCov) {
                plot_data[0] = 255.0
                        * RGB[((int) (16 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 0];
                plot_data[1] = 255.0
                        * RGB[((int) (16 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 1];
                plot_data[2] = 255.0
                        * RGB[((int) (16 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 2];
              } else {
                plot_data[0] = 255.0
                        * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                - gapIF.hml_amincat[j] + 1)) * 3 + 0];
                plot_data[1] = 255.0
                        * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                - gapIF.hml_amincat[j] + 1)) * 3 + 1];
                plot_data[2] = 255.0
                        * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                - gapIF.hml_amincat[j] + 1)) * 3 + 2];
              }
            }
            image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
            fillRGBdata(i, j, plot_data);
          }
        }
      } else {
        // Palette 24 holds 27 colours. A covariance index of 26 - value needs a value in 0..26.
        if (color_id == 24 && isDiscrete) {
          for (int i = 0; i < no_row; i++) {
            for (int j = 0; j < no_col; j++) {
              if (origdata[given_row_ordering[i]][given_col_ordering[j]] == missing_value) {
                plot_data[0] = missing_color[0];
                plot_data[1] = missing_color[1];
                plot_data[2] = missing_color[2];
              } else {
                if (isCov) {
                  plot_data[0] = 255.0
                          * RGB[((int) (26 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 0];
                  plot_data[1] = 255.0
                          * RGB[((int) (26 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 1];
                  plot_data[2] = 255.0
                          * RGB[((int) (26 - origdata[given_row_ordering[i]][given_col_ordering[j]])) * 3 + 2];
                } else {
                  plot_data[0] = 255.0
                          * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                  - gapIF.hml_amincat[j] + 1)) * 3 + 0];
                  plot_data[1] = 255.0
                          * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                  - gapIF.hml_amincat[j] + 1)) * 3 + 1];
                  plot_data[2] = 255.0
                          * RGB[((int) (origdata[given_row_ordering[i]][given_col_ordering[j]]
                                  - gapIF.hml_amincat[j] + 1)) * 3 + 2];
                }
              }
              image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
              fillRGBdata(i, j, plot_data);
            }
          }
        } else {
          for (int i = 0; i < no_row; i++) {
            // Symmetric data walks only the lower triangle and mirrors each colour across the
            // diagonal.
            if (isSymData) {
              no_run = i + 1;
            } else {
              no_run = no_col;
            }
            for (int j = 0; j < no_run; j++) {
              if (scale_data[i][j] == missing_value) {
                plot_data[0] = missing_color[0];
                plot_data[1] = missing_color[1];
                plot_data[2] = missing_color[2];
                image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
                fillRGBdata(i, j, plot_data);
              } else {
                k = (int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]] * no_color);
                if (k == (int) no_color) {
                  k = k - 1;
                }
                if (k < 0) {
                  k = 0;
                }
                k = no_color - k - 1;
                plot_data[0] = 255.0 * RGB[k * 3 + 0];
                plot_data[1] = 255.0 * RGB[k * 3 + 1];
                plot_data[2] = 255.0 * RGB[k * 3 + 2];
                image.setRGB(j, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
                fillRGBdata(i, j, plot_data);
                if (isSymData) {
                  image.setRGB(i, j, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
                  fillRGBdata(j, i, plot_data);
                }
              }
            }// j loop
          }
        }
      }
    }
    repaint();
  }

  /**
   * Finds the largest-magnitude channel value over albxx rows 1..no_row and albcat rows 1..n_cat;
   * both grids are indexed from 1. Comparisons use the absolute value, but a later winner is
   * stored with its sign.
   */
  public void initcolorprocess() {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    gapIF.maxr = Math.abs(gapIF.albxx[1][1]);
    gapIF.maxg = Math.abs(gapIF.albxx[1][2]);
    gapIF.maxb = Math.abs(gapIF.albxx[1][3]);
    for (int i = 2; i <= no_row; i++) {
      if (Math.abs(gapIF.albxx[i][1]) > Math.abs(gapIF.maxr)) {
        gapIF.maxr = gapIF.albxx[i][1];
      }
      if (Math.abs(gapIF.albxx[i][2]) > Math.abs(gapIF.maxg)) {
        gapIF.maxg = gapIF.albxx[i][2];
      }
      if (Math.abs(gapIF.albxx[i][3]) > Math.abs(gapIF.maxb)) {
        gapIF.maxb = gapIF.albxx[i][3];
      }
    }
    for (int i = 1; i <= gapIF.n_cat; i++) {
      if (Math.abs(gapIF.albcat[i][1]) > Math.abs(gapIF.maxr)) {
        gapIF.maxr = gapIF.albcat[i][1];
      }
      if (Math.abs(gapIF.albcat[i][2]) > Math.abs(gapIF.maxg)) {
        gapIF.maxg = gapIF.albcat[i][2];
      }
      if (Math.abs(gapIF.albcat[i][3]) > Math.abs(gapIF.maxb)) {
        gapIF.maxb = gapIF.albcat[i][3];
      }
    }
  }

  public void ChangeColor_albxx(BufferedImage InputImage) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    image = InputImage;
    color_id = color_id;
    double[] plot_data = new double[3];
    for (int i = 0; i < no_row; i++) {
      // Single-column image: row i shows albxx row given_row_ordering[i] + 1, because albxx is
      // indexed from 1.
      plot_data[0] = colorT(gapIF.albxx[given_row_ordering[i] + 1][1], gapIF.maxr);
      plot_data[1] = colorT(gapIF.albxx[given_row_ordering[i] + 1][2], gapIF.maxg);
      plot_data[2] = colorT(gapIF.albxx[given_row_ordering[i] + 1][3], gapIF.maxb);
      image.setRGB(0, i, RGB((int) plot_data[0], (int) plot_data[1], (int) plot_data[2]));
      fillRGBdata(i, 0, plot_data);
    }
    repaint();
  }

  public void ChangeColor_albcat(BufferedImage InputImage) {
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    image = InputImage;
    color_id = color_id;
    double[] plot_data = new double[3];
    int j, pt;
    int i;
    // Everything is cleared to white first, because columns with fewer categories than hml_maxcat
    // leave their top cells unpainted.
    for (i = 0; i < gapIF.hml_maxcat; i++) {
      for (j = 0; j < no_col; j++) {
        RGBdata[i][j][0] = 255;
        RGBdata[i][j][1] = 255;
        RGBdata[i][j][2] = 255;
      }
    }
    for (i = 0; i < no_col; i++) {
      for (j = 0; j < no_row; j++) {
        image.setRGB(i, j, RGB(255, 255, 255));
      }
    }
    for (j = 1; j <= no_col; j++) {
      // catmap gives the albcat slot just before the column's first category. pt is advanced
      // before use, so the first category read is at catmap + 1.
      pt = gapIF.catmap[given_col_ordering[j - 1]];
      for (i = 1; i <= gapIF.hml_acat[given_col_ordering[j - 1]]; i++) {
        pt = pt + 1;
        // An all-zero albcat entry is drawn white instead of going through colorT.
        if (gapIF.albcat[pt][1] == 0 && gapIF.albcat[pt][2] == 0 && gapIF.albcat[pt][3] == 0) {
          plot_data[0] = 255;
          plot_data[1] = 255;
          plot_data[2] = 255;
        } else {
          plot_data[0] = colorT(gapIF.albcat[pt][1], gapIF.maxr);
          plot_data[1] = colorT(gapIF.albcat[pt][2], gapIF.maxg);
          plot_data[2] = colorT(gapIF.albcat[pt][3], gapIF.maxb);
        }
        // Categories are stacked from the bottom. With hml_maxcat 5, category 1 goes to row 4 and
        // category 5 to row 0.
        image.setRGB(j - 1, gapIF.hml_maxcat - i, RGB((int) plot_data[0], (int) plot_data[1],
                (int) plot_data[2]));
        fillRGBdata(gapIF.hml_maxcat - i, j - 1, plot_data);
      }// for loop on i
    }// for loop on j
    repaint();
  }
}
