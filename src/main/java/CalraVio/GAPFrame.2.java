package CalraVio;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameListener;
import javax.swing.event.TableModelListener;

class GAPFrame extends JInternalFrame implements ActionListener, ItemListener, TableModelListener, InternalFrameListener {
	CalraVio_2 adaptee;

	/**
	 * A cell equal to this value counts as missing. The test is exact double equality, so only
	 * this exact value matches.
	 */
	static double missing_value=-1e10;
   
    double [] maxrgbvalue=new double[3];
	
	double[][] albxx;
	double[][] albcat;

	int[] hml_avars;
	int[] hml_pvars;
	int[] hml_acat;
	int[] hml_pcat ;
	int[] hml_arnk;
	int[] hml_prnk;
	int[] hml_alev;
	int[] hml_plev;		
	int[] hml_data;
	int[][] data; /* the input data, missing values are replaced by -1 */
	int ntotalcat; /*Total number of categories (before discretization)*/
	int[] hml_amaxcat;
	int[] hml_amincat; /*the minimum value is used to discretize multiple categories */
	int[] hml_atotalcat;/*= hml_amaxcat - hml_amincat + 1;*/
	int[] hml_amaxcat_temp; /*automatically discritize the categories from 1 to the maxno of the category/level from the minimum value*/
	int hml_maxcat; /*maximum number of levels(categories) */
	int[] catmap; /*catmap shows the starting position of the first category of every variable in the picture*/
    int n_cat; /*n_cat as ncat*/
	int[] cat_list; /*cat_list as "category"*/
    int[][] type_data; 
	double[][] cat_list_2;
	double[][] othercolor_legend; /*show the 4th column in the 'color legend' frame*/
	
	
    double [][] obj_euc;
    double [][] var_euc;
    
    int n_col;
    
	int Outer_Pre;
	int Outer_Num;
    int Inner_Pre;
    int Inner_Num;
  
