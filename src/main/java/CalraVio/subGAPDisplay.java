package CalraVio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Shows a rectangular window cut from a larger image, enlarged by an integer ratio, optionally
 * inside a black frame.
 */
class subGAPDisplay extends JPanel {
	private static final long serialVersionUID = 1L;
	BufferedImage image = null;//要读取并显示的图像
	boolean addBox=false;
    int no_row;//图像高
    int no_col;//图像宽
    int ratio;//图像放大系数
    /**
     * Drawn size in screen pixels: the window's column and row counts times ratio.
     */
    int r_width;
    int r_height;
    /**
     * Input image size; getSubImage reads no pixels at or beyond these indices, so setLimit must
     * be called first.
     */
    int Inputno_row, Inputno_col; //原始图像的大小

	void setRatio(int ratio) {
 		this.ratio=ratio;
	}
	void setLimit(int GAPno_row, int GAPno_col) {
		this.Inputno_row=GAPno_row;
		this.Inputno_col=GAPno_col;
	}
	
	public subGAPDisplay() {

    }

    public void paintComponent(Graphics g) {
   		Graphics2D g2 = (Graphics2D) g;
    	//设置绘图时像素数据之间空隙的插值方式
    	g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    	// The frame occupies the outer pixel; the image is inset by 2 on every side, so it is
    	// drawn 4 pixels smaller in each direction.
    	if (addBox) {
    		Rectangle2D frame = new Rectangle2D.Float(0, 0, r_width-1, r_height-1);
    		g2.setPaint(Color.black);
    		g2.draw(frame);
    		g2.drawImage(image, 2, 2, r_width-4, r_height-4, null);
    	}
    	else {
    		g2.drawImage(image, 0, 0, r_width, r_height, null);
    	}
    }

	/**
	 * Bounds are inclusive and may lie outside the input image; the parts outside stay white.
	 */
	void getSubImage(BufferedImage InputImage, int row_start, int col_start, int row_end, int col_end) {
    	no_row=row_end-row_start+1;
    	no_col=col_end-col_start+1;
    	r_width=ratio*no_col;
    	r_height=ratio*no_row;
    	// The buffer is made again whenever the window's size differs from the last one.
    	if (image==null || image.getWidth()!=no_col || image.getHeight()!=no_row) {
    		image = new BufferedImage(no_col, no_row, BufferedImage.TYPE_INT_RGB);
    	}
    	// Clears the buffer to white, because a reused buffer still holds the previous window.
    	for (int i=0; i<no_row; i++){
            for (int j=0; j<no_col; j++) {
            	image.setRGB(j, i, (Color.white).getRGB());
            }
    	}
    	int y_start;
    	int x_start;
    	int x_range;
    	int y_range;
		// A negative start shifts the copy. Example: row_start=-3 gives y_start=0 and y_range=3,
		// so input row 0 lands on buffer row 3.
		if (row_start<0) {
			y_start=0;
			y_range=-row_start;
		}
		else {
			y_start=row_start;
			y_range=0;
		}
		if (col_start<0) {
			x_start=0;
			x_range=-col_start;
		}
		else {
			x_start=col_start;
			x_range=0;
		}
    	int x_end;
    	int y_end;
    	// Clamps the window end to the input's last row or column.
    	if (row_end>=Inputno_row) {
    		y_end=Inputno_row-1;
    	}
    	else {
    		y_end=row_end;
    	}
    	if (col_end>=Inputno_col) {
    		x_end=Inputno_col-1;
    	}
    	else {
    		x_end=col_end;
    	}
        for (int i=y_start; i<=y_end; i++){
            for (int j=x_start; j<=x_end; j++) {
            		// Maps input (j,i) to buffer coordinates relative to the window origin.
            		image.setRGB(j-x_start+x_range, i-y_start+y_range, InputImage.getRGB(j, i));
            }
    	}
        this.repaint();//重绘paintComponent()
    }

}
