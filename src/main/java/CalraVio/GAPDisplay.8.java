package CalraVio;
import java.awt.image.BufferedImage;
import javax.swing.JPanel;

public class GAPDisplay extends JPanel {
	boolean isReverseColor = false;
	static double missing_value = -1E10;
	int[][] p_loc = null;
	int[][] w_loc = null;
	int in_row;
	int in_col;
	int[] MAPlateRGBdata;
	int no_row;
	int no_col;
	int ratio = 4;
	int width;
	int height;
	int init_width;
	int init_height;
	int r_width;
	int r_height;
	double[][][] RGBdata;
	double[][] scale_data;
	int[] given_row_ordering;
	int[] given_col_ordering;
	BufferedImage image;
	int no_color;
	int current_id = 0;

	public void makeMAPlateData(double[][] sdata, BufferedImage MAimage,int[][] well_loc,int[][] plate_loc,int in_row,int in_col,int plate_row,int plate_col){
		int i,j;
		no_row = plate_row;
		no_col = plate_col;
		this.in_row = in_row;
		this.in_col = in_col;

		// The image is created only on the first call, and width and height are then read from it.
		if(image == null)image = new BufferedImage(no_col, no_row, BufferedImage.TYPE_INT_RGB);

		scale_data = new double[no_row][no_col];

		p_loc = new int[in_row][in_col];
		w_loc = new int[in_row][in_col];

		MAPlateRGBdata = new int[no_row*no_col];
        
		width = image.getWidth();
		height = image.getHeight();

		// Display size is the plate size times ratio: a 24 x 16 plate gives 96 x 64.
		init_width = width * ratio;
		init_height = height * ratio;
		r_width = init_width;
		r_height = init_height;

		RGBdata = new double[no_row][no_col][3];


		for (i=0 ; i<no_row; i++) {
			for (j=0;j<no_col;j++) {
				image.setRGB(j,i,RGB(200,200,200));
				// missing_value marks wells that no input cell maps to.
				scale_data[i][j] = missing_value;
				// Packed row-major: with no_col = 24, row 2 column 5 is index 53.
				MAPlateRGBdata[i*no_col+j] = RGB(200,200,200);
			}
		}
		for (i=0 ; i<in_row; i++) {
			for (j=0;j<in_col;j++) {
				p_loc[i][j] = plate_loc[i][j];
				w_loc[i][j] = well_loc[i][j];
				// A negative plate or well location leaves that input cell off the plate.
				// plate_loc is the column and well_loc the row.
				if((plate_loc[i][j]>=0)&&(well_loc[i][j]>=0)){
				   image.setRGB(plate_loc[i][j],well_loc[i][j],MAimage.getRGB(j, i));
				   scale_data[well_loc[i][j]][plate_loc[i][j]] = sdata[i][j];
				   MAPlateRGBdata[well_loc[i][j]*no_col+plate_loc[i][j]] = MAimage.getRGB(j, i);
				}
			}
		}

		repaint();
	}

	/**
	 * Reuses the locations stored by makeMAPlateData, so that must run first.
	 */
	public void changeMAPlateData(double[][] sdata, BufferedImage MAimage){
		int i,j;
				
		for (i=0 ; i<no_row; i++) {
			for (j=0;j<no_col;j++) {
				image.setRGB(j,i,RGB(255,255,255));
				scale_data[i][j] = missing_value;
				MAPlateRGBdata[i*no_col+j] = RGB(255,255,255);
			}
		}
		for (i=0 ; i<in_row; i++) {
			for (j=0;j<in_col;j++) {
				if((p_loc[i][j]>=0)&&(w_loc[i][j]>=0)){
				   image.setRGB(p_loc[i][j],w_loc[i][j],MAimage.getRGB(j, i));
				   scale_data[w_loc[i][j]][p_loc[i][j]] = sdata[i][j];
				   MAPlateRGBdata[w_loc[i][j]*no_col+p_loc[i][j]] = MAimage.getRGB(j, i);
				}
			}
		}

		repaint();
	}

