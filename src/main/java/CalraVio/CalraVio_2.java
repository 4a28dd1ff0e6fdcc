/*
 * Builds the main Swing window and keeps the state that the rest of the program reads from it: the
 * loaded DataFile objects and the current one, the colour and scaling choices, the zoom sliders
 * and the drawing settings. Menu items, the toolbar toggle, the tree, the combo boxes and the
 * sliders each get a small adapter object that calls back into this frame. Opening a file appends
 * it to myfile, adds a node under Data and selects that node, and the tree listener then makes the
 * file current. Selecting a node under Graph looks its label up in tree_graph, selects the
 * matching internal frame on the desk and refills the map list for that frame's kind.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Main window: menus, the desk that holds the result windows, the tree of data files and result
 * windows, the log pane, the colour panel and the zoom sliders. Every analysis window reaches the
 * program's shared state through this frame.
 */
class CalraVio_2 extends JFrame {

  private static final long serialVersionUID = 1L;

  // data files
  DataFile[] myfile = new DataFile[0];
  /**
   * Number of loaded files; openDataFile keeps it equal to myfile.length.
   */
  int total_file = 0;
  /**
   * Index in myfile of the current file. Files and their Data nodes are appended in the same
   * order, so jtree_valueChanged takes this index from the node's position under jtData.
   */
  int atfile = 0;
  /**
   * The current data file, copied from myfile[atfile] whenever a Data node is selected.
   */
  File file;
  /**
   * Starting folder of the open dialog: the process working folder at first, then the folder of
   * the last file opened.
   */
  String WorkingDir = System.getProperty("user.dir");
  String system = System.getProperty("os.name");

  // desk, tree and log
  JDesktopPane desk = new JDesktopPane();
  /**
   * Tree root with two branches, added in the constructor: Data for loaded files and Graph for
   * result windows.
   */
  DefaultMutableTreeNode jtRoot = new DefaultMutableTreeNode("CalraVio");
  DefaultMutableTreeNode jtData = new DefaultMutableTreeNode("Data");
  DefaultMutableTreeNode jtGraph = new DefaultMutableTreeNode("Graph");
  /**
   * New nodes go in through this model (insertNodeInto), so the JTree is told about them and
   * redraws.
   */
  DefaultTreeModel dTM = new DefaultTreeModel(jtRoot);
  JTree jtree = new JTree(dTM);
  /**
   * jtree_valueChanged reads tree_graph to find the frame title that belongs to a selected Graph
   * node's label.
   */
  Hashtable<String, String> tree_graph = new Hashtable<String, String>(); // tree title -> frame title
  Hashtable<String, String> graph_tree = new Hashtable<String, String>(); // frame title -> tree title
  int no_current = 0;
  int fcount_gap = 1, fcount_pgap = 1, fcount_sirgap = 1, fcount_egap = 1, fcount_kgap = 1, fcount_bw = 1;
  JTextPane jTextPane = new JTextPane();
  JLabel statusBar = new JLabel(" ");

  // menus and toolbar
  JMenuBar jMBar_main = new JMenuBar();
  JMenuItem item_open = new JMenuItem("Open data...");
  JMenuItem item_ordering = new JMenuItem("Export ordering");
  JMenuItem item_data = new JMenuItem("Export data");
  JMenuItem item_saveImages = new JMenuItem("Save images");
  JMenuItem item_exit = new JMenuItem("Exit");
  JMenuItem item_cGAP = new JMenuItem("Categorical GAP...");
  JMenuItem item_BW = new JMenuItem("Decomposition of Correlation Matrices...");
  JToggleButton jToggleB_Kmeans = new JToggleButton("K-means");

