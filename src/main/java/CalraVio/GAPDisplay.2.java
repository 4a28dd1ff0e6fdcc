package CalraVio;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Panel that draws data matrices as colored pixel images. Pixel x is the column index and y is the
 * row index, and RGBdata keeps the same color for each cell.
 */
public class GAPDisplay extends JPanel {

	boolean firstTime=true;
	boolean isSymData;
	boolean isReverseColor=false;
	/**
	 * Sentinel for absent cells, matched by exact equality, so it must be stored unchanged to be
	 * recognised.
	 */
	static double missing_value=-10000000000.0;
	 boolean isHorizontal;

	double[] barValue;

	int no_row;
	int no_col;
	int ratio=4;                                      //image enlarged ratio
	int width, height, init_width, init_height;
	int r_width, r_height;

	double [][] origdata;
	double [][][] RGBdata;
    double [][] scale_data;

	int[] given_row_ordering;
	int[] given_col_ordering;

	BufferedImage image;

	int no_color;                       //number of color (see plot_type)
	/**
	 * Number of palette colors for each color_id. color_id must be a valid index here, except 99,
	 * which only makeBarData accepts.
	 */
	int[] plot_type ={13, 130, 10, 20, 40, 100, 200, 2, 10, 50, 100, 256, 38, 9, 16, 15, 38, 100, 9, 256, 9, 3, 4, 10,
	27};

	int color_id;
	int scale_id;
	boolean isDiscrete;
	double dataMin;
	double dataMax;

	/**
	 * Draws a single pixel column from data rows 1..no_row, reading columns 1..3 as red, green and
	 * blue. Row 0 and column 0 of data are not read. The palette size comes from the color_id the
	 * panel already holds.
	 */
	public void makecGAPData_rc(double [][] data,int no_row,int no_col,int rc,int scale_id,BufferedImage InputImage,double maxr,double maxg,double maxb) {

		this.no_row=no_row;
		this.no_col=no_col;
		this.color_id=color_id;
		this.scale_id=scale_id;

        image=InputImage;

		if (firstTime) {
			origdata = new double [no_row][no_col];
			RGBdata = new double [no_row][no_col][3];
			scale_data= new double[no_row][no_col];

			width = image.getWidth();
			height =  image.getHeight();
			init_width = width * ratio;
			init_height = height * ratio;
			// Matrices with fewer than 10 columns (or rows) get twice the enlargement, e.g. width
			// 5 with ratio 4 gives 40 instead of 20.
			if (no_col < 10) init_width = (int) (width * ratio*2);
			if (no_row < 10) init_height = (int) (height * ratio*2);
			r_width = init_width;
			r_height = init_height;
		}

		no_color=plot_type[color_id];

		StatMath co=new StatMath();

        co.arraycopy(data,no_row,no_col,origdata);

		double[] RGB=new double[no_color*3];
		double[] plot_data=new double[3];
		double[] missing_color=new double[3];

         if (rc==1){
         		for (int i=0;i<no_row;i++) {
						plot_data[0]=colorT(data[i+1][1],maxr);   //r
						plot_data[1]=colorT(data[i+1][2],maxg);   //g
						plot_data[2]=colorT(data[i+1][3],maxb);   //b
	                    image.setRGB(0,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,0,plot_data);
				}

						// Bar values are the integers 0..no_color, one more than the number of
						// colors.
						barValue=new double[no_color+1];
							for (int j=0;j<no_color+1;j++) {
										barValue[j]=(double) j;
							}
         }

	}