	/**
	 * Recolors only; scale_data keeps its values.
	 */
	public void changeMAPlateDataToCate(BufferedImage MAimage){
		int i,j;
				
		for (i=0 ; i<no_row; i++) {
			for (j=0;j<no_col;j++) {
				image.setRGB(j,i,RGB(255,255,255));
				MAPlateRGBdata[i*no_col+j] = RGB(255,255,255);
			}
		}
		for (i=0 ; i<in_row; i++) {
			for (j=0;j<in_col;j++) {
				if((p_loc[i][j]>=0)&&(w_loc[i][j]>=0)){
				   image.setRGB(p_loc[i][j],w_loc[i][j],MAimage.getRGB(j, i));
				   MAPlateRGBdata[w_loc[i][j]*no_col+p_loc[i][j]] = MAimage.getRGB(j, i);
				}
			}
		}

		repaint();
	}
	
	public void SedimentedMAPlateData(int Sedimented_id){
		StatMath sm = new StatMath();
		int i,j,Index[];
		double vectorData[];
		
		// selecting the current mode again leaves the image unchanged
		if(current_id == Sedimented_id)Sedimented_id = 3;	

		switch(Sedimented_id){
		  case 0:
			  current_id = 0;
			  for (i=0 ; i<no_row; i++) {
			    for (j=0;j<no_col;j++) {
			        image.setRGB(j,i,MAPlateRGBdata[i*no_col+j]);
			    }
		      }
			  break;
		  case 1:
			current_id = 1;
			int col_array = no_col;
       		vectorData =new double[col_array];
			Index = new int[col_array];
				
			// Each row is reordered by its own values, independently of the other rows.
			for (i=0;i<no_row;i++) {
				for (j=0;j < col_array;j++) {
				  vectorData[j] = scale_data[given_row_ordering[i]][given_col_ordering[j]];
				}
				Index = sm.getSortIndex(vectorData,col_array);
				  for(j=0;j < col_array ;j++){ 
					  image.setRGB(j,i,MAPlateRGBdata[i*no_col+Index[j]]);
				  }
			 }
		  break;
		  case 2:
			current_id = 2;
			int row_array = no_row;
				
			vectorData =new double[row_array];
			Index = new int[row_array];
				
			for (j=0;j < no_col;j++) {
				for (i=0;i < row_array;i++) {
				  vectorData[i] = scale_data[given_row_ordering[i]][given_col_ordering[j]];
				}
				Index = sm.getSortIndex(vectorData,row_array);
				  for(i=0;i < row_array ;i++){ 
					  // Fills from the bottom, so the first sorted index lands in the last row.
					  image.setRGB(j,no_row-i-1,MAPlateRGBdata[Index[i]*no_col+j]);
				  }
			}
				
			break;	
		}
		
		repaint();
		vectorData = null;
		Index = null;
		
		return;	
	}
	public void orderingMAPlateData(int[] row_ordering, int[] col_ordering){
		int i,j;

		// Copies exactly no_row and no_col entries into the stored orderings.
		System.arraycopy(row_ordering, 0, given_row_ordering, 0, no_row);
		System.arraycopy(col_ordering, 0, given_col_ordering, 0, no_col);
		
		
		for (i=0;i<no_row;i++) {
			for(j=0;j < no_col;j++){ 
				image.setRGB(j,i,MAPlateRGBdata[given_row_ordering[i]*no_col+given_col_ordering[j]]);
		    }
		}
		
		repaint();
		
		return;
	}
	
	/**
	 * Each value in data indexes one of 16 RGB triples, so it must be 0 to 15. Components are
	 * multiplied by 255 and truncated: 0.5 gives 127.
	 */
	public void CategoricalColor(int[][] data){
		int i,j;
		double[] RGBvalue = new double[16*3];
		
		
		SelectColor(14,RGBvalue,no_color,isReverseColor);
		
		for(i=0;i<no_row;i++){
			for(j=0;j<no_col;j++){
				image.setRGB(j,i,RGB((int)
						(RGBvalue[data[i][j]*3+0]*255),
						(int)(RGBvalue[data[i][j]*3+1]*255),
						(int)(RGBvalue[data[i][j]*3+2]*255)));
			}
		}
		
		repaint();
		
		return;
	}
}
