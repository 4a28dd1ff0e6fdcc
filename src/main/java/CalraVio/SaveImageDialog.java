/*
 * Builds a modal export dialog over the CalraVio_2 main window and writes panels of the desktop's
 * selected result frame to image files. The user sets a directory and base name, clicks picture
 * buttons laid out like the result window to choose panels, and ticks any of jpg, png, bmp and
 * eps. Pressing OK turns the toggle states into an eleven-slot flag array for saveImage, which
 * checks the selected frame and hands off to saveGAPImage or saveBWImage. Both walk a fixed list
 * of cases, render each chosen panel into an RGB BufferedImage and write one file per ticked
 * format. Save errors appear in a message box, and the dialog is disposed after OK, Cancel or a
 * window close.
 */
package CalraVio;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.sourceforge.jlibeps.epsgraphics.EpsGraphics2D;

/**
 * The dialog is its own listener for OK, Cancel and the select-all box; only the directory button
 * uses a separate anonymous listener.
 */
public class SaveImageDialog
    extends JDialog
    implements ActionListener {
    private static final long serialVersionUID = 1L;
  /**
   * Content pane, fetched once in jbInit and filled as the NORTH, CENTER and SOUTH regions of its
   * BorderLayout.
   */
  Container c;
  /**
   * Owning main window: parent of the dialog, reference for centring, start folder for the
   * chooser, and holder of the desktop whose selected frame is exported.
   */
  CalraVio_2 adaptee;

  JComboBox jCB_Selection;
  JCheckBox jChB_jpg, jChB_png, jChB_bmp, jChB_eps;
  JButton jB_OK, jB_Cancel;
  /**
   * Set to true when OK is pressed, just before the save runs.
   */
  boolean is_jB_OK;

  /**
   * Holds several meanings over time: the start directory, the chooser's pick, and during a save
   * the full base path that panel suffixes are appended to.
   */
  String filepath;
  String DirName = null;
  String fileName = null;
  JTextField jTF_Dir;
  JTextField jTF_File;
  /**
   * A new chooser is created on every openDir call, so no chooser state carries over.
   */
  JFileChooser chooser;
  JCheckBox jChB_SelectAll;

  /**
   * One toggle per exportable panel; its selected state becomes one slot of the flag array built
   * when OK is pressed.
   */
  JToggleButton jToggleB_gap;
  JToggleButton jToggleB_gaprow;
  JToggleButton jToggleB_gapcol;
  JToggleButton jToggleB_gapYd;
  JToggleButton jToggleB_gapYc;
  JToggleButton jToggleB_gapXd;
  JToggleButton jToggleB_gapXc;
  JToggleButton jToggleB_gapTreeRow;
  JToggleButton jToggleB_gapTreeCol;
  JToggleButton jToggleB_gaprowName;
  JToggleButton jToggleB_gapcolName;

  /**
   * Passing the main window to super makes it the dialog's owner.
   */
  public SaveImageDialog(CalraVio_2 adaptee) {
    super(adaptee);
    this.adaptee = adaptee;
    // Without this mask, window events would not reach the overridden processWindowEvent, because
    // no WindowListener is added.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      // A failure in jbInit only prints a stack trace, and the constructor still returns normally.
      e.printStackTrace();
    }
  }

  /**
   * Builds the component tree: directory and file-name fields at the top, the picture panel with
   * selection and format boxes in the centre, and OK/Cancel at the bottom.
   */
  private void jbInit() throws Exception {

    setTitle("Export Images...");
    c = getContentPane();

    /**********************************************************************/
    JPanel jP_Dir = new JPanel();
    jP_Dir.setBorder(BorderFactory.createTitledBorder("Directory"));

    jP_Dir.setLayout(new BoxLayout(jP_Dir, BoxLayout.X_AXIS));
    // The directory field starts at the JVM working directory, while the chooser opens in
    // adaptee.WorkingDir.
    filepath = System.getProperty("user.dir");
    jTF_Dir = new JTextField(filepath, 25);
    JButton jB_file = new JButton("...");
    jB_file.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        openDir();
      }
    });
    jP_Dir.add(jTF_Dir);
    jP_Dir.add(jB_file);

    JPanel jP_File = new JPanel();
    jP_File.setBorder(BorderFactory.createTitledBorder("File Name"));
    jP_File.setLayout(new GridLayout(1, 1, 4, 4));
    // Default base name that prefixes every exported file and, for GAP frames, names the output
    // folder.
    fileName = new String("test");
    jTF_File = new JTextField(fileName, 10);
    jP_File.add(jTF_File);

    JPanel jP_Top = new JPanel();
    jP_Top.setLayout(new BoxLayout(jP_Top, BoxLayout.X_AXIS));
    jP_Top.add(jP_Dir);
    jP_Top.add(jP_File);

    /**********************************************************************/
    /* --------------- Image Icons --------------- */
    URL im_gap = CalraVio_2.class.getResource("images/ex_gap.gif");
    URL im_gaprow = CalraVio_2.class.getResource("images/ex_gaprow.gif");
    URL im_gapcol = CalraVio_2.class.getResource("images/ex_gapcol.gif");
    URL im_gapYc = CalraVio_2.class.getResource("images/ex_gapYc.gif");
    URL im_gapYd = CalraVio_2.class.getResource("images/ex_gapYd.gif");
    URL im_gapXc = CalraVio_2.class.getResource("images/ex_gapXc.gif");
    URL im_gapXd = CalraVio_2.class.getResource("images/ex_gapXd.gif");
    URL im_gaprowName = CalraVio_2.class.getResource("images/ex_gaprowName.gif");
    URL im_gapcolName = CalraVio_2.class.getResource("images/ex_gapcolName.gif");
    URL im_gapTreeRow = CalraVio_2.class.getResource("images/ex_gapTreeRow.gif");
    URL im_gapTreeCol = CalraVio_2.class.getResource("images/ex_gapTreeCol.gif");

    // Each panel has two pictures: the exg_ image is the normal icon and the ex_ image the
    // selected icon, so a chosen panel visibly changes its picture.
    URL img_gap = CalraVio_2.class.getResource("images/exg_gap.gif");
    URL img_gaprow = CalraVio_2.class.getResource("images/exg_gaprow.gif");
    URL img_gapcol = CalraVio_2.class.getResource("images/exg_gapcol.gif");
    URL img_gapYc = CalraVio_2.class.getResource("images/exg_gapYc.gif");
    URL img_gapYd = CalraVio_2.class.getResource("images/exg_gapYd.gif");
    URL img_gapXc = CalraVio_2.class.getResource("images/exg_gapXc.gif");
    URL img_gapXd = CalraVio_2.class.getResource("images/exg_gapXd.gif");
    URL img_gaprowName = CalraVio_2.class.getResource("images/exg_gaprowName.gif");
    URL img_gapcolName = CalraVio_2.class.getResource("images/exg_gapcolName.gif");
    URL img_gapTreeRow = CalraVio_2.class.getResource("images/exg_gapTreeRow.gif");
    URL img_gapTreeCol = CalraVio_2.class.getResource("images/exg_gapTreeCol.gif");
    /* --------------- Image Icons --------------- */

    /**********************************************************************/
    /* ------------------ jP_gap ------------------ */
    jToggleB_gap = new JToggleButton();
    jToggleB_gaprow = new JToggleButton();
    jToggleB_gapcol = new JToggleButton();
    jToggleB_gapYc = new JToggleButton();
    jToggleB_gapYd = new JToggleButton();
    jToggleB_gapXc = new JToggleButton();
    jToggleB_gapXd = new JToggleButton();
    jToggleB_gaprowName = new JToggleButton();
    jToggleB_gapcolName = new JToggleButton();
    jToggleB_gapTreeRow = new JToggleButton();
    jToggleB_gapTreeCol = new JToggleButton();

    // Rollover lets the buttons react to the mouse even though their borders are removed.
    jToggleB_gap.setRolloverEnabled(true);
    jToggleB_gaprow.setRolloverEnabled(true);
    jToggleB_gapcol.setRolloverEnabled(true);
    jToggleB_gapYc.setRolloverEnabled(true);
    jToggleB_gapYd.setRolloverEnabled(true);
    jToggleB_gapXc.setRolloverEnabled(true);
    jToggleB_gapXd.setRolloverEnabled(true);
    jToggleB_gaprowName.setRolloverEnabled(true);
    jToggleB_gapcolName.setRolloverEnabled(true);
    jToggleB_gapTreeRow.setRolloverEnabled(true);
    jToggleB_gapTreeCol.setRolloverEnabled(true);

    /* Setting up border for Toggle buttons */
    jToggleB_gap.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_gaprow.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_gapcol.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_gapYc.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_gapYd.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_gapXc.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_gapXd.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_gaprowName.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_gapcolName.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_gapTreeRow.setBorder(BorderFactory.createEmptyBorder());
    jToggleB_gapTreeCol.setBorder(BorderFactory.createEmptyBorder());

    jToggleB_gap.setIcon(new ImageIcon(img_gap));
    jToggleB_gaprow.setIcon(new ImageIcon(img_gaprow));
    jToggleB_gapcol.setIcon(new ImageIcon(img_gapcol));
    jToggleB_gapYc.setIcon(new ImageIcon(img_gapYc));
    jToggleB_gapYd.setIcon(new ImageIcon(img_gapYd));
    jToggleB_gapXc.setIcon(new ImageIcon(img_gapXc));
    jToggleB_gapXd.setIcon(new ImageIcon(img_gapXd));
    jToggleB_gaprowName.setIcon(new ImageIcon(img_gaprowName));
    jToggleB_gapcolName.setIcon(new ImageIcon(img_gapcolName));
    jToggleB_gapTreeRow.setIcon(new ImageIcon(img_gapTreeRow));
    jToggleB_gapTreeCol.setIcon(new ImageIcon(img_gapTreeCol));

    jToggleB_gap.setSelectedIcon(new ImageIcon(im_gap));
    jToggleB_gaprow.setSelectedIcon(new ImageIcon(im_gaprow));
    jToggleB_gapcol.setSelectedIcon(new ImageIcon(im_gapcol));
    jToggleB_gapYc.setSelectedIcon(new ImageIcon(im_gapYc));
    jToggleB_gapYd.setSelectedIcon(new ImageIcon(im_gapYd));
    jToggleB_gapXc.setSelectedIcon(new ImageIcon(im_gapXc));
    jToggleB_gapXd.setSelectedIcon(new ImageIcon(im_gapXd));
    jToggleB_gaprowName.setSelectedIcon(new ImageIcon(im_gaprowName));
    jToggleB_gapcolName.setSelectedIcon(new ImageIcon(im_gapcolName));
    jToggleB_gapTreeRow.setSelectedIcon(new ImageIcon(im_gapTreeRow));
    jToggleB_gapTreeCol.setSelectedIcon(new ImageIcon(im_gapTreeCol));

    jToggleB_gap.setToolTipText("gap");
    jToggleB_gaprow.setToolTipText("gaprow");
    jToggleB_gapcol.setToolTipText("gapcol");
    jToggleB_gapYc.setToolTipText("gapYc");
    jToggleB_gapYd.setToolTipText("gapYd");
    jToggleB_gapXc.setToolTipText("gapXc");
    jToggleB_gapXd.setToolTipText("gapXd");
    jToggleB_gaprowName.setToolTipText("gaprowName");
    jToggleB_gapcolName.setToolTipText("gapcolName");
    jToggleB_gapTreeRow.setToolTipText("gapTreeRow");
    jToggleB_gapTreeCol.setToolTipText("gapTreeCol");

    // With the null layout below, setBounds decides placement; these preferred sizes repeat the
    // same widths and heights.
    jToggleB_gaprowName.setPreferredSize(new Dimension(60, 116));
    jToggleB_gapYd.setPreferredSize(new Dimension(14, 116));
    jToggleB_gapYc.setPreferredSize(new Dimension(14, 116));
    jToggleB_gap.setPreferredSize(new Dimension(67, 116));
    jToggleB_gaprow.setPreferredSize(new Dimension(116, 116));
    jToggleB_gapTreeRow.setPreferredSize(new Dimension(52, 116));
    jToggleB_gapcolName.setPreferredSize(new Dimension(76, 67));
    jToggleB_gapXd.setPreferredSize(new Dimension(67, 14));
    jToggleB_gapXc.setPreferredSize(new Dimension(67, 14));
    jToggleB_gapcol.setPreferredSize(new Dimension(67, 67));
    jToggleB_gapTreeCol.setPreferredSize(new Dimension(44, 67));

    // h and v are the pixel gaps between neighbouring buttons. Every position is a running sum of
    // widths or heights plus gaps, so the buttons tile like the result window.
    int h = 2, v = 2;
    // Example: x = 110+2+14+2+14+2 = 144 and y = 77+2+14+2+14+2 = 111. The matrix therefore sits
    // right of the two 14-pixel row strips and below the column picture and both 14-pixel column
    // strips.
    jToggleB_gap.setBounds(110 + h + 14 + h + 14 + h, 77 + v + 14 + v + 14 + v, 67, 116);
    // x = 144+67+2 = 213, directly right of the 67-pixel-wide matrix.
    jToggleB_gaprow.setBounds(110 + h + 14 + h + 14 + h + 67 + h, 77 + v + 14 + v + 14 + v, 116, 116);
    // The column picture spans y 10 to 77, and the first column strip starts one gap lower at 77+v
    // = 79.
    jToggleB_gapcol.setBounds(110 + h + 14 + h + 14 + h, 10, 67, 67);
    jToggleB_gapYc.setBounds(110 + h + 14 + h, 77 + v + 14 + v + 14 + v, 14, 116);
    jToggleB_gapYd.setBounds(110 + h, 77 + v + 14 + v + 14 + v, 14, 116);
    jToggleB_gapXc.setBounds(110 + h + 14 + h + 14 + h, 77 + v + 14 + v, 67, 14);
    jToggleB_gapXd.setBounds(110 + h + 14 + h + 14 + h, 77 + v, 67, 14);
    // Row names span x 50 to 110, and the first row strip starts one gap later at 112.
    jToggleB_gaprowName.setBounds(50, 77 + v + 14 + v + 14 + v, 60, 116);
    jToggleB_gapcolName.setBounds(110 + h + 14 + h + 14 + h + 67 + h, 10, 76, 67);
    // x = 213+116+2 = 331, right of the 116-pixel row panel.
    jToggleB_gapTreeRow.setBounds(110 + h + 14 + h + 14 + h + 67 + h + 116 + h, 77 + v + 14 + v + 14 + v, 52,
                                  116);
    // x = 213+76+2 = 291, right of the 76-pixel column-name picture.
    jToggleB_gapTreeCol.setBounds(110 + h + 14 + h + 14 + h + 67 + h + 76 + h, 10, 44, 67);

    JPanel jP_gap = new JPanel();
    // With a null layout the setBounds values are used as given. A toggle added without bounds
    // would have zero size and not appear.
    jP_gap.setLayout(null);
    jP_gap.add(jToggleB_gaprowName);
    jP_gap.add(jToggleB_gapYd);
    jP_gap.add(jToggleB_gapYc);
    jP_gap.add(jToggleB_gap);
    jP_gap.add(jToggleB_gaprow);
    jP_gap.add(jToggleB_gapTreeRow);
    jP_gap.add(jToggleB_gapcol);
    jP_gap.add(jToggleB_gapcolName);
    jP_gap.add(jToggleB_gapTreeCol);
    jP_gap.add(jToggleB_gapXd);
    jP_gap.add(jToggleB_gapXc);
    // A null-layout panel has no size of its own to report, so this one is set explicitly to the
    // row tree's right edge plus a gap (331+52+2 = 385) and the matrix row's bottom plus a gap
    // (111+116+2 = 229). Without it, the BoxLayout parent would have no size to give the panel and
    // the buttons would not show.
    jP_gap.setPreferredSize(new Dimension(110 + h + 14 + h + 14 + h + 67 + h + 116 + h + 52 + h,
                                          77 + v + 14 + v + 14 + v + 116 + v));

    /**********************************************************************/
    /* ------------------ jP_Selection ------------------ */
    JPanel jP_Selection = new JPanel();
    jP_Selection.setBorder(BorderFactory.createTitledBorder("Selection"));
    jChB_SelectAll = new JCheckBox("Select all images");
    jP_Selection.add(jChB_SelectAll);

    // The select-all box shares actionPerformed with the OK and Cancel buttons.
    jChB_SelectAll.addActionListener(this);

    /* ------------------ jP_Format ------------------ */
    JPanel jP_Format = new JPanel();
    jP_Format.setBorder(BorderFactory.createTitledBorder("Image Format"));
    jP_Format.setLayout(new GridLayout(1, 4, 6, 0));
    jChB_jpg = new JCheckBox("jpg");
    jChB_png = new JCheckBox("png");
    jChB_bmp = new JCheckBox("bmp");
    jChB_eps = new JCheckBox("eps");
    // Only eps is ticked by default. If all four boxes are cleared, OK writes no files but still
    // closes the dialog.
    jChB_eps.setSelected(true);
    jP_Format.add(jChB_jpg);
    jP_Format.add(jChB_png);
    jP_Format.add(jChB_bmp);
    jP_Format.add(jChB_eps);

    /* ------------------ jP_SelectFormat ------------------ */
    JPanel jP_SelectFormat = new JPanel();
    jP_SelectFormat.setLayout(new BoxLayout(jP_SelectFormat, BoxLayout.X_AXIS));
    jP_SelectFormat.add(jP_Selection);
    jP_SelectFormat.add(jP_Format);

    /* ---------------------------------------------------------------------*/
    /* ------------------ jP_Center ------------------ */
    JPanel jP_Center = new JPanel();
    jP_Center.setLayout(new BoxLayout(jP_Center, BoxLayout.Y_AXIS));
    jP_Center.add(jP_gap);
    jP_Center.add(jP_SelectFormat);

    /**********************************************************************/
    jB_OK = new JButton("   OK    ");
    jB_Cancel = new JButton("  Cancel ");

    jB_OK.addActionListener(this);
    jB_Cancel.addActionListener(this);

    /**********************************************************************/
    JPanel jP_Decision = new JPanel();
    jP_Decision.setLayout(new FlowLayout(FlowLayout.RIGHT));
    jP_Decision.add(jB_OK);
    jP_Decision.add(jB_Cancel);
    /**********************************************************************/

    JPanel EmptyjP_Top = new JPanel();
    // The empty borders add outer margins, and the 1x1 GridLayout stretches the single child to
    // fill the area.
    EmptyjP_Top.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
    EmptyjP_Top.setLayout(new GridLayout(1, 1, 1, 1));
    EmptyjP_Top.add(jP_Top);

    JPanel EmptyjP_Center = new JPanel();
    EmptyjP_Center.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
    EmptyjP_Center.setLayout(new GridLayout(1, 1, 1, 1));
    EmptyjP_Center.add(jP_Center);

    JPanel EmptyjP_Decision = new JPanel();
    EmptyjP_Decision.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
    EmptyjP_Decision.setLayout(new GridLayout(1, 1, 1, 1));
    EmptyjP_Decision.add(jP_Decision);

    c.add(EmptyjP_Top, BorderLayout.NORTH);
    c.add(EmptyjP_Center, BorderLayout.CENTER);
    c.add(EmptyjP_Decision, BorderLayout.SOUTH);

    /***********************************************************/
    this.setResizable(false);

  }

  /**********************************************************************/

  protected void processWindowEvent(WindowEvent e) {
    // Closing from the title bar goes through cancel, the same path as the Cancel button. The
    // super call still runs so the default close handling happens too.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  /**
   * Only disposes the dialog and resets no fields. Close, Cancel and the end of OK all reach it.
   */
  void cancel() {
    dispose();
  }

  /**********************************************************************/

  public void actionPerformed(ActionEvent e) {

    if (e.getSource() == jB_OK) {
      // Slot order: 0 matrix, 1 row, 2 column, 3 Yc, 4 Yd, 5 Xc, 6 Xd, 7 row tree, 8 column tree,
      // 9 row names, 10 column names. saveGAPImage reads the same indices. Unselected slots stay
      // at Java's default of 0.
      int[] saveIndex = new int[11];

      if (jToggleB_gap.isSelected()) {
        saveIndex[0] = 1;
      }
      if (jToggleB_gaprow.isSelected()) {
        saveIndex[1] = 1;
      }
      if (jToggleB_gapcol.isSelected()) {
        saveIndex[2] = 1;
      }
      if (jToggleB_gapYc.isSelected()) {
        saveIndex[3] = 1;
      }
      if (jToggleB_gapYd.isSelected()) {
        saveIndex[4] = 1;
      }
      if (jToggleB_gapXc.isSelected()) {
        saveIndex[5] = 1;
      }
      if (jToggleB_gapXd.isSelected()) {
        saveIndex[6] = 1;
      }
      if (jToggleB_gapTreeRow.isSelected()) {
        saveIndex[7] = 1;
      }
      if (jToggleB_gapTreeCol.isSelected()) {
        saveIndex[8] = 1;
      }
      if (jToggleB_gaprowName.isSelected()) {
        saveIndex[9] = 1;
      }
      if (jToggleB_gapcolName.isSelected()) {
        saveIndex[10] = 1;
      }

      is_jB_OK = true;
      try {
        saveImage(saveIndex);

      }
      catch (Exception e1) {
        // Any exception is reported here and the dialog still closes. Files written before the
        // failure stay on disk.
        JOptionPane.showMessageDialog(this, "Images could not be saved: " + e1.getMessage());
      }
      // Runs whether or not saving succeeded, so the dialog always closes after OK.
      cancel();
    }

    // Closes without writing anything.
    if (e.getSource() == jB_Cancel) {
      cancel();
    }

    // This fires on both checking and unchecking, and every toggle follows the checkbox.
    if (e.getSource() == jChB_SelectAll) {
      jToggleB_gap.setSelected(jChB_SelectAll.isSelected());
      jToggleB_gaprow.setSelected(jChB_SelectAll.isSelected());
      jToggleB_gapcol.setSelected(jChB_SelectAll.isSelected());
      jToggleB_gapYc.setSelected(jChB_SelectAll.isSelected());
      jToggleB_gapYd.setSelected(jChB_SelectAll.isSelected());
      jToggleB_gapXc.setSelected(jChB_SelectAll.isSelected());
      jToggleB_gapXd.setSelected(jChB_SelectAll.isSelected());
      jToggleB_gaprowName.setSelected(jChB_SelectAll.isSelected());
      jToggleB_gapcolName.setSelected(jChB_SelectAll.isSelected());
      jToggleB_gapTreeRow.setSelected(jChB_SelectAll.isSelected());
      jToggleB_gapTreeCol.setSelected(jChB_SelectAll.isSelected());
    }
  }

  /**
   * Centres on the main window using the preferred size measured before pack. Example: an 800x600
   * frame at (100, 50) and a 400x300 dialog give (100+200, 50+150) = (300, 200).
   */
  void DialogShow() {
    Dimension siDialogSize = this.getPreferredSize();
    Dimension frmSize = adaptee.getSize();
    Point loc = adaptee.getLocation();
    //Display the dialog
    this.setLocation( (frmSize.width - siDialogSize.width) / 2 + loc.x,
                     (frmSize.height - siDialogSize.height) / 2 + loc.y );
    // A modal dialog's setVisible(true) blocks the caller until the dialog is disposed.
    this.setModal(true);
    // pack sets the final size and keeps the location already set.
    pack();
    this.setVisible(true);
  }

  /**********************************************************************/

  void openDir() {
    // Opens a directories-only chooser in adaptee.WorkingDir, not in the folder typed in the
    // field. An approved choice overwrites both filepath and the text field; cancelling only
    // prints a console line and leaves both unchanged.
    chooser = new JFileChooser();
    String choosertitle = new String("Select a Directory...");
    chooser.setCurrentDirectory(new File(adaptee.WorkingDir));
    chooser.setDialogTitle(choosertitle);
    chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    if (chooser.showOpenDialog(adaptee) == JFileChooser.APPROVE_OPTION) {
      filepath = chooser.getSelectedFile().getPath();
      jTF_Dir.setText(filepath);
    }
    else {
      System.out.println("No Selection ");
    }
  }

  /*-------------------------------------------------------------------------*/
  void saveImage(int[] saveIndex) throws Exception {

    // The frame type is chosen by title. A selected frame whose title starts with "Decomposition"
    // is cast to BWFrame, and any other to GAPFrame.
    if (adaptee.desk.getSelectedFrame() == null) {
      // With no selected frame, only a message is shown. The OK handler then closes the dialog as
      // usual.
      JOptionPane.showMessageDialog(this, "No result window is selected.");
    }
    else if (adaptee.desk.getSelectedFrame().getTitle().startsWith("Decomposition")) {
      // Decomposition frames ignore the flag array and export every panel.
      saveBWImage();
    }
    else if (adaptee.jS_doNothing) {
      // While the main window's jS_doNothing flag is set, this save is skipped and the flag is
      // cleared, so the next OK press exports normally.
      adaptee.jS_doNothing = false;
    }
    else {
      saveGAPImage(saveIndex);
    }
  }

  /**
   * Exports the chosen panels of a GAPFrame into a folder named after the base name. Example:
   * directory /data and name run give folder /data/run and base path /data/run/run, so a selected
   * row panel ticked as png becomes /data/run/run_gapRow.png. Text typed into both fields is read
   * here, overriding any earlier value of filepath.
   */
  void saveGAPImage(int[] saveIndex) throws Exception {
    /* Saving Directory & file name are set by user */
    filepath = jTF_Dir.getText();
    fileName = jTF_File.getText();
    filepath = filepath + System.getProperty("file.separator") + fileName;
    File f = new File(filepath);
    // The result of mkdir is not checked, and an existing folder is simply reused.
    f.mkdir();
    filepath = filepath + System.getProperty("file.separator") + fileName;

    String extName = new String();
    GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
    BufferedImage TargetImage = null;

    GAPDisplay TargetDisplay = null;
    TextDisplay TargetDisplay2 = null;
    TreePanel TP_target = null;

    // Thirteen steps run. Steps 0 to 10 follow the flag slots, while 11 and 12 are extra matrices
    // tied to slot 0, so the matrix toggle alone writes three sets of files.
    for (int i = 0; i < 13; i++) {
      switch (i) {
        case 0:
          // A case fills its targets only when its flag is 1. Otherwise the targets stay null from
          // the previous step's reset, and the three write blocks below skip this step.
          if (saveIndex[0] == 1) {
            TargetImage = gapIF.getGAPimage();
            TargetDisplay = gapIF.getgap();
            extName = filepath + "_gapMatrix";
          }
          break;

        case 1:
          if (saveIndex[1] == 1) {
            TargetImage = gapIF.getGAProwimage();
            TargetDisplay = gapIF.getgaprow();
            extName = filepath + "_gapRow";
          }
          break;
        case 2:
          if (saveIndex[2] == 1) {
            TargetImage = gapIF.getGAPcolimage();
            TargetDisplay = gapIF.getgapcol();
            extName = filepath + "_gapCol";
          }
          break;
        case 3:
          if (saveIndex[3] == 1) {
            TargetImage = gapIF.getGAPYcimage();
            TargetDisplay = gapIF.getgapYc();
            extName = filepath + "_gapYc";
          }
          break;
        case 4:
          if (saveIndex[4] == 1) {
            TargetImage = gapIF.getGAPYdimage();
            TargetDisplay = gapIF.getgapYd();
            extName = filepath + "_gapYd";
          }
          break;
        case 5:
          if (saveIndex[5] == 1) {
            TargetImage = gapIF.getGAPXcimage();
            TargetDisplay = gapIF.getgapXc();
            extName = filepath + "_gapXc";
          }
          break;
        case 6:
          if (saveIndex[6] == 1) {
            TargetImage = gapIF.getGAPXdimage();
            TargetDisplay = gapIF.getgapXd();
            extName = filepath + "_gapXd";
          }
          break;
        case 7:
          // Tree panels are exported only when the frame has a row dendrogram; otherwise the
          // request is dropped without a message.
          if (saveIndex[7] == 1 && gapIF.isDendrogramRow) {
            TP_target = gapIF.getTP_Row();
            extName = filepath + "_TreeRow";
          }
          break;
        case 8:
          // Same rule as step 7: without a column dendrogram, the column tree is skipped.
          if (saveIndex[8] == 1 && gapIF.isDendrogramCol) {
            TP_target = gapIF.getTP_Col();
            extName = filepath + "_TreeCol";
          }
          break;
        case 9:
          if (saveIndex[9] == 1) {
            TargetDisplay2 = gapIF.getgapRowName();
            extName = filepath + "_gapRowName";
          }
          break;
        case 10:
          if (saveIndex[10] == 1) {
            TargetDisplay2 = gapIF.getgapColName();
            extName = filepath + "_gapColName";
          }
          break;
        case 11:
          // Reads slot 0 again and has no toggle of its own.
          if (saveIndex[0] == 1) {
            TargetImage = gapIF.getcGAPimage();
            TargetDisplay = gapIF.getcgap();
            extName = filepath + "_gapalbxx";
            System.out.println("outputimagealbxx");
          }
          break;
        case 12:
          if (saveIndex[0] == 1) {
            TargetImage = gapIF.getcGAPXimage();
            TargetDisplay = gapIF.getcgapX();
            extName = filepath + "_gapCateMatrix";
          }
          break;
      }

      // Image panels are redrawn at the display's r_width by r_height with nearest-neighbour
      // interpolation, so enlarged cells keep hard edges instead of blurring. Every case that sets
      // TargetImage also sets TargetDisplay, which this block needs for the size. If a getter
      // returns a null image, the panel is skipped.
      if (TargetImage != null) {
        int save_width = TargetDisplay.r_width;
        int save_height = TargetDisplay.r_height;

        // The RGB copy has no alpha channel, and this one copy feeds all four formats.
        BufferedImage saveImage = new BufferedImage(save_width, save_height,
            BufferedImage.TYPE_INT_RGB);
        Graphics2D g2D = saveImage.createGraphics();
        g2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                             RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);

        g2D.drawImage(TargetImage, 0, 0, save_width, save_height, null);
        /* write eps */

        if (jChB_eps.isSelected()) {
          // The EPS file holds the scaled raster copy, not vector shapes. It is written as the
          // text the EpsGraphics2D object returns from toString.
          Graphics2D g = new EpsGraphics2D();
          g.drawImage(saveImage, 0, 0, save_width, save_height, null);
          BufferedWriter out = new BufferedWriter(new FileWriter(extName + ".eps"));
          out.write(g.toString());
          out.close();
        }

        /* write jpg */
        if (jChB_jpg.isSelected()) {
          ImageIO.write(saveImage, "jpeg", new File(extName + ".jpg"));
        }

        /* write png */
        if (jChB_png.isSelected()) {
          ImageIO.write(saveImage, "png", new File(extName + ".png"));
        }

        /* write bmp */
        if (jChB_bmp.isSelected()) {
          new BMPFile().saveBitmap(extName + ".bmp", saveImage, save_width, save_height);
        }
        // Clearing the targets ends this step. Otherwise a later step with its flag off would
        // write the same image again under its own suffix.
        saveImage = null;
        TargetDisplay = null;
        TargetImage = null;
      }

      // Text panels are drawn by the component's own print method, not copied from a stored image.
      if (TargetDisplay2 != null) {
        // The names are saved at the size they are shown, so every name of a zoomed map and the
        // sideways column names along the top fit.
        int save_width = TargetDisplay2.getWidth();
        int save_height = TargetDisplay2.getHeight();
        if (jChB_eps.isSelected()) {
          Graphics2D g = new EpsGraphics2D();
          // For eps, the component is printed straight into the EPS graphics, so its output comes
          // from the component's own drawing calls, not from a captured bitmap.
          TargetDisplay2.print(g);
          BufferedWriter out = new BufferedWriter(new FileWriter(extName + ".eps"));
          out.write(g.toString());
          out.close();
        }
        // A new BufferedImage starts with all pixels zero, which is black in RGB. Anything the
        // component does not paint stays black.
        BufferedImage saveImage = new BufferedImage(save_width, save_height,
            BufferedImage.TYPE_INT_RGB);
        Graphics2D g = (Graphics2D) saveImage.getGraphics();
        g.setColor(Color.black);
        TargetDisplay2.print(g);
        if (jChB_jpg.isSelected()) {
          ImageIO.write(saveImage, "jpeg", new File(extName + ".jpg"));
        }
        if (jChB_png.isSelected()) {
          ImageIO.write(saveImage, "png", new File(extName + ".png"));
        }
        if (jChB_bmp.isSelected()) {
          new BMPFile().saveBitmap(extName + ".bmp", saveImage, save_width, save_height);
        }
        saveImage = null;
        // Reset so the next step cannot write these names again.
        TargetDisplay2 = null;
      }

      // Tree panels follow the same print-twice pattern as the text panels, sized by the panel's
      // width and height fields.
      if (TP_target != null) {
        int save_width = TP_target.width;
        int save_height = TP_target.height;

        if (jChB_eps.isSelected()) {
          Graphics2D g = new EpsGraphics2D();
          TP_target.print(g);
          BufferedWriter out = new BufferedWriter(new FileWriter(extName + ".eps"));
          out.write(g.toString());
          out.close();
        }
        BufferedImage saveImage = new BufferedImage(save_width, save_height,
            BufferedImage.TYPE_INT_RGB);
        Graphics2D g = (Graphics2D) saveImage.getGraphics();
        g.setColor(Color.black);
        TP_target.print(g);
        if (jChB_jpg.isSelected()) {
          ImageIO.write(saveImage, "jpeg", new File(extName + ".jpg"));
        }
        if (jChB_png.isSelected()) {
          ImageIO.write(saveImage, "png", new File(extName + ".png"));
        }
        if (jChB_bmp.isSelected()) {
          new BMPFile().saveBitmap(extName + ".bmp", saveImage, save_width, save_height);
        }
        saveImage = null;
        // Reset so only steps 7 and 8 can produce tree files.
        TP_target = null;
      }
    }
  }

  /**
   * Exports every panel of a Decomposition frame without reading the toggles. Unlike saveGAPImage,
   * it writes straight into the chosen directory with no subfolder: /data and run give
   * /data/run_gapR.png and so on.
   */
  void saveBWImage() throws Exception {
    /* Saving Directory & file name are set by user */
    filepath = jTF_Dir.getText() + File.separator + jTF_File.getText();
    String extName = new String();

    BWFrame bwIF = (BWFrame) adaptee.desk.getSelectedFrame();
    BufferedImage TargetImage = null;

    GAPDisplay TargetDisplay = null;
    TreePanel TP_target = null;

    // Cases 0 to 9 each set a display. Step 10 matches no case, and because the targets were
    // cleared after step 9, it writes nothing.
    for (int i = 0; i < 11; i++) {
      switch (i) {
        case 0:
          TargetImage = bwIF.getGAPRimage();
          TargetDisplay = bwIF.getgapR();
          extName = filepath + "_gapR";

          break;
        case 1:
          TargetImage = bwIF.getGAPBimage();
          TargetDisplay = bwIF.getgapB();
          extName = filepath + "_gapB";
          break;
        case 2:
          TargetImage = bwIF.getGAPWimage();
          TargetDisplay = bwIF.getgapW();
          extName = filepath + "_gapW";
          break;
        case 3:
          TargetImage = bwIF.getGAPZimage();
          TargetDisplay = bwIF.getgapZ();
          // The Z panel is saved with the suffix _gapS, not _gapZ.
          extName = filepath + "_gapS";
          break;
        case 4:
          TargetImage = bwIF.getGAPeBimage();
          TargetDisplay = bwIF.getgapeB();
          extName = filepath + "_gapeB";
          break;
        case 5:
          TargetImage = bwIF.getGAPeWimage();
          TargetDisplay = bwIF.getgapeW();
          extName = filepath + "_gapeW";
          break;
        case 6:
          TargetImage = bwIF.getGAPRIimage();
          TargetDisplay = bwIF.getgapRI();
          extName = filepath + "_gapRI";
          break;
        case 7:
          TargetImage = bwIF.getGAPsBimage();
          TargetDisplay = bwIF.getgapsB();
          extName = filepath + "_gapsB";
          break;
        case 8:
          TargetImage = bwIF.getGAPsWimage();
          TargetDisplay = bwIF.getgapsW();
          extName = filepath + "_gapsW";
          break;
        case 9:
          TargetImage = bwIF.getGAPpimage();
          TargetDisplay = bwIF.getgapp();
          extName = filepath + "_gapp";
          break;

      }

      // A null image from a getter skips that panel; the others are still written.
      if (TargetImage != null) {
        int save_width = TargetDisplay.r_width;
        int save_height = TargetDisplay.r_height;

        BufferedImage saveImage = new BufferedImage(save_width, save_height,
            BufferedImage.TYPE_INT_RGB);
        Graphics2D g2D = saveImage.createGraphics();
        g2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                             RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        // Same nearest-neighbour scaling as in saveGAPImage, so each cell stays a solid block at
        // the display's size.
        g2D.drawImage(TargetImage, 0, 0, save_width, save_height, null);

        /* write eps */
        if (jChB_eps.isSelected()) {
          Graphics2D g = new EpsGraphics2D();
          g.drawImage(saveImage, 0, 0, save_width, save_height, null);
          BufferedWriter out = new BufferedWriter(new FileWriter(extName + ".eps"));
          out.write(g.toString());
          out.close();
        }

        /* write jpg */
        if (jChB_jpg.isSelected()) {
          ImageIO.write(saveImage, "jpeg", new File(extName + ".jpg"));
        }

        /* write png */
        if (jChB_png.isSelected()) {
          ImageIO.write(saveImage, "png", new File(extName + ".png"));
        }

        /* write bmp */
        if (jChB_bmp.isSelected()) {
          new BMPFile().saveBitmap(extName + ".bmp", saveImage, save_width, save_height);
        }
        // Clearing the targets keeps a step that finds a null image from writing the previous
        // panel again.
        saveImage = null;
        TargetDisplay = null;
        TargetImage = null;
      }
      if (TP_target != null) {
        int save_width = TP_target.width;
        int save_height = TP_target.height;

        if (jChB_eps.isSelected()) {
          Graphics2D g = new EpsGraphics2D();
          TP_target.print(g);
          BufferedWriter out = new BufferedWriter(new FileWriter(extName + ".eps"));
          out.write(g.toString());
          out.close();
        }
        BufferedImage saveImage = new BufferedImage(save_width, save_height,
            BufferedImage.TYPE_INT_RGB);
        Graphics2D g = (Graphics2D) saveImage.getGraphics();
        g.setColor(Color.black);
        TP_target.print(g);
        if (jChB_jpg.isSelected()) {
          ImageIO.write(saveImage, "jpeg", new File(extName + ".jpg"));
        }
        if (jChB_png.isSelected()) {
          ImageIO.write(saveImage, "png", new File(extName + ".png"));
        }
        if (jChB_bmp.isSelected()) {
          new BMPFile().saveBitmap(extName + ".bmp", saveImage, save_width, save_height);
        }
        saveImage = null;
        TP_target = null;
      }
    }
  }
}