	/**
	 * Draws categories as bottom-up stacks: column i takes acat[i-1] data rows starting just after
	 * catmap[i-1].
	 */
	public void makecGAPData_cat(double [][] data,int no_row,int no_col,int rc,int scale_id,BufferedImage InputImage,double maxr,double maxg,double maxb,int[] catmap,int[] acat) {

		this.no_row=no_row;
		this.no_col=no_col;
		this.color_id=color_id;
		this.scale_id=scale_id;

        image=InputImage;

		if (firstTime) {
			origdata = new double [no_row][no_col];
			RGBdata = new double [no_row][no_col][3];
			scale_data= new double[no_row][no_col];
		// RGBdata starts white so cells not covered by a stack stay white.
		for (int i=0;i<no_row;i++) {
			for (int j=0;j<no_col;j++) {
				RGBdata[i][j][0]=255;
				RGBdata[i][j][1]=255;
				RGBdata[i][j][2]=255;
			}
		}

			width = image.getWidth();
			height =  image.getHeight();
			init_width = width * ratio;
			init_height = height * ratio;
			if (no_col < 10) init_width = (int) (width * ratio*2);
			if (no_row < 10) init_height = (int) (height * ratio*2);
			r_width = init_width;
			r_height = init_height;
		}

		no_color=plot_type[color_id];

		double[] RGB=new double[no_color*3];
		double[] plot_data=new double[3];
		double[] missing_color=new double[3];

                         // The whole image is cleared to white first, since stacks shorter than
                         // no_row leave the upper cells unwritten.
                         int pt;
                         for (int i=0;i<no_col;i++) {
                         	for (int j=0;j<no_row;j++) {
	                    		image.setRGB(i,j,RGB(255,255,255));
	                    	}
		         	}

         if (rc==2){
         	for (int i=1;i<=no_col;i++){
         			pt=catmap[i-1];
			 	for (int j=1;j<=acat[i-1];j++) {
         		// Incremented before use, so the first row read is catmap[i-1]+1; e.g. catmap 4
         		// and acat 2 read rows 5 and 6.
         		pt++;
					// An all-zero color triple is drawn white instead of going through colorT.
					if (data[pt][1]==0 && data[pt][2]==0 && data[pt][3]==0) {
						plot_data[0]=255;   //r
						plot_data[1]=255;   //g
						plot_data[2]=255;   //b
				    }else {
						plot_data[0]=colorT(data[pt][1],maxr);   //r
						plot_data[1]=colorT(data[pt][2],maxg);   //g
						plot_data[2]=colorT(data[pt][3],maxb);   //b
                    }
         	                    // j=1 lands on the bottom row no_row-1, so stacks grow upwards.
         	                    image.setRGB(i-1,no_row-j,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(no_row-j,i-1,plot_data);
                    }
					}
						barValue=new double[no_color+1];
							for (int i=0;i<no_color+1;i++) {
										barValue[i]=(double) i;
							}
         }

	}


	/**
	 * scale_id is fixed at 3 here. given_row_ordering and given_col_ordering must already be set,
	 * since cells are read through them.
	 */
	public void makecGAPData(double [][] data,int no_row,int no_col,BufferedImage InputImage,
	double RR[][],double GG[][],double BB[][],double maxr,double maxg,double maxb) {

		int scale_id=3;

		this.no_row=no_row;
		this.no_col=no_col;

        image=InputImage;

		if (firstTime) {
			origdata = new double [no_row][no_col];
			RGBdata = new double [no_row][no_col][3];
			scale_data= new double[no_row][no_col];

			width = image.getWidth();
			height =  image.getHeight();
			init_width = width * ratio;
			init_height = height * ratio;
			if (no_col < 10) init_width = (int) (width * ratio*2);
			if (no_row < 10) init_height = (int) (height * ratio*2);
			r_width = init_width;
			r_height = init_height;
		}

		no_color=plot_type[color_id];

		StatMath co=new StatMath();

        co.arraycopy(data,no_row,no_col,origdata);

		int k;
		double[] RGB=new double[no_color*3];
		double[] plot_data=new double[3];
		SelectColor(color_id, RGB, no_color, isReverseColor);
		double[] missing_color=new double[3];
		selectMissingColor(1, missing_color);

		// Discrete data under color_id 14 uses each value directly as a palette index, so values
		// must lie in 0..no_color-1.
		if (color_id==14) {
	  	if (isDiscrete) {
			for (int i=0;i<no_row;i++) {
				for(int j=0;j<no_col;j++) {
									                    plot_data[0]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3+0]*255.0;   //r
						plot_data[1]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3+1]*255.0;   //g
						plot_data[2]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3+2]*255.0;   //b
	                    image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,j,plot_data);
			          }
		     }
		  ScaleCondition(scale_id,data, no_row, no_col, scale_data);
			barValue=new double[no_color+1];
				for (int i=0;i<no_color+1;i++) {
							barValue[i]=(double) i;
				}
	  		return;
	  	}
	  }

		long startTime1 = System.currentTimeMillis();

		ScaleCondition(scale_id, data, no_row,no_col, scale_data);

		long endTime1 = System.currentTimeMillis();
		System.out.println("       ScaleCondition: " +(endTime1-startTime1)/1000f+" seconds.");

		// no_color+1 evenly spaced bar values from dataMin to dataMax; e.g. 10 colors over 0..5
		// give 0, 0.5, ..., 5.
		barValue=new double[no_color+1];
			for (int i=0;i<no_color+1;i++) {
					barValue[i]=(double) i/no_color*(dataMax-dataMin)+dataMin;
			}

			// Only the lower triangle j<=i is computed, and each color is written to both (i,j)
			// and (j,i).
			if (isSymData) {
				for (int i=0;i<no_row;i++) {
					for (int j=0;j<i+1;j++) {
						if (scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value) {
							plot_data[0]=missing_color[0];
							plot_data[1]=missing_color[1];
							plot_data[2]=missing_color[2];
						} else {
							// Scaled value to palette index, reversed so high values take low
							// indices. With 10 colors, 1.0 gives 10, clamped to 9, reversed to 0;
							// 0.05 gives 0, reversed to 9. Values below 0 clamp to 0 before the
							// reversal.
							k=(int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
							if (k==no_color) k--;
							if (k<0) k=0;
							k=no_color-k-1;
							plot_data[0]=RGB[k*3+0]*255.0;   //r
							plot_data[1]=RGB[k*3+1]*255.0;   //g
							plot_data[2]=RGB[k*3+2]*255.0;   //b
						}
	                     image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                     fillRGBdata(i,j,plot_data);
	                     image.setRGB(i,j,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                     fillRGBdata(j,i,plot_data);

					}
		        }
	   	} else {
				for (int i=0;i<no_row;i++) {
	   		   	for (int j=0;j<no_col;j++) {
						// Here the missing test reads the raw data, while the symmetric branch
						// reads scale_data.
						if (data[given_row_ordering[i]][given_col_ordering[j]]==missing_value) {
							plot_data[0]=missing_color[0];
							plot_data[1]=missing_color[1];
							plot_data[2]=missing_color[2];
						} else {
							k=(int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
							if (k==no_color) k--;
							if (k<0) k=0;
							k=no_color-k-1;
							// Colors come from RR, GG and BB at the display position offset by
							// one, not through the orderings.
							plot_data[0]=colorT(RR[i+1][j+1],maxr);   //r
							plot_data[1]=colorT(GG[i+1][j+1],maxg);   //g
							plot_data[2]=colorT(BB[i+1][j+1],maxb);   //b


						}
	                    image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,j,plot_data);
					}
		        }


	   	}
	}

	/**
	 * Maps r from -|max|..|max| linearly onto 0..255; e.g. max 2 gives 0 for -2, 127 for 0 and 255
	 * for 2. A zero max yields 0, and values outside the range are not clamped.
	 */
	public int colorT(double r, double _maxrgb) {
		int cl;

		if (_maxrgb>0){
				cl=(int) ((r+_maxrgb)*255.0/(2*_maxrgb));
		}else if (_maxrgb<0){
				cl=(int) ((r-_maxrgb)*255.0/(-2*_maxrgb));
		}else {
			    	cl=0;
				}

		return cl;

	}


	/**
	 * Fills the matrix from row-major Adata at index i*no_col+j (e.g. with no_col 3, cell (1,2) is
	 * index 5). This method always reallocates the arrays and uses the image at its own size
	 * without enlargement.
	 */
	public void makeGAPData(double [] Adata,int no_row, int no_col,int color_id,int scale_id,BufferedImage InputImage) {

		this.no_row=no_row;
		this.no_col=no_col;

		origdata = new double [no_row][no_col];
		RGBdata = new double [no_row][no_col][3];
		scale_data= new double[no_row][no_col];
		this.color_id=color_id;
		this.scale_id=scale_id;

        image=InputImage;

		width = image.getWidth();
		height =  image.getHeight();
		init_width = width;
		init_height = height;
		r_width = init_width;
		r_height = init_height;

		no_color=plot_type[color_id];

		int no_run;

		int k;
		double[] RGB=new double[no_color*3];
		double[] plot_data=new double[3];
		SelectColor(color_id, RGB, no_color,isReverseColor);

		if (color_id==14) {
	  	if (isDiscrete) {
			for (int i=0;i<no_row;i++) {
				for(int j=0;j<no_col;j++) {
						origdata[i][j]=Adata[i*no_col+j];
	                    plot_data[0]=RGB[(int)origdata[i][j]*3+0]*255.0;   //r
						plot_data[1]=RGB[(int)origdata[i][j]*3+1]*255.0;   //g
						plot_data[2]=RGB[(int)origdata[i][j]*3+2]*255.0;   //b
	                    image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,j,plot_data);
			          }
		     }
		  ScaleCondition(scale_id,origdata, no_row, no_col, scale_data);
	  		return;
	  	}
	  }

			for (int i=0;i<no_row;i++) {
				for(int j=0;j<no_col;j++) {
						origdata[i][j]=Adata[i*no_col+j];
			          }
		     }


		ScaleCondition(scale_id,origdata, no_row,no_col, scale_data);

		barValue=new double[no_color+1];
			for (int i=0;i<no_color+1;i++) {
					barValue[i]=(double) i/no_color*(dataMax-dataMin)+dataMin;
			}

			// For symmetric data each row stops at the diagonal, and the mirrored cell is filled
			// in the same pass.
			for (int i=0;i<no_row;i++) {
				if (isSymData) {
					no_run=i+1;
	    			} else {
					no_run=no_col;
				}
	   		   	for (int j=0;j<no_run;j++) {
					k=(int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
					if (k==no_color) k--;
					if (k<0) k=0;
					k=no_color-k-1;
					plot_data[0]=RGB[k*3+0]*255.0;   //r
					plot_data[1]=RGB[k*3+1]*255.0;   //g
					plot_data[2]=RGB[k*3+2]*255.0;   //b
					origdata[i][j]=Adata[i*no_col+j];
	                image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                fillRGBdata(i,j,plot_data);
					if (isSymData) {
						origdata[j][i]=Adata[i*no_col+j];
	                    image.setRGB(i,j,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(j,i,plot_data);
					}
		        }
		    }
	}

	/**
	 * Builds a bar with one pixel per palette color: horizontal is 1 by no_color, vertical is
	 * no_color by 1. Both orderings are set to identity.
	 */
	public void makeBarData(boolean isHorizontal, int color_id) {
		this.isHorizontal=isHorizontal;
		this.color_id=color_id;

	if (color_id !=99) {
		no_color=plot_type[color_id];
		if (isHorizontal) {
			no_col=no_color;
			no_row=1;
		} else {
			no_row=no_color;
			no_col=1;
		}
		image=new BufferedImage(no_col,no_row,BufferedImage.TYPE_INT_RGB);
		width = image.getWidth();
		height =  image.getHeight();
		// ratio is reset on the panel, so any later size computation on this instance uses 1.
		ratio=1;
		init_width = width*ratio;
		init_height = height*ratio;
		r_width = init_width;
		r_height = init_height;

		double[] RGBbar=new double[no_color*3];
		SelectColor(color_id,RGBbar, no_color,isReverseColor);

		given_row_ordering=new int[no_row];
		given_col_ordering=new int[no_col];


		if (isHorizontal) {
			for (int i=0;i<no_row;i++) {
				given_row_ordering[i]=i;
				for (int j=0;j<no_col;j++) {
					image.setRGB(j,i,RGB((int)(RGBbar[j*3+0]*255.0),(int)(RGBbar[j*3+1]*255.0), (int)(RGBbar[j*3+2]*255.0)));
				}
			}
		} else {
			for (int i=0;i<no_row;i++) {
				given_row_ordering[i]=i;
				for (int j=0;j<no_col;j++) {
					image.setRGB(j,i,RGB((int)(RGBbar[i*3+0]*255.0),(int)(RGBbar[i*3+1]*255.0), (int)(RGBbar[i*3+2]*255.0)));
				}
			}
		}
		for (int i=0;i<no_col;i++) {
			given_col_ordering[i]=i;
		}
      } else 
        {
    // color_id 99: the bar is drawn from a bundled image
    URL im_cGAP_color = CalraVio_2.class.getResource("images/cgap_color_h.gif");
        image=new BufferedImage(12,197,BufferedImage.TYPE_INT_RGB);
        ImageIcon icon = new ImageIcon(im_cGAP_color);
        Image image1=icon.getImage();
        Graphics g=image.getGraphics();
		g.drawImage(image1, 0, 0, null);
		
	}
	}


	// redraws the GAP image with a new coloring, using the current scale setting
	public void restoreGAPData(int color_id)
	{
		// Relies on origdata, scale_data and the orderings from an earlier make call; nothing is
		// reallocated here.
		this.color_id=color_id;

		no_color=plot_type[color_id];
		double[] RGB=new double[no_color*3];
		double[] plot_data=new double[3];
		SelectColor(color_id, RGB, no_color, isReverseColor);
		double[] missing_color=new double[3];

		selectMissingColor(1, missing_color);

		if (color_id==14) {
		if (isDiscrete) {
			for (int i=0;i<no_row;i++) {
				for (int j=0;j<no_col;j++) {
					 plot_data[0]=RGB[(int) origdata[given_row_ordering[i]][given_col_ordering[j]]*3+0]*255.0;   //r
					plot_data[1]=RGB[(int) origdata[given_row_ordering[i]][given_col_ordering[j]]*3+1]*255.0;   //g
					plot_data[2]=RGB[(int) origdata[given_row_ordering[i]][given_col_ordering[j]]*3+2]*255.0;   //b
					 image.setRGB(j,i,RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
					 fillRGBdata(i,j,plot_data);
				}
			}
	   		ScaleCondition(scale_id, origdata, no_row,no_col, scale_data);
			return;
		}
	  }

	  if (color_id==24) {
		if (isDiscrete) {
			for (int i=0;i<no_row;i++) {
				for (int j=0;j<no_col;j++) {
					 // Discrete data under color_id 24 is drawn reversed: value v takes palette
					 // entry 26-v, so values must lie in 0..26.
					 plot_data[0]=RGB[(int) (26-origdata[given_row_ordering[i]][given_col_ordering[j]])*3+0]*255.0;   //r
					plot_data[1]=RGB[(int) (26-origdata[given_row_ordering[i]][given_col_ordering[j]])*3+1]*255.0;   //g
					plot_data[2]=RGB[(int) (26-origdata[given_row_ordering[i]][given_col_ordering[j]])*3+2]*255.0;   //b
					 image.setRGB(j,i,RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
					 fillRGBdata(i,j,plot_data);
				}
			}
	   		ScaleCondition(scale_id, origdata, no_row,no_col, scale_data);
			return;
		}
	  }

	  	ScaleCondition(scale_id, origdata, no_row,no_col, scale_data);

		barValue=new double[no_color+1];
			for (int i=0;i<no_color+1;i++) {
					barValue[i]=(double) i/no_color*(dataMax-dataMin)+dataMin;
			}

		int k;

		if (isSymData) {
			for (int i=0;i<no_row;i++) {
				for (int j=0;j<i+1;j++) {
					if (scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value) {
						plot_data[0]=missing_color[0];
						plot_data[1]=missing_color[1];
						plot_data[2]=missing_color[2];
	                     image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                     fillRGBdata(i,j,plot_data);
					} else {
						k=(int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
						if (k==no_color) k--;
						if (k<0) k=0;
						k=no_color-k-1;
						plot_data[0]=RGB[k*3+0]*255.0;   //r
						plot_data[1]=RGB[k*3+1]*255.0;   //g
						plot_data[2]=RGB[k*3+2]*255.0;   //b

	                     image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                     fillRGBdata(i,j,plot_data);

	                     image.setRGB(i,j,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                     fillRGBdata(j,i,plot_data);
					}
				}
			}
		} else {

			for (int i=0;i<no_row;i++) {
				for (int j=0;j<no_col;j++) {
					if (scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value) {
						plot_data[0]=missing_color[0];
						plot_data[1]=missing_color[1];
						plot_data[2]=missing_color[2];
	                    image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,j,plot_data);
					} else {
						k=(int) Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
						if (k==no_color) { k=k-1;}
						if (k<0) k=0;
						k=no_color-k-1;
						plot_data[0]=RGB[k*3+0]*255.0;   //r
						plot_data[1]=RGB[k*3+1]*255.0;   //g
						plot_data[2]=RGB[k*3+2]*255.0;   //b

	                    image.setRGB(j,i,RGB((int)plot_data[0], (int)plot_data[1], (int)plot_data[2]));
	                    fillRGBdata(i,j,plot_data);
					}
				}
			}
		}
	}

}
