/*
 * Turns mouse events on one of several GAPDisplay panels into cell positions and acts on them
 * according to which toggle is selected in the owning GAPFrame. The constructor copies every
 * display reference from the frame and keeps a one-character tag that picks which display this
 * listener measures against. Handlers call getXY first, which writes the clamped row and column of
 * the pointer into Xat and Yat, and then read those fields. Point mode spreads a selection
 * rectangle across press, drag and release through shared fields on gapIF. Drag mode feeds unit
 * steps to GAP_drag, and the manual toggles add or remove rows and columns. Hover and info mode
 * report cell contents in jTA_info, the status bar and the displays' crosshair flags.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;

class gap_mouseAdapter implements MouseListener, MouseMotionListener {
    /**
     * Source of traceLine, statusBar and the loaded files (myfile indexed by atfile) whose
     * annotation names label the info text; it is also handed to each GAP_drag.
     */
    CalraVio_2 adaptee;
    GAPFrame gapIF;
    /**
     * Copied once from gapIF in the constructor, so every handler works on these references rather
     * than asking the frame again.
     */
    GAPDisplay cgap, gap, gaprow, gapcol, gapYd, gapYc, gapXd, gapXc;
    JPanel jP_desk;
    /**
     * Tag that selects the display this listener measures against; the switches in this class
     * handle 'm', 'r', 'c', 'y', 'x', 'd' and 'a'.
     */
    char object;
    /**
     * Row (Yat) and column (Xat) written by getXY, held within 0 to n-1 of the display that the
     * tag selects.
     */
    int Yat, Xat;
    /**
     * Cells recorded on a drag-mode press and release.
     */
    int pressXat, pressYat, releaseXat, releaseYat;
    /**
     * Drag bookkeeping: the cell of the current drag event and the cell the previous step was
     * measured to.
     */
    int CurrentDragXat, CurrentDragYat, LastDragXat, LastDragYat;
    /**
     * One text area reused by both setinfo and showinfo; callers clear it before each use, because
     * both methods only append.
     */
    JTextArea jTA_info = new JTextArea();
    JPanel jP_info;

    /**
     * Leaves gapIF and every display reference unset; only the three-argument constructor fills
     * the fields the handlers read.
     */
    gap_mouseAdapter() {
    }

    /**
     * Takes all display references from the frame, so the frame must have built its displays
     * before this listener is created.
     */
    gap_mouseAdapter(CalraVio_2 adaptee, GAPFrame gapIF, char object) {
        this.adaptee = adaptee;
        this.gapIF = gapIF;
        gap = gapIF.getgap();
        cgap = gapIF.getcgap();
        gaprow = gapIF.getgaprow();
        gapcol = gapIF.getgapcol();
        gapYd = gapIF.getgapYd();
        gapYc = gapIF.getgapYc();
        gapXd = gapIF.getgapXd();
        gapXc = gapIF.getgapXc();
        jP_desk = gapIF.getjP_desk();

        this.object = object; // m, c, r, a, y, x
    }

    /**
     * The toggles are tested in turn and each selected one sets a cursor, so when several are on,
     * the last one tested sets the cursor that stays: remove-manual over info over drag.
     */
    public void mouseEntered(MouseEvent e) {
        if (gapIF.jTB_point.isSelected() == true) {
        }
        if (gapIF.jTB_drag.isSelected() == true) {
            getXY(e);
            setCursor(MyCursor.getCursor(1));
        }
        if (gapIF.jTB_info.isSelected() == true) {
            setCursor(new Cursor(Cursor.TEXT_CURSOR));
        }
        if (gapIF.jTgB_removeManual.isSelected()) {
            setCursor(MyCursor.getCursor(3));
        }

        switch (object) {
        case 'm':
            break;
        case 'r':
            break;
        case 'c':
            break;
        case 'y':
            break;
        case 'x':
            break;
        case 'd':
            break;
        case 'a':
            break;
        default:
        }
    }

    /**
     * Manual toggles edit the structure at the clicked cell. On the main display the row display
     * and the main rows change at Yat, and the column display and the main columns change at Xat.
     * The row and column displays each get a row and a column at the same index.
     */
    public void mouseClicked(MouseEvent e) {
        if (gapIF.jTB_drag.isSelected() == true) {
            getXY(e);
        }
        if (gapIF.jTB_info.isSelected() == true) {
            setCursor(new Cursor(Cursor.TEXT_CURSOR));
        }
        // Add is tested before remove, so a click with both toggles selected adds and then removes
        // at the same cell.
        if (gapIF.jTgB_Manual.isSelected() == true) {
            getXY(e);
            switch (object) {
            case 'm':
                gaprow.addRowAt(Yat);
                gaprow.addColAt(Yat);
                gap.addRowAt(Yat);
                gapcol.addRowAt(Xat);
                gapcol.addColAt(Xat);
                gap.addColAt(Xat);
                break;
            // On the row display the index taken is Xat, the pointer column, and it becomes both
            // the row and the column changed on gaprow.
            case 'r':
                gaprow.addRowAt(Xat);
                gaprow.addColAt(Xat);
                gap.addRowAt(Xat);
                break;
            case 'c':
                gapcol.addRowAt(Xat);
                gapcol.addColAt(Xat);
                gap.addColAt(Xat);
                break;
            default:
            }
        }
        // Uses the same index choices as the add branch above, so a remove undoes an add made at
        // the same cell.
        if (gapIF.jTgB_removeManual.isSelected() == true) {
            setCursor(MyCursor.getCursor(3));
            getXY(e);
            switch (object) {
            case 'm':
                gaprow.removeRowAt(Yat);
                gaprow.removeColAt(Yat);
                gap.removeRowAt(Yat);
                gapcol.removeRowAt(Xat);
                gapcol.removeColAt(Xat);
                gap.removeColAt(Xat);
                break;
            case 'r':
                gaprow.removeRowAt(Xat);
                gaprow.removeColAt(Xat);
                gap.removeRowAt(Xat);
                break;
            case 'c':
                gapcol.removeRowAt(Xat);
                gapcol.removeColAt(Xat);
                gap.removeColAt(Xat);
                break;
            default:
            }
        }
    }

    /**
     * Point mode starts the selection. The rectangle object is created once, on the first press,
     * and reused afterwards. Both the pixel start and the cell start are stored on gapIF, for the
     * later drag and release events.
     */
    public void mousePressed(MouseEvent e) {
        if (gapIF.jTB_point.isSelected() == true) { // mark the region
            if (gapIF.selectedArea == null) {
                gapIF.selectedArea = new DragDrawRectangle();
                gapIF.selectedArea.color_id = 4;
            }
            gapIF.Mouse_start_x = e.getX();
            gapIF.Mouse_start_y = e.getY();

            // The cell is scaled from the main display's size whatever the tag. For example,
            // no_row 50, r_height 500 and y 123 give 50*123/500 = 12.3, truncated to 12. No clamp
            // is applied here, because mouseDragged and mouseReleased clamp the start cell.
            gapIF.selectedArea_start_y = (int) ((double) gap.no_row * e.getY()
                    / gap.r_height);
            gapIF.selectedArea_start_x = (int) ((double) gap.no_col * e.getX()
                    / gap.r_width);
        }
        if (gapIF.jTB_drag.isSelected() == true) {
            setCursor(MyCursor.getCursor(2));
            getXY(e);
            // The press cell also becomes this listener's last drag cell. Drag events reach the
            // motion listener, which measures the first step from its own last cell (mouseMoved).
            pressXat = Xat;
            pressYat = Yat;
            LastDragXat = pressXat;
            LastDragYat = pressYat;
        }
        // Info mode clears the text, then setinfo refills it and shows it in a popup at the
        // pointer.
        if (gapIF.jTB_info.isSelected() == true) {
            setCursor(new Cursor(Cursor.TEXT_CURSOR));
            getXY(e);
            jTA_info.setText("");
            setinfo(Xat, Yat, e);
        }
    }

    /**
     * Point mode finishes the selection. It computes and clamps the end cell, then selects the
     * spanned rows in the name tables and scrolls to the start row.
     */
    public void mouseReleased(MouseEvent e) {

        if (gapIF.jTB_point.isSelected() == true) {
            gapIF.Mouse_end_x = e.getX();
            gapIF.Mouse_end_y = e.getY();

            gapIF.selectedArea_end_y = (int) ((double) gap.no_row * e.getY()
                    / gap.r_height);
            gapIF.selectedArea_end_x = (int) ((double) gap.no_col * e.getX()
                    / gap.r_width);

            // Both corners are clamped into 0 to n-1. For example, with no_col 40, a start of 40
            // becomes 39 and a start of -1 becomes 0. The table selection calls below need
            // in-range indices.
            if (gapIF.selectedArea_start_x >= gap.no_col) {
                gapIF.selectedArea_start_x = gap.no_col - 1;
            }
            if (gapIF.selectedArea_start_x < 0) {
                gapIF.selectedArea_start_x = 0;
            }
            if (gapIF.selectedArea_start_y >= gap.no_row) {
                gapIF.selectedArea_start_y = gap.no_row - 1;
            }
            if (gapIF.selectedArea_start_y < 0) {
                gapIF.selectedArea_start_y = 0;
            }

            if (gapIF.selectedArea_end_x >= gap.no_col) {
                gapIF.selectedArea_end_x = gap.no_col - 1;
            }
            if (gapIF.selectedArea_end_x < 0) {
                gapIF.selectedArea_end_x = 0;
            }
            if (gapIF.selectedArea_end_y >= gap.no_row) {
                gapIF.selectedArea_end_y = gap.no_row - 1;
            }
            if (gapIF.selectedArea_end_y < 0) {
                gapIF.selectedArea_end_y = 0;
            }

            // The main display selects in both name tables; 'r' uses only the vertical span and
            // 'c' only the horizontal span. The other tags select nothing. A start greater than
            // the end is accepted, because the selection interval may be given in either order.
            switch (object) {
            case 'm':
                gapIF.jT_RowName.setRowSelectionInterval(
                        gapIF.selectedArea_start_y, gapIF.selectedArea_end_y);
                gapIF.scrollToCenter(gapIF.jT_RowName,
                        gapIF.selectedArea_start_y, 0);
                gapIF.jT_ColName.setRowSelectionInterval(
                        gapIF.selectedArea_start_x, gapIF.selectedArea_end_x);
                gapIF.scrollToCenter(gapIF.jT_ColName,
                        gapIF.selectedArea_start_x, 0);
                break;
            case 'r':
                gapIF.jT_RowName.setRowSelectionInterval(
                        gapIF.selectedArea_start_y, gapIF.selectedArea_end_y);
                gapIF.scrollToCenter(gapIF.jT_RowName,
                        gapIF.selectedArea_start_y, 0);
                break;
            case 'c':
                gapIF.jT_ColName.setRowSelectionInterval(
                        gapIF.selectedArea_start_x, gapIF.selectedArea_end_x);
                gapIF.scrollToCenter(gapIF.jT_ColName,
                        gapIF.selectedArea_start_x, 0);
                break;
            }

        }
        // Drag mode records the release cell and restores the hover cursor.
        if (gapIF.jTB_drag.isSelected() == true) {
            getXY(e);
            setCursor(MyCursor.getCursor(1));
            releaseXat = Xat;
            releaseYat = Yat;
        }
        if (gapIF.jTB_info.isSelected() == true) {
        }
    }

    /**
     * On leaving, every crosshair flag is cleared, so no display keeps drawing a line for a
     * pointer that is no longer over it.
     */
    public void mouseExited(MouseEvent e) {
        getXY(e);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Remove the cross between Row and Col
        gap.drawLineRow = false;
        gap.drawLineCol = false;
        gaprow.drawLineRow = false;
        gaprow.drawLineCol = false;
        gapcol.drawLineRow = false;
        gapcol.drawLineCol = false;

        // The side displays are touched only when the frame's matching id is 1, the same test that
        // mouseMoved and setdrawLine use before writing their fields.
        if (gapIF.Yd_id == 1) {
            gapYd.drawLineRow = false;
        }
        if (gapIF.Yc_id == 1) {
            gapYc.drawLineRow = false;
        }
        if (gapIF.Xd_id == 1) {
            gapXd.drawLineCol = false;
        }
        if (gapIF.Xc_id == 1) {
            gapXc.drawLineCol = false;
        }
        gapIF.repaint();
    }

    /**
     * Point mode tracks the rectangle while the button is held. It repeats the end-cell
     * computation and clamping of mouseReleased but leaves table selection to the release.
     */
    public void mouseDragged(MouseEvent e) {
        if (gapIF.jTB_point.isSelected() == true) { // mark the region
            Cursor myCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
            gap.setCursor(myCursor);

            gapIF.Mouse_end_x = e.getX();
            gapIF.Mouse_end_y = e.getY();

            gapIF.selectedArea_end_y = (int) ((double) gap.no_row * e.getY()
                    / gap.r_height);
            gapIF.selectedArea_end_x = (int) ((double) gap.no_col * e.getX()
                    / gap.r_width);

            if (gapIF.selectedArea_start_x >= gap.no_col) {
                gapIF.selectedArea_start_x = gap.no_col - 1;
            }
            if (gapIF.selectedArea_start_x < 0) {
                gapIF.selectedArea_start_x = 0;
            }
            if (gapIF.selectedArea_start_y >= gap.no_row) {
                gapIF.selectedArea_start_y = gap.no_row - 1;
            }
            if (gapIF.selectedArea_start_y < 0) {
                gapIF.selectedArea_start_y = 0;
            }

            if (gapIF.selectedArea_end_x >= gap.no_col) {
                gapIF.selectedArea_end_x = gap.no_col - 1;
            }
            if (gapIF.selectedArea_end_x < 0) {
                gapIF.selectedArea_end_x = 0;
            }
            if (gapIF.selectedArea_end_y >= gap.no_row) {
                gapIF.selectedArea_end_y = gap.no_row - 1;
            }
            if (gapIF.selectedArea_end_y < 0) {
                gapIF.selectedArea_end_y = 0;
            }

            // The rectangle is described from the pixel start to 2 pixels short of the pointer. It
            // is then placed 2 pixels in from the start and sized 2 pixels beyond the width and
            // height it computed.
            if (gapIF.selectedArea != null) {
                gapIF.selectedArea.setParameter(gapIF.Mouse_start_x,
                        gapIF.Mouse_start_y, gapIF.Mouse_end_x - 2,
                        gapIF.Mouse_end_y - 2);
            }
            gapIF.selectedArea
                    .setBounds(
                            gapIF.Mouse_start_x + 2,
                            gapIF.Mouse_start_y + 2,
                            gapIF.selectedArea.r_width + 2,
                            gapIF.selectedArea.r_height
                                    + 2);
            // The rectangle joins the frame's layered pane on the drag layer only the first time;
            // the frame flag stops later drags from adding the same component again.
            if (gapIF.isselectedAreaadd == false) {
                gapIF.lgap.add(gapIF.selectedArea, JLayeredPane.DRAG_LAYER);
                gapIF.isselectedAreaadd = true;
            }
            gapIF.selectedArea.repaint();
            gapIF.repaint();

        }
        if (gapIF.jTB_drag.isSelected() == true) {
            setCursor(MyCursor.getCursor(2));
            getXY(e);
            CurrentDragXat = Xat;
            CurrentDragYat = Yat;
            // A new GAP_drag is built for every drag event with the shared adaptee and this
            // listener's tag, and is given the vertical step first, then the horizontal.
            GAP_drag drag = new GAP_drag(adaptee, object);
            // The step is counted in cells since the previous drag event, not since the press, and
            // is at most one cell either way. The last cell is updated after each run, so steps do
            // not add up twice.
            int h = CurrentDragXat - LastDragXat;
            int v = CurrentDragYat - LastDragYat;
            // For example, a last cell of (x 5, y 5) and a current cell of (x 8, y 4) give h = 3
            // clamped to 1 and v = -1, so run(-1, 1) is called. A fast drag that skips cells
            // therefore moves one cell per event.
            h = Math.max(Math.min(h, 1), -1);
            v = Math.max(Math.min(v, 1), -1);
            drag.run(v, h);
            LastDragXat = CurrentDragXat;
            LastDragYat = CurrentDragYat;
        }
    }

    /**
     * Hover updates the drag baseline, publishes the hovered cell to every display and sets the
     * crosshair flags. It then writes a one-line description to the status bar and repaints the
     * frame.
     */
    public void mouseMoved(MouseEvent e) {
        if (gapIF.jTB_drag.isSelected() == true) {
            getXY(e); // Xat, Yat will be set
            setCursor(MyCursor.getCursor(1));
            // Drag events reach the motion listener, not the listener that saw the press, so the
            // first drag step is measured from the last cell the mouse moved over: the press cell.
            LastDragXat = Xat;
            LastDragYat = Yat;
        }
        if (gapIF.jTB_info.isSelected() == true) {
            setCursor(new Cursor(Cursor.TEXT_CURSOR));
        }
        if (gapIF.jTgB_Manual.isSelected()) {
        }

        // Called again for every toggle state, because the drag branch above is the only one that
        // has already computed Xat and Yat.
        getXY(e);

        gap.mouseAtRow = Yat;
        gap.mouseAtCol = Xat;
        gaprow.mouseAtRow = Yat;
        gapcol.mouseAtCol = Xat;
        // On the main display, the row display's column follows Yat and the column display's row
        // follows Xat. These are the same axes that mouseClicked edits on those displays for the
        // 'm' tag. Elsewhere the pointer's own column and row are used.
        if (object == 'm') {
            gaprow.mouseAtCol = Yat;
            gapcol.mouseAtRow = Xat;
        } else {
            gaprow.mouseAtCol = Xat;
            gapcol.mouseAtRow = Yat;
        }
        if (gapIF.Yd_id == 1) {
            gapYd.mouseAtRow = Yat;
        }
        if (gapIF.Yc_id == 1) {
            gapYc.mouseAtRow = Yat;
        }
        if (gapIF.Xd_id == 1) {
            gapXd.mouseAtCol = Xat;
        }
        if (gapIF.Xc_id == 1) {
            gapXc.mouseAtCol = Xat;
        }

        // With tracing on, row-type tags ('r', 'y', 'a') light the row lines, column-type tags
        // ('c', 'x', 'd') light the column lines, and the main display lights all of them. With
        // tracing off, every flag is cleared.
        if (adaptee.traceLine) {
            switch (object) {
            case 'm': // gap
                setdrawLine(true, true, true, true, true, true, true, true, true, true);
                break;
            case 'r': // Row
                setdrawLine(true, false, true, true, false, false, true, true, false, false);
                break;
            case 'c': // Col
                setdrawLine(false, true, false, false, true, true, false, false, true, true);
                break;
            case 'y': // Yc row
                setdrawLine(true, false, true, true, false, false, true, true, false, false);
                break;
            case 'x': // Xc col
                setdrawLine(false, true, false, false, true, true, false, false, true, true);
                break;
            case 'd': // Xd col
                setdrawLine(false, true, false, false, true, true, false, false, true, true);
                break;
            case 'a': // Yd row
                setdrawLine(true, false, true, true, false, false, true, true, false, false);
                break;
            }
        } else {
            setdrawLine(false, false, false, false, false, false, false, false,
                    false, false);
        }

        // The text is cleared first because showinfo only appends; otherwise each move would
        // extend the status line.
        jTA_info.setText("");
        showinfo(Xat, Yat, e);
        gapIF.repaint(); // show the cross between Row and Col  
    }

    /**
     * Writes the ten crosshair flags in a fixed order: main row, main column, row-display row and
     * column, column-display row and column, then Yd, Yc, Xd and Xc. The four side flags apply
     * only when the frame's matching id is 1.
     */
    void setdrawLine(boolean isgapR, boolean isgapC, boolean isgaprowR, boolean isgaprowC,
            boolean isgapcolR, boolean isgapcolC, boolean isgapYd, boolean isgapYc,
            boolean isgapXd, boolean isgapXc) {
        gap.drawLineRow = isgapR;
        gap.drawLineCol = isgapC;
        gaprow.drawLineRow = isgaprowR;
        gaprow.drawLineCol = isgaprowC;
        gapcol.drawLineRow = isgapcolR;
        gapcol.drawLineCol = isgapcolC;
        if (gapIF.Yd_id == 1) {
            gapYd.drawLineRow = isgapYd;
        }
        if (gapIF.Yc_id == 1) {
            gapYc.drawLineRow = isgapYc;
        }
        if (gapIF.Xd_id == 1) {
            gapXd.drawLineCol = isgapXd;
        }
        if (gapIF.Xc_id == 1) {
            gapXc.drawLineCol = isgapXc;
        }
    }

    /**
     * Only the main, row and column displays receive the cursor; for the side-display tags the
     * call has no effect.
     */
    void setCursor(Cursor myCursor) {
        switch (object) {
        case 'm': // gap
            gap.setCursor(myCursor);
            break;
        case 'r': // Row
            gaprow.setCursor(myCursor);
            break;
        case 'c': // Col
            gapcol.setCursor(myCursor);
            break;
        case 'y': // Yc row
            break;
        case 'x': // Xc col
            break;
        case 'd': // Xd col
            break;
        case 'a': // Yd row
            break;
        default:
        }
    }

    /**
     * Scales the pointer's pixel position to a cell index of the tagged display and clamps it into
     * 0 to n-1. For example, no_col 30 and r_width 600 give x 599 → 29.95 → 29, while x 600 → 30
     * is clamped to 29. A tag outside the switch leaves Xat and Yat as they were.
     */
    void getXY(MouseEvent e) {
        switch (object) {
        case 'm': // gap
            Yat = (int) ((double) gap.no_row * e.getY() / gap.r_height);
            Xat = (int) ((double) gap.no_col * e.getX() / gap.r_width);
            if (Yat >= gap.no_row) {
                Yat = gap.no_row - 1;
            }
            if (Xat >= gap.no_col) {
                Xat = gap.no_col - 1;
            }
            break;
        case 'r': // Row
            Yat = (int) ((double) gaprow.no_row * e.getY() / gaprow.r_height);
            Xat = (int) ((double) gaprow.no_col * e.getX() / gaprow.r_width);
            if (Yat >= gaprow.no_row) {
                Yat = gaprow.no_row - 1;
            }
            if (Xat >= gaprow.no_col) {
                Xat = gaprow.no_col - 1;
            }
            break;
        case 'c': // Col
            Yat = (int) ((double) gapcol.no_row * e.getY() / gapcol.r_height);
            Xat = (int) ((double) gapcol.no_col * e.getX() / gapcol.r_width);
            if (Yat >= gapcol.no_row) {
                Yat = gapcol.no_row - 1;
            }
            if (Xat >= gapcol.no_col) {
                Xat = gapcol.no_col - 1;
            }
            break;
        case 'y': // Yc row
            Yat = (int) ((double) gapYc.no_row * e.getY() / gapYc.r_height);
            Xat = (int) ((double) gapYc.no_col * e.getX() / gapYc.r_width);
            if (Yat >= gapYc.no_row) {
                Yat = gapYc.no_row - 1;
            }
            if (Xat >= gapYc.no_col) {
                Xat = gapYc.no_col - 1;
            }
            break;
        case 'x': // Xc col
            Yat = (int) ((double) gapXc.no_row * e.getY() / gapXc.r_height);
            Xat = (int) ((double) gapXc.no_col * e.getX() / gapXc.r_width);
            if (Yat >= gapXc.no_row) {
                Yat = gapXc.no_row - 1;
            }
            if (Xat >= gapXc.no_col) {
                Xat = gapXc.no_col - 1;
            }
            break;
        case 'd': // Xd col
            Yat = (int) ((double) gapXd.no_row * e.getY() / gapXd.r_height);
            Xat = (int) ((double) gapXd.no_col * e.getX() / gapXd.r_width);
            if (Yat >= gapXd.no_row) {
                Yat = gapXd.no_row - 1;
            }
            if (Xat >= gapXd.no_col) {
                Xat = gapXd.no_col - 1;
            }
            break;
        case 'a': // Yd row
            Yat = (int) ((double) gapYd.no_row * e.getY() / gapYd.r_height);
            Xat = (int) ((double) gapYd.no_col * e.getX() / gapYd.r_width);
            if (Yat >= gapYd.no_row) {
                Yat = gapYd.no_row - 1;
            }
            if (Xat >= gapYd.no_col) {
                Xat = gapYd.no_col - 1;
            }
            break;
        }
        // The lower clamp runs after the switch, so it also handles a count of 0. For example,
        // no_row 0 gives 0, the upper clamp turns that into -1, and this check raises it back to
        // 0.
        if (Yat < 0) {
            Yat = 0;
        }
        if (Xat < 0) {
            Xat = 0;
        }
    }

    /**
     * Builds a multi-line description of the cell and shows it in a new popup at the pointer.
     * Display indices pass through the given_ordering arrays to reach original rows and columns,
     * because the names and origdata are stored in original order.
     */
    void setinfo(int col_at, int row_at, MouseEvent e) {
        JPopupMenu jPop = new JPopupMenu();
        jPop.setBorder(BorderFactory.createLineBorder(Color.blue, 1));
        switch (object) {
        case 'm': // gap
            jTA_info.append("    row: " + (row_at + 1)
                    + ": "
                    + gapIF.gapRowName.name[gapIF.gapRowName.given_ordering[row_at]]
                    + "  \n");
            jTA_info.append("    col: " + (col_at + 1)
                    + ": "
                    + gapIF.gapColName.name[gapIF.gapColName.given_ordering[col_at]]
                    + "  \n");
            // Values are rounded to four decimals: 3.14159265 → 31415.9265 → round 31416 → 3.1416.
            double value = gap.origdata[gap.given_row_ordering[row_at]][gap.given_col_ordering[col_at]];
            jTA_info.append("    value: " + Math.round(value * 10000) / 10000.0
                    + "  \n");
            // For a main-display cell, every annotation column of its row (Yd, Yc) and every
            // annotation row of its column (Xd, Xc) is listed. Yd and Xd values are shown as whole
            // numbers by int truncation; Yc and Xc values are rounded.
            if (gapIF.Yd_id != 0) {
                for (int i = 0; i < gapIF.Yd_n_col; i++) {
                    int Yd_value = (int) gapYd.origdata[gapYd.given_row_ordering[row_at]][i];
                    String Yd_name = adaptee.myfile[adaptee.atfile].Yd_name[i];
                    jTA_info
                            .append("    " + Yd_name + ": " + Yd_value + "  \n");
                }
            }
            if (gapIF.Yc_id != 0) {
                for (int i = 0; i < gapIF.Yc_n_col; i++) {
                    double Yc_value = gapYc.origdata[gapYc.given_row_ordering[row_at]][i];
                    String Yc_name = adaptee.myfile[adaptee.atfile].Yc_name[i];
                    jTA_info.append("    " + Yc_name + ": "
                            + Math.round(Yc_value * 10000) / 10000.0 + "  \n");
                }
            }
            if (gapIF.Xd_id != 0) {
                for (int i = 0; i < gapIF.Xd_n_row; i++) {
                    int Xd_value = (int) gapXd.origdata[i][gapXd.given_col_ordering[col_at]];
                    String Xd_name = adaptee.myfile[adaptee.atfile].Xd_name[i];
                    jTA_info
                            .append("    " + Xd_name + ": " + Xd_value + "  \n");
                }
            }
            if (gapIF.Xc_id != 0) {
                for (int i = 0; i < gapIF.Xc_n_row; i++) {
                    double Xc_value = gapXc.origdata[i][gapXc.given_col_ordering[col_at]];
                    String Xc_name = adaptee.myfile[adaptee.atfile].Xc_name[i];
                    jTA_info.append("    " + Xc_name + ": "
                            + Math.round(Xc_value * 10000) / 10000.0 + "  \n");
                }
            }
            break;
        // The row display labels both of its axes with row names and lists only the row
        // annotations.
        case 'r': // Row
            jTA_info.append("    row: " + (row_at + 1)
                    + ": "
                    + gapIF.gapRowName.name[gapIF.gapRowName.given_ordering[row_at]]
                    + "  \n");
            jTA_info.append("    col: " + (col_at + 1)
                    + ": "
                    + gapIF.gapRowName.name[gapIF.gapRowName.given_ordering[col_at]]
                    + "  \n");
            value = gaprow.origdata[gaprow.given_row_ordering[row_at]][gaprow.given_col_ordering[col_at]];
            jTA_info.append("    value: " + Math.round(value * 10000) / 10000.0
                    + "  \n");
            if (gapIF.Yd_id != 0) {
                for (int i = 0; i < gapIF.Yd_n_col; i++) {
                    int Yd_value = (int) gapYd.origdata[gapYd.given_row_ordering[row_at]][i];
                    String Yd_name = adaptee.myfile[adaptee.atfile].Yd_name[i];
                    jTA_info
                            .append("    " + Yd_name + ": " + Yd_value + "  \n");
                }
            }
            if (gapIF.Yc_id != 0) {
                for (int i = 0; i < gapIF.Yc_n_col; i++) {
                    double Yc_value = gapYc.origdata[gapYc.given_row_ordering[row_at]][i];
                    String Yc_name = adaptee.myfile[adaptee.atfile].Yc_name[i];
                    jTA_info.append("    " + Yc_name + ": "
                            + Math.round(Yc_value * 10000) / 10000.0 + "  \n");
                }
            }
            break;
        // The column display labels both of its axes with column names and lists only the column
        // annotations.
        case 'c': // Col
            jTA_info.append("    row: " + (row_at + 1)
                    + ": "
                    + gapIF.gapColName.name[gapIF.gapColName.given_ordering[row_at]]
                    + "  \n");
            jTA_info.append("    col: " + (col_at + 1)
                    + ": "
                    + gapIF.gapColName.name[gapIF.gapColName.given_ordering[col_at]]
                    + "  \n");
            value = gapcol.origdata[gapcol.given_row_ordering[row_at]][gapcol.given_col_ordering[col_at]];
            jTA_info.append("    value: " + Math.round(value * 10000) / 10000.0
                    + "  \n");
            if (gapIF.Xd_id != 0) {
                for (int i = 0; i < gapIF.Xd_n_row; i++) {
                    int Xd_value = (int) gapXd.origdata[i][gapXd.given_col_ordering[col_at]];
                    String Xd_name = adaptee.myfile[adaptee.atfile].Xd_name[i];
                    jTA_info
                            .append("    " + Xd_name + ": " + Xd_value + "  \n");
                }
            }
            if (gapIF.Xc_id != 0) {
                for (int i = 0; i < gapIF.Xc_n_row; i++) {
                    double Xc_value = gapXc.origdata[i][gapXc.given_col_ordering[col_at]];
                    String Xc_name = adaptee.myfile[adaptee.atfile].Xc_name[i];
                    jTA_info.append("    " + Xc_name + ": "
                            + Math.round(Xc_value * 10000) / 10000.0 + "  \n");
                }
            }
            break;
        // On a row-annotation display, row_at is a reordered data row, while col_at picks the
        // annotation directly, both its value column and its name.
        case 'y': // Yc row
            jTA_info.append("    row: " + (row_at + 1)
                    + ": "
                    + gapIF.gapRowName.name[gapIF.gapRowName.given_ordering[row_at]]
                    + "  \n");
            double Yc_value = gapYc.origdata[gapYc.given_row_ordering[row_at]][col_at];
            String Yc_name = adaptee.myfile[adaptee.atfile].Yc_name[col_at];
            jTA_info.append("    " + Yc_name + ": "
                    + Math.round(Yc_value * 10000) / 10000.0 + "  \n");
            break;
        // On a column-annotation display the roles swap: col_at goes through the column ordering,
        // while row_at picks the annotation and its name unmapped.
        case 'x': // Xc col
            jTA_info.append("    col: " + (col_at + 1)
                    + ": "
                    + gapIF.gapColName.name[gapIF.gapColName.given_ordering[col_at]]
                    + "  \n");
            double Xc_value = gapXc.origdata[row_at][gapXc.given_col_ordering[col_at]];
            String Xc_name = adaptee.myfile[adaptee.atfile].Xc_name[row_at];
            jTA_info.append("    " + Xc_name + ": "
                    + Math.round(Xc_value * 10000) / 10000.0 + "  \n");
            break;
        case 'd': // Xd col
            jTA_info.append("    col: " + (col_at + 1)
                    + ": "
                    + gapIF.gapColName.name[gapIF.gapColName.given_ordering[col_at]]
                    + "  \n");
            int Xd_value = (int) gapXd.origdata[row_at][gapXd.given_col_ordering[col_at]];
            String Xd_name = adaptee.myfile[adaptee.atfile].Xd_name[row_at];
            jTA_info.append("    " + Xd_name + ": " + Xd_value + "  \n");
            break;
        case 'a': // Yd row
            jTA_info.append("    row: " + (row_at + 1)
                    + ": "
                    + gapIF.gapRowName.name[gapIF.gapRowName.given_ordering[row_at]]
                    + "  \n");
            int Yd_value = (int) gapYd.origdata[gapYd.given_row_ordering[row_at]][col_at];
            String Yd_name = adaptee.myfile[adaptee.atfile].Yd_name[col_at];
            jTA_info.append("    " + Yd_name + ": " + Yd_value + "  \n");
            break;
        }
        // A fresh popup is made for each call, but the same text area is placed in it. Adding a
        // Swing component to a new container removes it from its previous one, so only the latest
        // popup holds the text.
        jPop.add(jTA_info);

        jPop.show(e.getComponent(), e.getX(), e.getY());

        gapIF.repaint(); // show the cross between Row and Col  

    }

    /**
     * Builds a one-line version of the setinfo text and copies the whole text area into the status
     * bar. It appends to the area, so the caller must clear it first, as mouseMoved does.
     */
    void showinfo(int col_at, int row_at, MouseEvent e) {
        switch (object) {
        case 'm': // gap
            jTA_info.append("(" + (row_at + 1) + ", " + (col_at + 1) + "), ("
                    + gapIF.gapRowName.name[gapIF.gapRowName.given_ordering[row_at]] + ", "
                    + gapIF.gapColName.name[gapIF.gapColName.given_ordering[col_at]] + ") : ");
            double value = gap.origdata[gap.given_row_ordering[row_at]][gap.given_col_ordering[col_at]];
            jTA_info.append("value = " + Math.round(value * 10000) / 10000.0);
            if (gapIF.Yd_id != 0) {
                for (int i = 0; i < gapIF.Yd_n_col; i++) {
                    int Yd_value = (int) gapYd.origdata[gapYd.given_row_ordering[row_at]][i];
                    String Yd_name = adaptee.myfile[adaptee.atfile].Yd_name[i];
                    jTA_info.append(", " + Yd_name + " = " + Yd_value);
                }
            }
            if (gapIF.Yc_id != 0) {
                for (int i = 0; i < gapIF.Yc_n_col; i++) {
                    double Yc_value = gapYc.origdata[gapYc.given_row_ordering[row_at]][i];
                    String Yc_name = adaptee.myfile[adaptee.atfile].Yc_name[i];
                    jTA_info.append(", " + Yc_name + " = " + Math.round(Yc_value * 10000) / 10000.0);
                }
            }
            if (gapIF.Xd_id != 0) {
                for (int i = 0; i < gapIF.Xd_n_row; i++) {
                    int Xd_value = (int) gapXd.origdata[i][gapXd.given_col_ordering[col_at]];
                    String Xd_name = adaptee.myfile[adaptee.atfile].Xd_name[i];
                    jTA_info.append(", " + Xd_name + " = " + Xd_value);
                }
            }
            if (gapIF.Xc_id != 0) {
                for (int i = 0; i < gapIF.Xc_n_row; i++) {
                    double Xc_value = gapXc.origdata[i][gapXc.given_col_ordering[col_at]];
                    String Xc_name = adaptee.myfile[adaptee.atfile].Xc_name[i];
                    jTA_info.append(", " + Xc_name + " = " + Math.round(Xc_value * 10000) / 10000.0);
                }
            }
            break;
        case 'r': // Row
            jTA_info.append("(" + (row_at + 1) + ", " + (col_at + 1) + "), ("
                    + gapIF.gapRowName.name[gapIF.gapRowName.given_ordering[row_at]] + ", "
                    + gapIF.gapRowName.name[gapIF.gapRowName.given_ordering[col_at]] + ") : ");
            value = gaprow.origdata[gaprow.given_row_ordering[row_at]][gaprow.given_col_ordering[col_at]];
            jTA_info.append("value = " + Math.round(value * 10000) / 10000.0);
            if (gapIF.Yd_id != 0) {
                for (int i = 0; i < gapIF.Yd_n_col; i++) {
                    int Yd_value = (int) gapYd.origdata[gapYd.given_row_ordering[row_at]][i];
                    String Yd_name = adaptee.myfile[adaptee.atfile].Yd_name[i];
                    jTA_info.append(", " + Yd_name + " = " + Yd_value);
                }
            }
            if (gapIF.Yc_id != 0) {
                for (int i = 0; i < gapIF.Yc_n_col; i++) {
                    double Yc_value = gapYc.origdata[gapYc.given_row_ordering[row_at]][i];
                    String Yc_name = adaptee.myfile[adaptee.atfile].Yc_name[i];
                    jTA_info.append(", " + Yc_name + " = " + Math.round(Yc_value * 10000) / 10000.0);
                }
            }
            break;
        case 'c': // Col
            jTA_info.append("(" + (row_at + 1) + ", " + (col_at + 1) + "), ("
                    + gapIF.gapColName.name[gapIF.gapColName.given_ordering[row_at]] + ", "
                    + gapIF.gapColName.name[gapIF.gapColName.given_ordering[col_at]] + ") : ");
            value = gapcol.origdata[gapcol.given_row_ordering[row_at]][gapcol.given_col_ordering[col_at]];
            jTA_info.append("value = " + Math.round(value * 10000) / 10000.0);
            if (gapIF.Xd_id != 0) {
                for (int i = 0; i < gapIF.Xd_n_row; i++) {
                    int Xd_value = (int) gapXd.origdata[i][gapXd.given_col_ordering[col_at]];
                    String Xd_name = adaptee.myfile[adaptee.atfile].Xd_name[i];
                    jTA_info.append(", " + Xd_name + " = " + Xd_value);
                }
            }
            if (gapIF.Xc_id != 0) {
                for (int i = 0; i < gapIF.Xc_n_row; i++) {
                    double Xc_value = gapXc.origdata[i][gapXc.given_col_ordering[col_at]];
                    String Xc_name = adaptee.myfile[adaptee.atfile].Xc_name[i];
                    jTA_info.append(", " + Xc_name + " = " + Math.round(Xc_value * 10000) / 10000.0);
                }
            }
            break;
        // The side displays print a position and name in brackets, then the annotation after the
        // ", " separator used between items.
        case 'y': // Yc row
            jTA_info.append("(" + (row_at + 1) + "), ("
                    + gapIF.gapRowName.name[gapIF.gapRowName.given_ordering[row_at]] + ") : ");
            double Yc_value = gapYc.origdata[gapYc.given_row_ordering[row_at]][col_at];
            String Yc_name = adaptee.myfile[adaptee.atfile].Yc_name[col_at];
            jTA_info.append(", " + Yc_name + " = " + Math.round(Yc_value * 10000) / 10000.0);
            break;
        case 'x': // Xc col
            jTA_info.append("(" + (col_at + 1) + "), ("
                    + gapIF.gapColName.name[gapIF.gapColName.given_ordering[col_at]] + ") : ");
            double Xc_value = gapXc.origdata[row_at][gapXc.given_col_ordering[col_at]];
            String Xc_name = adaptee.myfile[adaptee.atfile].Xc_name[row_at];
            jTA_info.append(", " + Xc_name + " = " + Math.round(Xc_value * 10000) / 10000.0);
            break;
        case 'd': // Xd col
            jTA_info.append("(" + (col_at + 1) + "), ("
                    + gapIF.gapColName.name[gapIF.gapColName.given_ordering[col_at]] + ") : ");
            int Xd_value = (int) gapXd.origdata[row_at][gapXd.given_col_ordering[col_at]];
            String Xd_name = adaptee.myfile[adaptee.atfile].Xd_name[row_at];
            jTA_info.append(", " + Xd_name + " = " + Xd_value);
            break;
        case 'a': // Yd row
            jTA_info.append("(" + (row_at + 1) + "), ("
                    + gapIF.gapRowName.name[gapIF.gapRowName.given_ordering[row_at]] + ") : ");
            int Yd_value = (int) gapYd.origdata[gapYd.given_row_ordering[row_at]][col_at];
            String Yd_name = adaptee.myfile[adaptee.atfile].Yd_name[col_at];
            jTA_info.append(", " + Yd_name + " = " + Yd_value);
            break;
        }

        // The status bar receives everything in the text area, so any leftover text from before
        // the call would be shown too.
        adaptee.statusBar.setText(jTA_info.getText());
    }
}
