/*
 * Mouse listener and mouse motion listener for one BWFrame, tagged with a char naming the object
 * it serves. The constructor caches the frame's GAPDisplay panels and desk panel, and the int
 * fields are for cursor positions at press, release and drag.
 */
package CalraVio;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;
import javax.swing.JTextArea;

class BW_mouseAdapter implements MouseListener, MouseMotionListener {
    CalraVio_2 adaptee;
    BWFrame bwIF;
    GAPDisplay gapR;
    GAPDisplay gapB;
    GAPDisplay gapW;
    GAPDisplay gapsB;
    GAPDisplay gapsW;
    GAPDisplay gapRI; //Remap Image
    GAPDisplay gapZ; //Z Like Image
    GAPDisplay gapp; //p-value Image
    JPanel jP_desk;
    char object; /*Indicating which object is associated with this mouse adapter*/

    int Yat;
    int Xat;

    int pressXat;
    int pressYat;
    int releaseXat;
    int releaseYat;
    int CurrentDragXat;
    int CurrentDragYat;
    int LastDragXat;
    int LastDragYat;

    JTextArea jTA_info = new JTextArea();
    JPanel jP_info;

    /**
     * Leaves adaptee, bwIF, every display and jP_desk null; only jTA_info is created, by its field
     * initializer.
     */
    BW_mouseAdapter(){}

    /**
     * Fetches each display once through the frame's getters, so the frame must have built them
     * before this adapter is created; displays the frame replaces later are not seen here.
     */
    BW_mouseAdapter(CalraVio_2 adaptee,BWFrame bwIF,char object)
    {
        this.adaptee = adaptee;
        this.bwIF = bwIF;
        this.gapR = bwIF.getgapR();
        this.gapB = bwIF.getgapB();
        this.gapW = bwIF.getgapW();
        this.gapsB = bwIF.getgapsB();
        this.gapsW = bwIF.getgapsW();
        this.gapRI = bwIF.getgapRI();
        this.gapZ = bwIF.getgapZ();
        this.gapp = bwIF.getgapp(); //p-value Image
        this.jP_desk = bwIF.getjP_desk();
        this.object = object;
    }

    /*
     * Mouse Listener:
    */
    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }



    /*
     * Mouse Motion Listener:
    */
    public void mouseDragged(MouseEvent e)
    {
    }
    /**
     * Both motion handlers return without reading the event or changing any field.
     */
    public void mouseMoved(MouseEvent e)
    {
    }

    /*
     * Customized  Method
    */
    void setCursor(Cursor myCursor)
    {
    }

    void getXY(MouseEvent e)
    {
    }

    void showinfo(int col_at, int row_at, MouseEvent e)
    {
    }
}