  // colour spectra: index of jCB_Gbar1 -> scheme id of GAPDisplay
  int[] color_id = {1, 6, 12, 11, 14, 21, 22, 99, 23, 24};
  /**
   * These are indexes into jCB_Gbar1, not scheme ids: 7 gives color_id[7] = 99, 0 gives 1 and 1
   * gives 6.
   */
  int ColorSpectrum_M = 7, ColorSpectrum_R = 0, ColorSpectrum_C = 1; // 7: the cGAP colours
  int ColorSpectrum_Yd = 4, ColorSpectrum_Yc = 3, ColorSpectrum_Xd = 4, ColorSpectrum_Xc = 3;
  boolean color_bar_run_id = true;
  int currentColorMap = 1;
  /**
   * Holds one icon per entry of color_id. The constructor fills it before jCB_Gbar1 is built from
   * this array.
   */
  ImageIcon[] Gcolor = new ImageIcon[color_id.length];
  JComboBox jCB_Gbar1;
  JComboBox jCB_dataMaps = new JComboBox();
  /** Names of the scalings of GAPDisplay.ScaleCondition, in case order; CONDITION_ID gives each one's case. */
  static final String[] CONDITION = {"global, fixed range -1..1", "global absolute value", "global and relative",
    "row and relative", "col and relative", "global and std", "col and std", "row and std", "global rank",
    "row rank", "col rank", "do not scale", "global absolute and relative", "row absolute and relative",
    "col absolute and relative", "fixed range -2..2", "1-r or 1-r^2/2", "r^2", "signed square"};
  /**
   * Parallel to CONDITION, both 19 long. Index i of jCB_Condition means case CONDITION_ID[i]:
   * index 15, fixed range -2..2, is case 21, and index 2, the starting choice, is case 3.
   */
  static final int[] CONDITION_ID = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 21, 101, 102, 103};
  JComboBox jCB_Condition = new JComboBox(CONDITION);
  JLabel jL_Color1 = new JLabel();
  ColorBar colorbar;
  JLabel jL_c1L = new JLabel(" "), jL_c1R = new JLabel(" ");
  JLabel jL_c2L = new JLabel(" "), jL_c2R = new JLabel(" ");
  JTabbedPane jTP_Gbar = new JTabbedPane();

  // zoom
  JSlider jS_x = new JSlider(0, 100, 50), jS_y = new JSlider(0, 100, 50), jS_xy = new JSlider(0, 100, 50);
  JLabel jL_SliderX = new JLabel("  100%"), jL_SliderY = new JLabel("  100%"), jL_SliderXY = new JLabel("  100%");
  boolean jS_doNothing = false;

  // map drawing
  boolean traceLine = false;
  Color Color_trace = Color.red;
  Color Color_split = Color.white;
  int nameWidth = 160, start_x = 20, start_y = 20, hspace = 10, vspace = 10, addvspace = 0, addhspace = 0;

  /**
   * Sizes the window to the screen, then builds the menus, toolbar, tree, colour and zoom panels,
   * log pane and desk in that order. Nothing shows until main calls setVisible.
   */
  CalraVio_2() {
    super("CalraVio");
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    setSize(Toolkit.getDefaultToolkit().getScreenSize());

    // menus
    JMenu jM_file = new JMenu("File");
    jM_file.add(item_open);
    jM_file.add(item_ordering);
    jM_file.add(item_data);
    jM_file.add(item_saveImages);
    jM_file.addSeparator();
    jM_file.add(item_exit);
    JMenu jM_analysis = new JMenu("Analysis");
    jM_analysis.add(item_cGAP);
    jM_analysis.add(item_BW);
    jMBar_main.add(jM_file);
    jMBar_main.add(jM_analysis);
    setJMenuBar(jMBar_main);
    // Export and image saving start disabled; this constructor does not enable them.
    item_ordering.setEnabled(false);
    item_data.setEnabled(false);
    item_saveImages.setEnabled(false);
    // Each menu item gets its own adapter, which holds this frame and calls back into it.
    item_open.addActionListener(new item_open_actionAdapter(this));
    item_exit.addActionListener(new item_exit_actionAdapter(this));
    item_cGAP.addActionListener(new item_cGAP_actionAdapter(this));
    item_BW.addActionListener(new BWDialog_actionAdapter(this));
    item_saveImages.addActionListener(new saveImageDialogAdapter(this));
    // Both export items share one adapter class; the char passed differs, 'o' for the ordering
    // item and 'd' for the data item.
    item_ordering.addActionListener(new item_export_actionAdapter(this, 'o'));
    item_data.addActionListener(new item_export_actionAdapter(this, 'd'));

    JToolBar toolbar = new JToolBar();
    toolbar.setFloatable(false);
    toolbar.add(jToggleB_Kmeans);
    jToggleB_Kmeans.addItemListener(new jToggleB_Kmeans_itemAdapter(this));

    // tree
    jtRoot.add(jtData);
    jtRoot.add(jtGraph);
    jtree.addTreeSelectionListener(new jtree_selectionAdapter(this));
    // Expanded once at the start so that both empty branches show.
    expandAll(jtree, true);

    // colour panel
    for (int i = 0; i < color_id.length; i++) {
      GAPDisplay bar = new GAPDisplay(this);
      bar.makeBarData(true, color_id[i]);
      Gcolor[i] = new ImageIcon(bar.image.getScaledInstance(120, 14, Image.SCALE_FAST));
    }
    // The combo lists the icons, so each entry shows a spectrum. Its index, not the scheme id, is
    // what ColorSpectrum_M and ColorBar.setBar_id take.
    jCB_Gbar1 = new JComboBox(Gcolor);
    jCB_Gbar1.setSelectedIndex(ColorSpectrum_M);
    // Listeners are added after the starting selection is set, so setSelectedIndex does not fire
    // them during construction.
    jCB_Gbar1.addActionListener(new jCB_Color_actionAdapter(this));
    jCB_Condition.setSelectedIndex(2);
    jCB_Condition.addActionListener(new jCB_Condition_actionAdapter(this));
    jL_Color1.setIcon(Gcolor[ColorSpectrum_M]);
    // The small bar starts on the same spectrum as the combo, index 7.
    colorbar = new ColorBar(this);
    colorbar.setBar_id(ColorSpectrum_M);
    // Five rows, top to bottom: the map list, the spectrum combo, the icon between its end labels,
    // the live bar between its end labels, and the condition combo.
    JPanel jP_color = new JPanel(new GridLayout(5, 1));
    jP_color.add(labelled("Map:", jCB_dataMaps));
    jP_color.add(labelled("Spectrum:", jCB_Gbar1));
    JPanel jP_c1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    jP_c1.add(jL_c1L);
    jP_c1.add(jL_Color1);
    jP_c1.add(jL_c1R);
    jP_color.add(jP_c1);
    JPanel jP_c2 = new JPanel(new BorderLayout());
    jP_c2.add(jL_c2L, BorderLayout.WEST);
    jP_c2.add(colorbar, BorderLayout.CENTER);
    jP_c2.add(jL_c2R, BorderLayout.EAST);
    jP_color.add(jP_c2);
    jP_color.add(labelled("Condition:", jCB_Condition));
    jTP_Gbar.add("Color", jP_color);

    // zoom sliders
    JPanel jP_zoom = new JPanel(new GridLayout(3, 1));
    jP_zoom.add(slider("x", jS_x, jL_SliderX));
    jP_zoom.add(slider("y", jS_y, jL_SliderY));
    jP_zoom.add(slider("xy", jS_xy, jL_SliderXY));
    jP_zoom.setBorder(BorderFactory.createTitledBorder("Zoom"));

    JPanel jP_left = new JPanel(new BorderLayout());
    jP_left.add(new JScrollPane(jtree), BorderLayout.CENTER);
    JPanel jP_tools = new JPanel(new BorderLayout());
    jP_tools.add(jTP_Gbar, BorderLayout.NORTH);
    jP_tools.add(jP_zoom, BorderLayout.SOUTH);
    jP_left.add(jP_tools, BorderLayout.SOUTH);
    jP_left.setPreferredSize(new Dimension(280, 600));

    // log pane
    jTextPane.setEditable(false);
    // Style names are the numbers jTextPane_setText receives, as strings. Style 1 is monospaced;
    // style 2 builds on 1 and adds bold, 14 point and blue; style 3 builds on 1 and adds bold.
    StyledDocument doc = jTextPane.getStyledDocument();
    Style s = doc.addStyle("1", null);
    StyleConstants.setFontFamily(s, "Monospaced");
    s = doc.addStyle("2", s);
    StyleConstants.setBold(s, true);
    StyleConstants.setFontSize(s, 14);
    StyleConstants.setForeground(s, Color.blue);
    // Based on style 1 fetched by name, not on s, so style 3 does not take the size and colour of
    // style 2.
    s = doc.addStyle("3", doc.getStyle("1"));
    StyleConstants.setBold(s, true);
    JScrollPane jSP_log = new JScrollPane(jTextPane);
    jSP_log.setPreferredSize(new Dimension(800, 140));

    desk.setBackground(Color.lightGray);
    JSplitPane jSplitP_desk = new JSplitPane(JSplitPane.VERTICAL_SPLIT, desk, jSP_log);
    // A weight of 1.0 gives all extra height to the desk, so the log stays near its preferred 140
    // pixels.
    jSplitP_desk.setResizeWeight(1.0);
    JSplitPane jSplitP_main = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, jP_left, jSplitP_desk);
    getContentPane().add(toolbar, BorderLayout.NORTH);
    getContentPane().add(jSplitP_main, BorderLayout.CENTER);
    getContentPane().add(statusBar, BorderLayout.SOUTH);

    jS_x.addChangeListener(new jS1_Zoom_changeAdapter(this));
    jS_y.addChangeListener(new jS1_Zoom_changeAdapter(this));
    jS_xy.addChangeListener(new jS1_Zoom_changeAdapter(this));
  }

  /**
   * Row with a caption on the left and the combo filling the rest.
   */
  private static JPanel labelled(String text, JComboBox box) {
    JPanel p = new JPanel(new BorderLayout());
    p.add(new JLabel(text), BorderLayout.WEST);
    p.add(box, BorderLayout.CENTER);
    return p;
  }

  /**
   * Row of caption, slider and the label that shows the slider's value.
   */
  private static JPanel slider(String text, JSlider s, JLabel value) {
    JPanel p = new JPanel(new BorderLayout());
    p.add(new JLabel(text), BorderLayout.WEST);
    p.add(s, BorderLayout.CENTER);
    p.add(value, BorderLayout.EAST);
    return p;
  }

  /** Appends text to the log pane: style 1 normal, 2 heading, 3 sub-heading. */
  public void jTextPane_setText(String text, int style) {
    StyledDocument doc = jTextPane.getStyledDocument();
    try {
      // Inserting at getLength appends. A style number that has no named style gives null
      // attributes, which is the default look.
      doc.insertString(doc.getLength(), text, doc.getStyle(String.valueOf(style)));
    } catch (BadLocationException e) {
    }
    // Moving the caret to the end makes the scroll pane follow the newest text.
    jTextPane.setCaretPosition(doc.getLength());
  }

  /** Expands (or collapses) every node of the tree. */
  public void expandAll(JTree tree, boolean expand) {
    expandAll(tree, new TreePath(tree.getModel().getRoot()), expand);
  }

  /**
   * Depth first, with the children handled before the node's own path. When collapsing, the root
   * path (count 1) is skipped, so the top-level branches stay visible.
   */
  private void expandAll(JTree tree, TreePath parent, boolean expand) {
    TreeNode node = (TreeNode) parent.getLastPathComponent();
    for (Enumeration<?> e = node.children(); e.hasMoreElements(); )
      expandAll(tree, parent.pathByAddingChild(e.nextElement()), expand);
    if (expand)
      tree.expandPath(parent);
    else if (parent.getPathCount() > 1)
      tree.collapsePath(parent);
  }

  /**
   * Refills jCB_dataMaps with the maps of the selected window: 1 a GAP window, 2 a decomposition
   * (BW) window. The names are the ones jCB_Color_actionAdapter matches.
   */
  public void changeDataMapsList(int type) {
    // The selected internal frame, or null. The list is cleared first, so a null frame or a type
    // that does not match the frame's class leaves it empty.
    JInternalFrame f = desk.getSelectedFrame();
    jCB_dataMaps.removeAllItems();
    // Example: a GAP window with is_Row true, is_Col false and only Yd_id at 1 lists Raw Data
    // Matrix, Row Proximity Matrix and Ydisc. covaiates, in that order.
    if (type == 1 && f instanceof GAPFrame) {
      GAPFrame g = (GAPFrame) f;
      jCB_dataMaps.addItem("Raw Data Matrix");
      if (g.is_Row) jCB_dataMaps.addItem("Row Proximity Matrix");
      if (g.is_Col) jCB_dataMaps.addItem("Column Proximity Matrix");
      if (g.Yd_id == 1) jCB_dataMaps.addItem("Ydisc. covaiates");
      if (g.Yc_id == 1) jCB_dataMaps.addItem("Yconti. covaiates");
      if (g.Xd_id == 1) jCB_dataMaps.addItem("Xdisc. covaiates");
      if (g.Xc_id == 1) jCB_dataMaps.addItem("Xconti. covaiates");
    } else if (type == 2 && f instanceof BWFrame) {
      // Copies every entry of the window's colour legend, in order.
      for (int i = 0; i < ((BWFrame) f).jCB_colorLegend.getItemCount(); i++)
        jCB_dataMaps.addItem(((BWFrame) f).jCB_colorLegend.getItemAt(i));
    }
  }

  /**
   * Reads a data file, adds it under the Data branch and makes it the current file. A file that
   * cannot be read is refused with a message and nothing is added.
   */
  boolean openDataFile(File f) {
    DataFile df;
    try {
      // The DataFile constructor throws IOException on any read or format problem, so for a bad
      // file nothing below runs and the existing state stays as it was.
      df = new DataFile(f);
    } catch (IOException e) {
      JOptionPane.showMessageDialog(this, "Cannot read " + f.getName() + ":\n" + e.getMessage(),
          "Open data", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // Grows the array by one and puts the new file last, the same position its node gets under
    // Data.
    myfile = Arrays.copyOf(myfile, total_file + 1);
    myfile[total_file] = df;
    total_file++;
    // The path is made absolute first, so even a relative File has a parent folder for the next
    // dialog.
    WorkingDir = f.getAbsoluteFile().getParent();
    // The node label is the bare file name. Two files with the same name give two nodes with equal
    // labels, told apart only by position.
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(df.ShortFileName);
    dTM.insertNodeInto(node, jtData, jtData.getChildCount());
    // Selecting the node fires jtree_valueChanged, which makes this file current through atfile
    // and file.
    jtree.setSelectionPath(new TreePath(node.getPath()));
    jTextPane_setText("\nData file " + df.ShortFileName + ": " + df.no_row + " rows x " + df.no_col + " columns\n", 1);
    return true;
  }

  /** Makes the chosen data file current, or selects the window of the chosen result node. */
  void jtree_valueChanged(TreeSelectionEvent e) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) jtree.getLastSelectedPathComponent();
    // Null when the selection is cleared. Nodes at other depths, such as the root, fall through
    // both branches and change nothing.
    if (node == null)
      return;
    if (node.getParent() == jtData) {
      atfile = jtData.getIndex(node);
      file = myfile[atfile].file;
    } else if (node.getParent() == jtGraph) {
      // An unknown label gives a null title, which equals no frame's title, so nothing gets
      // selected.
      String title = tree_graph.get(node.toString());
      // Every frame whose title matches is selected in turn, and the map list is rebuilt for its
      // kind.
      for (JInternalFrame f : desk.getAllFrames())
        if (f.getTitle().equals(title)) {
          try {
            // A veto from the frame is ignored, and the map list is still rebuilt.
            f.setSelected(true);
          } catch (PropertyVetoException ex) {
          }
          if (f instanceof GAPFrame) changeDataMapsList(1);
          if (f instanceof BWFrame) changeDataMapsList(2);
        }
    }
  }

  /** Runs the categorical GAP dialog and window, or says that no data file is open. */
  void item_cGAP_actionPerformed(ActionEvent e) {
    // total_file stays 0 until a file opens successfully.
    if (total_file == 0)
      JOptionPane.showMessageDialog(this, "No input data found!", "Warning", JOptionPane.WARNING_MESSAGE);
    else
      new runGAP(this).run();
  }

  public static void main(String[] args) {
    // Builds and shows the frame on the Swing event thread.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        new CalraVio_2().setVisible(true);
      }
    });
  }
}

class item_open_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  item_open_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    // The chooser opens in WorkingDir. Cancelling or closing it leaves everything as it is.
    JFileChooser fc = new JFileChooser(adaptee.WorkingDir);
    if (fc.showOpenDialog(adaptee) == JFileChooser.APPROVE_OPTION)
      adaptee.openDataFile(fc.getSelectedFile());
  }
}

class item_exit_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  item_exit_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    // Releases the window before ending the process with status 0.
    adaptee.dispose();
    System.exit(0);
  }
}

class item_cGAP_actionAdapter implements ActionListener {
  CalraVio_2 adaptee;

  item_cGAP_actionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.item_cGAP_actionPerformed(e);
  }
}

class jtree_selectionAdapter implements TreeSelectionListener {
  CalraVio_2 adaptee;

  jtree_selectionAdapter(CalraVio_2 adaptee) {
    this.adaptee = adaptee;
  }

  public void valueChanged(TreeSelectionEvent e) {
    adaptee.jtree_valueChanged(e);
  }
}