	public void runcGAP(double[][] d_data, int hml_dimension, int nrow, int ncol,double [][] albyyr,double [][] albyyg,double [][] albyyb,double [] maxrgbvalue){ 

		int ncat=0;
		hml_maxcat=0;
		// The arrays below are sized by n_col but filled by loops over the ncol argument, so the
		// two must be equal.
		int hml_navar=n_col;
		int hml_npvar=0;
		int hml_weight=0;
		boolean hml_timer=false;
		boolean hml_weighted=false;
		boolean hml_objscores=true;
			
		hml_avars= new int[hml_navar]; /* map from original variables to active ones */
		hml_pvars= new int[hml_navar]; /*map from original variables to passive ones */
		hml_acat=new int[hml_navar]; /*number of categories of active variables */
		hml_pcat=new int[hml_navar]; /* number of categories of passive variables */
		hml_arnk=new int[hml_navar]; /* rank of active variables */
		hml_prnk=new int[hml_navar]; /* rank of passive variables */
		hml_alev=new int[hml_navar]; /* measurement level of active variables */
		hml_plev=new int[hml_navar]; /* measurement level of passive variables */		
		hml_data= new int[ncol*nrow]; /*the double-dimension data array into one dimension*/
		

		/* Define the parameters */   
        
	    int hml_itoutmax=Outer_Num; /* maximum number of outer iterations */
		int hml_itinmax=Inner_Num;  /* maximum number of inner iterations */
		double hml_epsilon0_p=Outer_Pre; /* accuracy for outer iterations = 10**(-epsilon0_p) */
		double hml_epsilon1_p=Inner_Pre; /* accuracy for inner iterations = 10**(-epsilon1_p) */

		// Outer_Pre and Inner_Pre are decimal exponents: a value of 5 gives a tolerance of 1e-5.
		double hml_epsilon0=Math.pow(10,-1.0*hml_epsilon0_p);
		double  hml_epsilon1=Math.pow(10,-1.0*hml_epsilon1_p);
		data=new int[nrow+1][ncol+1]; /* row 0 and column 0 unused, indices begin with 1 */
		
		/*Initialise the arrays*/
		albxx=new double[nrow+1][4]; /*column 0 and row 0 unused, data begins with index 1*/
		 
		int i;
		int j;
	    /*Set active variables*/	    
		for(i=0;i<hml_navar;i++){  
			    hml_avars[i]=i; //assign hml_avars < i = 0,1,2...
			    hml_arnk[i]= adaptee.myfile[adaptee.atfile].hml_alev[i];
                hml_alev[i]= adaptee.myfile[adaptee.atfile].hml_alev[i];
                hml_pvars[i]=0;
			    hml_prnk[i]=0; 
			    hml_plev[i]=0;
			    hml_pcat[i]=0;
		}
		
		int k=0;
		for (i=1;i<=nrow;i++){
			for (j=1;j<=ncol;j++){		
			 
			  // Missing cells become -1 in data and 0 in hml_data. From here on, any cell holding
			  // -1 in data is treated as missing.
			  if( d_data[i-1][j-1]==missing_value ){ /*Assign values to array*/
				  data[i][j]=-1;
				  hml_data[k]=0;
			  }
			  else {
				  // The cast truncates toward zero, so a value such as 2.7 becomes category 2.
				  data[i][j]=(int)d_data[i-1][j-1];	
                  hml_data[k]=data[i][j];
			  }
			  k++;
			}
		}
		
		
		/*Discretize multiple categories by automatically using the minimum value of each variable*/
		hml_amaxcat = new int[hml_navar]; /*The max level of each variable*/
		hml_amincat = new int[hml_navar]; /*The min level of each variable*/
		hml_amaxcat_temp =new int[hml_navar]; /*Variable amaxcat_temp is used for discretizing the categories*/
		hml_atotalcat=new int[hml_navar];
		for (j=0;j<ncol;j++){
			hml_acat[j]= 0;			
		}
		// If every value in a column is missing, its max and min both stay 0.
		for (j=0;j<ncol;j++){// Start max and min with the first non-missing value
			for (i=0;i<nrow;i++){
				if(data[i+1][j+1]!=-1){
					hml_amaxcat[j]=data[i+1][j+1];
					hml_amincat[j]=data[i+1][j+1];
					break;
				}				
			}
		}
		for (j=0;j<ncol;j++){ 
			for (i=0;i<nrow;i++){
				if(data[i+1][j+1] > hml_amaxcat[j]) //data[i+1][j+1]: i+1 = index for rows, j+1 = index for columns
					hml_amaxcat[j]=data[i+1][j+1]; //the maximum of the array [row i][column j] , i<mrow (number of rows), j<ncol (number of columns)
				if(data[i+1][j+1]< hml_amincat[j] && data[i+1][j+1]!=-1)// && means: both must be true
					hml_amincat[j]=data[i+1][j+1];	 //the minimum of the array [row i][column j] , i<mrow (number of rows), j<ncol (number of columns)				
			}	
		}
	
		/*Get the total number of categories*/
		for (j=0;j<ncol;j++){		
			// This counts every level between min and max, including unused ones: values 3..7 give
			// 5 categories.
			hml_atotalcat[j]=hml_amaxcat[j]- hml_amincat[j]+1;
			ntotalcat+=hml_atotalcat[j];
		}
		for (j=0;j<ncol;j++){
		    // This rebases the maximum so the levels start at 1. With min 4 and max 6 it gives 3;
		    // with min 0 and max 4 it gives 5.
		    if(hml_amincat[j]>1)
			   hml_amaxcat_temp[j]=hml_amaxcat[j]- hml_amincat[j]+1; /*discretize the categories from 1*/
		    else if (hml_amincat[j]<1)
			   hml_amaxcat_temp[j]=hml_amaxcat[j]+1; /*discretize the categories from 1*/
		    else
			   hml_amaxcat_temp[j]=hml_amaxcat[j];
		
		}
        /*Number of levels of each category*/  
		for (j=0;j<ncol;j++){
			hml_acat[j] = hml_atotalcat[j]; /*assign the atotalcat to acat[] - number of levels*/
		}
		// Needs ncol >= 1, because column 0 seeds the search.
		hml_maxcat=hml_amaxcat_temp[0]; /*largest discretized maximum over all variables*/
	    for (j=0;j<ncol;j++){
	        if(hml_amaxcat_temp[j]>hml_maxcat){
		        hml_maxcat=hml_amaxcat_temp[j];}
	    }
		/*Calculate total cat number*/
		for (j=0;j<ncol;j++){
			ncat+=hml_acat[j]; /*ncat -- total number of the level(categories)*/
		}

		n_cat=ncat;
		int jump=0;
		// This overwrites the first pass of hml_data. The layout is row-major, with index
		// (i-1)*ncol + (j-1). Each value is shifted so the column minimum maps to 1, and missing
		// cells map to 0.
		for (i=1;i<=nrow;i++){
			for (j=1;j<=ncol;j++){		

				if(hml_amincat[j-1]!=1){					
				   if(data[i][j]==-1) { hml_data[jump]=0; }
				   else{ hml_data[jump]=data[i][j]-hml_amincat[j-1]+1;}
				}
				else {					
					if(data[i][j]==-1) {hml_data[jump]=0;}
					else{ hml_data[jump]=data[i][j];}
				}
				jump++;
			}
		}
		
		int m=0;
		int temptype=0;
		int[] var_range =new int[ncol];
		type_data = new int[nrow][ncol];
		for (j=0;j<ncol;j++){
			for (i=0;i<nrow;i++) 
				type_data[i][j]=-1;				
		}		
			
		/*Collect the distinct values of each variable, then sort them ascending*/
		for (j=0;j<ncol;j++){
			k=0;
			for (i=0;i<nrow;i++){
				for (m=0;m<=nrow;m++){
					if(type_data[m][j]==data[i+1][j+1]){
						break;
					}
					else if(type_data[m][j]==-1){
						type_data[k][j]=data[i+1][j+1];
						k++;
						break;
					}
				}
			}

		    var_range[j]= k;    
			// This bubble-sorts the first k distinct values into ascending order.
			for (i=k-2;i>=0;i--) 
				for (m=0;m<=i;m++){
					if(type_data[m][j]>type_data[m+1][j]){
						temptype=type_data[m][j];
						type_data[m][j]=type_data[m+1][j];
						type_data[m+1][j]=temptype;				
					}
				}
		}


		// Rows start at 1 and only columns 1..3 are read below, so the code handles at most three
		// dimensions.
		albcat=new double[ncat+1][4];//add row 0 for data to begin with index 1
		othercolor_legend=new double[ncat+1][4];
 
		cat_list=new int[ncat+1]; //add row 0 for data to begin with index 1
		cat_list_2=new double[hml_maxcat][ncol];
		for (j=0;j<ncol;j++){
				for (i=0;i<hml_maxcat;i++){
					cat_list_2[i][j]=missing_value;		
				}
			
		}
		int pt; // temp pointer in list
		 
		// Categories are numbered consecutively, variable by variable, starting at 1. With acat =
		// {3,2}, variable 0 takes positions 1..3 and variable 1 takes 4..5.
		pt=1;
		for (j=0;j<ncol;j++)
		   for (i=0;i<hml_acat[j];i++){ //index j - variable name, index i - level of category
			    cat_list[pt]=hml_amincat[j]+i;
				cat_list_2[i][j]=cat_list[pt];
				pt++;
		   }

		// This replaces the sorted distinct values with the full consecutive range
		// min..min+acat-1.
		for (j=0;j<ncol;j++)
		   for (i=0;i<hml_acat[j];i++){ //index j - variable name, index i - level of category
			   type_data[i][j]=hml_amincat[j]+i;
		   }		
		/*catmap shows the starting position of the first category of every variable in the picture*/
		catmap=new int[hml_navar];
		// catmap[j] is 0-based, so the category at level i of variable j sits at
		// cat_list[catmap[j]+i+1].
		catmap[0]=0;
		for(i=1;i<hml_navar;i++){
			catmap[i]=catmap[i-1]+hml_acat[i-1];
		}
	
		/*Run HOMALS to get the coordinates of objects and categories*/	
		ObjectArrayTest p = new ObjectArrayTest( );
	    p.runHomals(hml_dimension,ncol,nrow,hml_maxcat,hml_itoutmax,hml_itinmax,hml_navar,hml_npvar,hml_weight,hml_timer,hml_weighted,hml_objscores,hml_avars,hml_pvars,hml_acat,hml_pcat,hml_arnk,hml_prnk,hml_alev,hml_plev,hml_data,hml_epsilon0,hml_epsilon1,albxx,albcat);
 		/*Transform the category coordinates into albyyr, albyyg, albyyb*/
		ObjectArrayTest.transDataToGap(nrow, ncol, hml_acat, cat_list, catmap, data, albcat,albyyr,albyyg,albyyb);		
	    
		// Each run overwrites these files in the working directory. Any I/O exception is swallowed
		// and the remaining output of the block is skipped.
		try{
		/*Display coordinates of obj and cat*/
				BufferedWriter output1 = new BufferedWriter(new FileWriter("albxx.txt")); 
				for (i=1;i<=nrow;i++){
					for(j=1;j<=3;j++){
						if(j==3)
						    output1.write(albxx[i][j]+"");
					    else
						    output1.write(albxx[i][j]+"\t");
					} 
					output1.write("\n");			
				}				
				output1.close();
				
				BufferedWriter output = new BufferedWriter(new FileWriter("albcat.txt")); 
				for (i=1;i<=ncat;i++){
					for(j=1;j<=3;j++){
						if(j==3)
							output.write(albcat[i][j]+"");
					else
						output.write(albcat[i][j]+"\t");
					}
					output.write("\n");			
				} 
				output.close();
	
			BufferedWriter output4 = new BufferedWriter(new FileWriter("hml_acat.txt")); 
			for (j=0;j<ncol;j++){
				if(j==ncol-1)
					output4.write(hml_acat[j]+"");
				else
					output4.write(hml_acat[j]+"\t");
			}
			output4.write("\n");
			output4.close();
				
		}
		catch(Exception e) { }
		
		
		
		
		//Initialize the maxrgbvalue of column and categories
		
		maxrgbvalue[0]=Math.abs( albxx[1][1]);
		maxrgbvalue[1]=Math.abs( albxx[1][2]);
		maxrgbvalue[2]=Math.abs( albxx[1][3]);
      
		for (i=2;i<=nrow;i++){
			// The entry keeps the signed value with the largest magnitude, so comparisons take abs
			// of the stored value.
			if(Math.abs(albxx[i][1])>Math.abs(maxrgbvalue[0]))
			   maxrgbvalue[0]=albxx[i][1];
			if(Math.abs(albxx[i][2])>Math.abs( maxrgbvalue[1]))
			   maxrgbvalue[1]=albxx[i][2];
			if(Math.abs( albxx[i][3])>Math.abs( maxrgbvalue[2]))
		       maxrgbvalue[2]=albxx[i][3]; 
		}
		
		
		// Category coordinates join the object coordinates, so each entry covers both sets.
		for (i=1;i<=ncat;i++){
			if(Math.abs(albcat[i][1])>Math.abs(maxrgbvalue[0]))
			   maxrgbvalue[0]=albcat[i][1];
			if(Math.abs(albcat[i][2])>Math.abs(maxrgbvalue[1]))
			   maxrgbvalue[1]=albcat[i][2];
			if(Math.abs(albcat[i][3])>Math.abs(maxrgbvalue[2]))
			   maxrgbvalue[2]=albcat[i][3];

		}

	    /*Euclidean_matrix- calculate the distances among objects*/
		obj_euc=new double[(nrow+1)][(nrow+1)]; /*Dimension: row=nobj, column=nobj*/
	    ObjectArrayTest.euclidean_r(albxx,nrow,hml_dimension,obj_euc);
	    
	    var_euc=new double[(ncol+1)][(ncol+1)]; /*Dimension: row=nvar, column=nvar*/
	    ObjectArrayTest.euclidean_c(albyyr,albyyg,albyyb,nrow,ncol,var_euc);
	    /*Print Euclidean matrix*/
	    try{
	    	/*Euclidean matrix for object coordinates*/
			BufferedWriter output2 = new BufferedWriter(new FileWriter("obj_euc.txt")); 
			for (i=1;i<=nrow;i++){
				for(j=1;j<=nrow;j++){
					if(j==nrow)
					    output2.write(obj_euc[i][j]+"");
				    else
					    output2.write(obj_euc[i][j]+"\t");
				} 
				output2.write("\n");			
			}				
			output2.close();
			
			/*Euclidean matrix for variable coordinates*/
	    	BufferedWriter output3 = new BufferedWriter(new FileWriter("var_euc.txt")); 
			for (i=1;i<=ncol;i++){
				for(j=1;j<=ncol;j++){
					if(j==ncol)
						output3.write(var_euc[i][j]+"");
					else
						output3.write(var_euc[i][j]+"\t");
				} 
				output3.write("\n");			
			}				
			output3.close();
			
	    	} catch(Exception e) { }
	}


}
