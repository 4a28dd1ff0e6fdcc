/*
 * Java 3D canvas that, after each frame is rendered, draws a fixed white string near the top left
 * through the canvas's 2D overlay graphics and flushes it.
 */
package CalraVio;

import java.awt.Color;
import java.awt.GraphicsConfiguration;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsContext3D;
import javax.media.j3d.J3DGraphics2D;

class  MyCanvas3D extends Canvas3D {

    private GraphicsContext3D gc;
    public J3DGraphics2D g2 = null;

    public MyCanvas3D( GraphicsConfiguration gconfig, boolean offscreenflag ) {
        super( gconfig, offscreenflag );
    }

    public void postRender(){
    	
	    this.g2 = getGraphics2D();
	    g2.setColor(Color.WHITE);
	    g2.drawString("Text", 30, 30);
	    g2.flush(true);
    }
}
