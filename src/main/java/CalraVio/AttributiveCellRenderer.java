/*
 * Renders JTable cells as a JLabel whose colours come from arrays handed in by the owning window.
 * The setters fill shared fields. getTableCellRendererComponent sets a background for each cell,
 * or, for the striped mode, only records in now_column and now_order which entry to draw. The
 * table paints the returned label right afterwards, so paintComponent reads those two fields,
 * fills one vertical stripe per category, draws the text and clears now_column.
 */
package CalraVio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class AttributiveCellRenderer extends JLabel implements TableCellRenderer {
  public AttributiveCellRenderer() {
    setOpaque(true); //MUST do this for background to show up.
  }

  Color ColorB = Color.white, ColorF = Color.white;
  
  int CID[] = null, ordering[] = null, row_or_col = 0, 
  hml_maxcat, hml_acat[], catmap[], now_column = 0, now_order = 0,
  now_ordering[], color_id;
  
  double albxx[][], albcat[][], maxr, maxg, maxb, othercolor_legend[][];
  
  CalraVio_2 adaptee;

  int rr, bb, gg;
  
  /**
   * _row_or_col only picks which array receives _coordinates; the row_or_col field itself is not
   * changed here.
   */
  public void set_adaptee(CalraVio_2 _adaptee, double[][] _coordinates, double _maxr, double _maxg, double _maxb, int[] _now_ordering, int _row_or_col) {
	  adaptee=_adaptee;
	  if(_row_or_col==0){
		  albxx=_coordinates;
	  }  
	  else{
		  albcat=_coordinates;
	  }
	  maxr = _maxr;maxg = _maxg;maxb = _maxb;
	  now_ordering = _now_ordering;
  }
  
  public void set_cate(int[] _catmap, int[] _hml_acat, int _hml_maxcat) {
	  catmap=_catmap;
	  hml_acat=_hml_acat;
	  hml_maxcat=_hml_maxcat;
  }
   
  public void set_maxrgb(double _maxrgb_r, double _maxrgb_g, double _maxrgb_b){
	  maxr = _maxrgb_r;maxg = _maxrgb_g;maxb = _maxrgb_b;
  }
  
  public void set_color_id(int _color_id){
	  color_id=_color_id;
  }
  
  public void set_othercolor_legend(double[][] inputdata){
	  othercolor_legend=inputdata;
  }
  
  /**
   * The array is allocated on the first call only and later calls copy into it, so an input longer
   * than the first makes System.arraycopy throw IndexOutOfBoundsException. now_ordering is
   * repointed at this array, replacing the one given to set_adaptee.
   */
  public void set_ordering(int[] Inordering){
    if(ordering==null)
      ordering= new int[Inordering.length];
    System.arraycopy(Inordering, 0, ordering, 0, Inordering.length);
    now_ordering =ordering; 
  }

  public void setCID(int [] CIDin){
    if(CID == null)
      CID = new int[CIDin.length];
    System.arraycopy(CIDin, 0, CID, 0, CIDin.length);
  }

  public void paintComponent(Graphics g) {
	    int width = getWidth();
	    int height = getHeight();	    

	    // Striped mode runs only when row_or_col is non-zero and the renderer last handled an
	    // unselected cell outside column 0; otherwise the label paints itself normally.
	    if (row_or_col!=0 && now_column!=0){
		    Graphics2D g2d = (Graphics2D)g;
		    
		    Paint oldPaint = g2d.getPaint();
		    
		    // hml_maxcat must be non-zero, or this integer division throws ArithmeticException;
		    // width 90 with hml_maxcat 3 gives stripes 30 px wide.
		    int cell_width = width/hml_maxcat;
		    
		    // catmap points just before this entry's categories, so the loop reads albcat rows
		    // catmap+1 to catmap+hml_acat: catmap 4 and hml_acat 3 read rows 5, 6 and 7, drawn at
		    // x 0, 30 and 60.
		    int pt=catmap[now_order];
		    for (int i=1;i<=hml_acat[now_order];i++){
		    	pt++;
		    	// A category whose three values are all zero is drawn white whatever color_id is.
		    	if ((albcat[pt][1]==0) && (albcat[pt][2]==0) && (albcat[pt][3]==0)){
		    		rr = 255;gg=255;bb=255;
		    	}
		    	else {
			    	// color_id 99 scales albcat through colorT; any other id takes
			    	// othercolor_legend, truncated to int, as RGB values that must lie in 0..255.
			    	if (color_id==99){
			    	  rr = colorT(albcat[pt][1],maxr);
				      gg = colorT(albcat[pt][2],maxg);
				      bb = colorT(albcat[pt][3],maxb);
				      
			    	}
			    	else {
			    		rr = (int)othercolor_legend[pt][1]; 
			    		gg = (int)othercolor_legend[pt][2]; 
			    		bb = (int)othercolor_legend[pt][3]; 
			    	}
		    	}
		    	
	            g2d.setColor(new Color(rr, gg, bb)); 
	            
	            g2d.fillRect((i-1)*cell_width, 0, cell_width, height);
		    }		    
		    
		    g2d.setPaint(oldPaint);
		    
		    g2d.setColor(Color.black);
		    g2d.drawString(getText(), 0, 11);
		    // Clearing the flag makes the next paint fall back to the plain label unless the
		    // renderer sets it again.
		    now_column=0;
	    }
	    else {
	      super.paintComponent(g);
	    }
	    
	 }
    
  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row, int column) {
    if(isSelected) {
      if (column==0&& CID!=null){
        ColorList(ordering[row]);
        setBackground(ColorB);
        setForeground(Color.black);			      
      }
      else{
        setBackground(new Color(189, 207, 231));
        setForeground(Color.red);
      }
    }
    else{
      if(column == 0 && CID != null){
        ColorList(ordering[row]);
        setBackground(ColorB);
        setForeground(ColorF);
      }
      else{
    	  // With row_or_col 0 every column except the first is coloured from albxx: now_ordering
    	  // maps the table row to a data row, +1 skips albxx row 0, and columns 1 to 3 feed red,
    	  // green and blue.
    	  if (row_or_col==0){// draw it!
    		    if (column==0)
    		    	setBackground(Color.white);
    		    else {
    		    	rr = colorT(albxx[now_ordering[row]+1][1],maxr);
    		    	gg = colorT(albxx[now_ordering[row]+1][2],maxg);
    		    	bb = colorT(albxx[now_ordering[row]+1][3],maxb);    		    	
    		    	setBackground(new Color(rr, gg, bb));
    		    }
    	  }
    	  else {
    		  if (column==0){
    			  setBackground(Color.white);
    			  now_column=0;
    		  }
    		  else {
    			  // No colour is set here; paintComponent draws the stripes for now_order when the
    			  // table paints this label.
    			  now_column =1;
    			  now_order = now_ordering[row];
    		  }
    	  }
    	  setForeground(Color.black);
      }						
    }

    // value must be non-null, since toString is called on it directly.
    setText(value.toString());

    return this;
  }
  /**
   * Maps r linearly from -|max|..|max| onto 0..255: with max 2, r = -2 gives 0, r = 0 gives
   * (0+2)*255/4 = 127 and r = 2 gives 255; max 0 yields 0. An r outside that range gives a result
   * the Color constructor rejects.
   */
  public int colorT(double r, double _maxrgb) {
		int cl;
		if (_maxrgb>0) 
			cl = (int)((r + _maxrgb)*255/(2*_maxrgb));
		else if (_maxrgb<0)
			cl = (int)((r - _maxrgb)*255/(-2*_maxrgb));
		else 
			cl = 0;
		return cl;
  }
  
  /**
   * Looks up CID for the given data row and sets ColorB to a half-transparent colour (alpha 128)
   * and ColorF to black or white; IDs 0 to 30 have entries, and any other ID gives a white
   * background with black text.
   */
  public void ColorList(int row){
	  int alpha=128;
    switch (CID[row]){
    case 0: ColorB = new Color(255,0,0,alpha); ColorF=Color.white;break;
    case 1: ColorB = new Color(0,128,0,alpha); ColorF=Color.white;break;
    case 2: ColorB = new Color(0,0,255,alpha); ColorF=Color.white; break;
    case 3: ColorB = new Color(255,255,0,alpha); ColorF=Color.black; break;
    case 4: ColorB = new Color(128,255,255,alpha); ColorF=Color.black; break;
    case 5: ColorB = new Color(255,0,255,alpha); ColorF=Color.black; break;
    case 6: ColorB = new Color(128,128,128,alpha); ColorF=Color.black; break;
    case 7: ColorB = new Color(255,128,64,alpha); ColorF=Color.black; break;
    case 8: ColorB = new Color(128,0,128,alpha); ColorF=Color.white; break;
    case 9: ColorB = new Color(0,255,0,alpha); ColorF=Color.black; break;
    case 10: ColorB = new Color(128,0,0,alpha); ColorF=Color.white; break;
    case 11: ColorB = new Color(128,128,0,alpha); ColorF=Color.white; break;
    case 12: ColorB = new Color(0,128,128,alpha); ColorF=Color.black; break;
    case 13: ColorB = new Color(255,128,128,alpha); ColorF=Color.black; break;
    case 14: ColorB = new Color(64,0,128,alpha); ColorF=Color.white; break;
    case 15: ColorB = new Color(0,255,255,alpha); ColorF=Color.black; break;
    case 16: ColorB = new Color(255,128,255,alpha); ColorF=Color.black; break;
    case 17: ColorB = new Color(255,255,128,alpha); ColorF=Color.black; break;
    case 18: ColorB = new Color(128,64,255,alpha); ColorF=Color.white; break;    
    case 19: ColorB = new Color(128,255,64,alpha); ColorF=Color.black; break;
    case 20: ColorB = new Color(255,64,128,alpha); ColorF=Color.white; break;      
    case 21: ColorB = new Color(64,255,128,alpha); ColorF=Color.black; break;    
    case 22: ColorB = new Color(64,128,255,alpha); ColorF=Color.white; break;
    case 23: ColorB = new Color(0,0,128,alpha); ColorF=Color.white; break;    
    case 24: ColorB = new Color(128,255,128,alpha); ColorF=Color.black; break;    
    case 25: ColorB = new Color(128,128,255,alpha); ColorF=Color.white; break;    
    case 26: ColorB = new Color(0,64,128,alpha); ColorF=Color.white; break;    
    case 27: ColorB = new Color(64,128,0,alpha); ColorF=Color.white; break;    
    case 28: ColorB = new Color(128,64,0,alpha); ColorF=Color.white; break;    
    case 29: ColorB = new Color(128,0,64,alpha); ColorF=Color.white; break;    
    case 30: ColorB = new Color(0,128,64,alpha); ColorF=Color.white; break;    
		 default: ColorB = Color.white; ColorF=Color.black; break;
    }

  }

  
}
