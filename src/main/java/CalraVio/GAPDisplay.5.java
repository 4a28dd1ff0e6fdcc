package CalraVio;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Vector;
import javax.swing.JPanel;

//////////////////////////////////////////////////////////////////////////////
//                                                                          //
// Class GAPDisplay provides basic display methods                          //
//                                                                          //
//////////////////////////////////////////////////////////////////////////////

public class GAPDisplay extends JPanel
{

    boolean   isSymData;                  // Symmetric data
    boolean   isReverseColor     = false; // Flag for using reverse color
    /**
     * Cells are treated as missing only on exact equality with this value, so it must be stored as
     * exactly this value and not recomputed.
     */
    static double   missing_value   = -1.e+10;// missing value is specified by -1.e+10
    int       MissingColor   = 0;       // Color index for missing value
    boolean   is_current_scale_data_converged = false;
    int       no_row, no_col;           // Sizes of the original data
    double[][]  origdata;                 // Original data matrix
    double[][][]  RGBdata;                // RGB data matrix
    double[][]  scale_data;               // Scaled data
    /**
     * Display row i shows data row given_row_ordering[i], and likewise for columns; RGBdata and
     * scale_data are always read through these maps.
     */
    int[]       given_row_ordering,
    given_col_ordering;       // Natural ordering only
    /**
     * Inverse maps of the given orderings, filled by back_row_order and back_col_order.
     */
    int[]       back_row_ordering = null,
    back_col_ordering = null; // Backward (per-data)
    BufferedImage image;                  // image buffer
    int no_color,color_id,scale_id;
    /**
     * Indexed by color_id to give the number of colors in the selected palette.
     */
    int[] plot_type=new int[]{13,130,10,20,40,100,200,2,10,50,100,256,38,9,16,15,38,100,9,256,9,3,4,10,27};
    int current_id=0;
    //*=================Sufficient data display===============//
    int                 no_rowLine, no_colLine;                  // Sizes of the row and column lines
    /**
     * Positions of the block boundary lines in display coordinates; only the first no_rowLine and
     * no_colLine entries are read.
     */
    int[]               obsRowAt=null, obsColAt=null;          // row and col at
    //------------------------------------------------------------------------//
    //                                                                        //
    //			Select color for missing value			      //
    //                                                                        //
    //------------------------------------------------------------------------//

    public void  selectMissingColor(int selected_color, double plot_data[])
    {

        // Colors are set on a 0..1 scale and then scaled to 0..255; any other index leaves the
        // entries as they were before the scaling.
        switch (selected_color)
        {

            case 0:					      // gray
                plot_data[0] = 0.75 ;
                plot_data[1] = 0.75 ;
                plot_data[2] = 0.75 ;
                break;

            case 1:                                     // white
                plot_data[0] = 1.0;
                plot_data[1] = 1.0;
                plot_data[2] = 1.0;
                break;

            case 2:                                     // red
                plot_data[0] = 1.0;
                plot_data[1] = 0.0;
                plot_data[2] = 0.0;
                break;

            case 3:					      // black
                plot_data[0] = 0.0;
                plot_data[1] = 0.0;
                plot_data[2] = 0.0;
                break;

        }

        plot_data[0] = plot_data[0]*255.0;
        plot_data[1] = plot_data[1]*255.0;
        plot_data[2] = plot_data[2]*255.0;

    }

    //------------------------------------------------------------------------//
    //                                                                        //
    //			Change Missing value color			      //
    //                                                                        //
    //------------------------------------------------------------------------//

    public void ChangeMissingValueColor(int selected_color)
    {

        double plot_data[] = new double[3];


        selectMissingColor(selected_color, plot_data);

        MissingColor=selected_color;

        for (int i=0; i<no_row; i++)
        {

            for (int j=0; j<no_col; j++)
            {

                // The test uses the data cell, but the pixel is written at display position (j,
                // i).
                if (scale_data[given_row_ordering[i]][given_col_ordering[j]] == missing_value)
                {

                    RGBdata[given_row_ordering[i]][given_col_ordering[j]][0]=plot_data[0];
                    RGBdata[given_row_ordering[i]][given_col_ordering[j]][1]=plot_data[1];
                    RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]=plot_data[2];

                    image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                }

            }

        }

        repaint();

    }

    //------------------------------------------------------------------------//
    //									      //
    // Back ordering rows								      //
    //------------------------------------------------------------------------//

    public void back_row_order()
    {

        if (back_row_ordering==null)
        {
            back_row_ordering = new int[no_row];
        } // Use after all ordering is determined


        // Builds the inverse permutation, e.g. given {2,0,1} gives back {1,2,0}. The array is
        // allocated once, so no_row must not change afterwards.
        for (int i=0; i<no_row; i++)
        { back_row_ordering[given_row_ordering[i]]=i; }

    }

    //------------------------------------------------------------------------//
    // Back ordering columns
    //------------------------------------------------------------------------//

    public void back_col_order()
    {
        if (back_col_ordering==null)
        {
            back_col_ordering = new int[no_col];
        }

        for (int i=0; i<no_col; i++)
        { back_col_ordering[given_col_ordering[i]]=i; }

    }

    //------------------------------------------------------------------------//
    //									      //
    // Update the display image with new ordering of rows and cols	      //
    //------------------------------------------------------------------------//
    public void orderingData (BufferedImage InputImage, int[] row_ordering, int[] col_ordering)
    {
        System.arraycopy(row_ordering, 0,given_row_ordering, 0, no_row);
        System.arraycopy(col_ordering, 0,given_col_ordering, 0, no_col);

        // Only the lower triangle is computed and then mirrored. This assumes a square image whose
        // cells (i,j) and (j,i) have the same color under the given orderings.
        if (isSymData)
        {
            for (int i=0; i<no_row; i++) {
                for (int j=0; j<(i+1); j++) {
                    image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                    image.setRGB(i, j, image.getRGB(j, i));
                }
            }
        }
        else
        {
            for (int i=0; i<no_row; i++) {
                for (int j=0; j<no_col; j++) {
                    image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));

                }

            }

        }

        repaint();


    }

    //------------------------------------------------------------------------//
    //---------------------orderXY--------------------------------------------//
    //------------------------------------------------------------------------//
    public void orderingXY(BufferedImage InputImage, int[] ordering, int row_or_col)
    {
        // Only the chosen axis is permuted; the other axis is drawn in natural data order, not
        // through its stored ordering.
        if (row_or_col==0)
        {
            System.arraycopy(ordering,0, given_row_ordering, 0, no_row);

            for (int i=0; i<no_row; i++)
                for (int j=0; j<no_col; j++ )

                    image.setRGB(j, i, RGB((int)RGBdata[ordering[i]][j][0], (int)RGBdata[ordering[i]][j][1],(int) RGBdata[ordering[i]][j][2]));
        }
        else
        {
            System.arraycopy(ordering,0, given_col_ordering, 0, no_col);

            for (int i=0; i<no_row; i++)
                for (int j=0; j<no_col; j++ )

                    image.setRGB(j, i, RGB((int)RGBdata[i][ordering[j]][0], (int)RGBdata[i][ordering[j]][1], (int)RGBdata[i][ordering[j]][2]));

        }

        repaint();

    }

    // Colors of the image at the given (x, y) positions
    public Color[] getCL(int[][] at, int no)
    {


        Color[] CL = new Color[no];
        for (int i = 0; i < no; i++)
        {
            // at[i][0] is the x (column) and at[i][1] the y (row) of a pixel; no must not exceed
            // at.length.
            CL[i] = new Color(image.getRGB(at[i][0],at[i][1]));
        }
        return CL;
    }

    //-------------SedimentedData------------------------------------------//
    public void SedimentedData(int selected_id)
    {
        int Sedimented_id =0;
        switch (selected_id)
        {
            case 0:
                Sedimented_id =0;
                break;
            case 1:
                Sedimented_id =2; //  Descending
                break;
            case 2:
                Sedimented_id =2; //  Ascending
                break;
            case 3:
                Sedimented_id =1; //  Descending
                break;
            case 4:
                Sedimented_id =1; //  Ascending
                break;
        }

        StatMath sm = new StatMath();
        // Choosing the same option twice sets 3, which no case handles, so the image is left as it
        // is.
        if(current_id==selected_id)Sedimented_id=3;
		current_id = selected_id;
        double[] vectorData = null;
        int[] Index = null;


        switch (Sedimented_id)
        {
            case 0:
                // Redraws the plain ordered image and clears the remembered option.
                current_id=0;
                for (int i=0; i<no_row; i++)
                {
                    for (int j=0; j<no_col ;j++)
                        image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                }
                break;
            case 1:
                // Row sedimented
                vectorData = new double[no_col];
                Index = new int[no_col];
                for (int i=0; i<no_row; i++)
                {
                    for (int j=0; j<no_col; j++)
                    { vectorData[j] = scale_data[given_row_ordering[i]][given_col_ordering[j]]; }
                    // Index[j] is the column position of the j-th entry in getSortIndex's order.
                    // Option 4 writes the row right to left and so reverses that order.
                    Index = sm.getSortIndex(vectorData,no_col);

                    if (selected_id ==4)
                    {
                        for (int j=0; j<no_col; j++) {
                            image.setRGB(no_col-1-j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][2]));
                        }
                    }
                    else
                    {
                        for (int j=0; j<no_col; j++)
                            image.setRGB(j, i, RGB((int) RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][0],(int) RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][1],(int)RGBdata[given_row_ordering[i]][given_col_ordering[Index[j]]][2]));

                    }
                }
                break;
            case 2:
                // Col sedimented
                vectorData = new double[no_row];
                Index = new int[no_row];
                for (int j=0; j<no_col; j++)
                {
                    for (int i=0; i<no_row; i++)
                    { vectorData[i] = scale_data[given_row_ordering[i]][given_col_ordering[j]]; }
                    Index = sm.getSortIndex(vectorData,no_row);
                    // Option 1 fills the column top down in sort order, option 2 bottom up.
                    if (selected_id ==1)
                    {
                        for (int i=0; i<no_row; i++)
                            image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][2]));
                    }
                    else
                    {
                        for (int i=0; i<no_row; i++)
                            image.setRGB(j, no_row-i-1, RGB((int)RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][0],(int) RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][1],(int)RGBdata[given_row_ordering[Index[i]]][given_col_ordering[j]][2]));
                    }
                }
                break;
        }
	  
        vectorData=null;
        Index=null;
    }

    public Vector BlockSearching(int method_id)
    {
        Vector<String> v_split=new Vector<String>();
	switch (method_id)
        {

            case 0:
            {
                int begin = 0;
                double mean1 = 0;
                double mean2 =0;
                double sdata1 =0;
                double sdata2 =0;
                double square1 =0;
                double square2 =0;
                int no =0;
                // The scan uses i both as a row and as a column index, so rows up to i+1 =
                // no_col-5 must exist.
                int start=5; // just begin 5 colums behind [0, no_col]
                int i=start;
                while (i<no_col-start){
                    mean1 = 0;
                    mean2 = 0;
                    no = 0;
                    // Compares the means of rows i and i+1 over the columns since the last split;
                    // a gap above 0.06 starts a new block.
                    for (int j=begin; j<i; j++){
                        sdata1 = scale_data[given_row_ordering[i]][given_col_ordering[j]];
                        sdata2 = scale_data[given_row_ordering[i+1]][given_col_ordering[j]];
                        mean1 += sdata1;
                        mean2 += sdata2;
                        no ++;
                    }
                    mean1 = mean1/no;
                    mean2 = mean2/no;
                    if(Math.abs(mean1 -mean2) > 0.06)
                    {
                        // The recorded split is the first row of the new block. The scan then
                        // skips five columns ahead.
                        v_split.add(String.valueOf(i+1));
                        begin = i+1;
                        i+=start; // just begin 5 colums behind [0, no_col]
                    }
                    else
                    {
                        i++;
                    }
                }

                break;
            }
                // for_human_splitting
            case 1:
                // Fixed split positions, not derived from the data.
                v_split.add("6");
                v_split.add("12");
                v_split.add("22");
                break;
                // score_module_splitting
            case 2:
                v_split.add("5");
                v_split.add("9");
                break;
            case 10:
            {
                boolean run = true;
                double[] stat =new double[3];
                double[] points = new double[5];
                int begin=0;
                int end =4;
                points[1]=0;
                points[2]=0;
                points[3]=0;
                points[4]=0;
                // The last five block means slide through points; a split is made when they rise
                // and then fall, i.e. points[2] is a peak.
                while(run){
                    points[0]=points[1];
                    points[1]=points[2];
                    points[2]=points[3];
                    points[3] = points[4];
                    run = Block_stat(begin,end,stat);
                    points[4]=stat[0];
                    if( points[1]- points[0] >=0 && points[2]- points[1] >0
                        && points[3]- points[2] <0 && points[4]- points[3]<=0)
                    {
                        // The next window restarts two rows before the current end and spans four
                        // rows.
                        begin =end-2 ;
                        System.out.println("begin: "+begin);
                        end = begin +4;
                        v_split.add(String.valueOf(begin));

                        continue;
                    }
                    end++;

                }
                break;
            }


        }
        return v_split;

    }

    /**
     * Averages the strict upper triangle of the square block [begin, end) in display order,
     * skipping missing cells. Returns false once end reaches no_row-1, which ends the caller's
     * loop.
     */
    private boolean Block_stat(int begin, int end, double[] stat)
    {
        boolean isrun =true;
        int i,j;
        double mean = 0;
        double square = 0;
        double SD = 0;
        double CV = 0;
        int no = 0;
        for (i=begin; i<end; i++) {
            for (j=i+1; j<end; j++)
            {
                double sdata = scale_data[given_row_ordering[i]][given_col_ordering[j]];
                System.out.print(sdata+" ");

                if( sdata != missing_value)
                {
                    mean += sdata;
                    square += sdata * sdata;
                    no ++;
                }
            }
        }
        mean = mean/(no);
        // Sample variance (Σx² − n·mean²)/(n−1); e.g. values 1,2,3 give mean 2, 14−12=2, 2/2=1, SD
        // 1, CV 0.5. With no = 0 or 1 the result is NaN from 0/0.
        square = (square - no*mean*mean) / (no-1);
        // calcalate varience de_standarlization, (because of the mis-presion) square = (sum(x(i)*x(i))-sum(X)*sum(X)/n)/(n-1)
        SD = Math.sqrt(square);
        CV = SD / mean;
        stat[0] =mean;
        stat[1]=SD;
        stat[2]=CV;
        if(end == no_row-1) isrun = false;
        else
            isrun = true;

        return isrun;


    }

    //------------------------------------------------------------------------//
    //									      //
    //	select Sufficient data for /lines/depart		      //
    //------------------------------------------------------------------------//
    public void SufficientData(int Suff_id)
    {

        no_color = plot_type[color_id];
        // This local array hides the name RGB only as a variable; RGB(...) calls still reach the
        // method.
        double RGB[] = new double[no_color*3];
        double plot_data[] = new double[3];
        SelectColor(color_id, RGB,no_color,isReverseColor);

        // Two extra slots hold the outer borders 0 and no_row (or no_col), so k lines make k+1
        // blocks. E.g. no_row 10 with lines {3,7} gives {0,3,7,10}, i.e. rows 0-2, 3-6 and 7-9.
        int[] rowat = new int [no_rowLine+2];
        int[] colat = new int [no_colLine+2];
        // Get "sorted" row colum lines
        double[] vectorrow =new double[no_rowLine];
        double[] vectorcol =new double[no_colLine];
        int i;
        for (i=0; i<no_rowLine; i++)
            vectorrow[i] = obsRowAt[i];
        for(i=0; i<no_colLine; i++)
            vectorcol[i]= obsColAt[i];

        mySorting mySorting1 = new mySorting(vectorrow,false);
        mySorting mySorting2 = new mySorting(vectorcol,false);

        // Blocks span consecutive entries, so a block is only non-empty where the entries ascend.
        rowat[0] = 0;
        for(i=0; i<no_rowLine; i++)
            rowat[i+1]= (int)vectorrow[i];
        rowat[no_rowLine+1] =no_row;
        colat[0] = 0;
        for(i=0; i<no_colLine; i++)
            colat[i+1]= (int)vectorcol[i];
        colat[no_colLine+1] =no_col;

//============================ Calculate stat  for the block=======================

        double[][] reduced_data = new double[no_rowLine+1][no_colLine+1];
        // scale_data is recomputed before the block statistics read it.
        if (is_current_scale_data_converged)
        { ScaleCondition(scale_id,origdata,no_row,no_col,scale_data); }

        for (int k=0; k< no_rowLine+1; k+=1)
        {
            for (int l = 0; l<no_colLine+1; l++)
            {
                double mean = 0;
                double square = 0;
                double SD = 0;
                double CV = 0;
                double no = 0;
                for (i = rowat[k]; i <rowat[k+1]; i++)
                {
                    for (int j=colat[l]; j<colat[l+1]; j++)
                    {
                        double sdata = scale_data[given_row_ordering[i]][given_col_ordering[j]];
                        if(sdata != missing_value)
                        {mean += sdata; // sum up scores for each block
                            square += sdata*sdata; // sum up square scores for each block

                            no++;} // number of datapoint in the block
                    }
                }
                mean = mean/(no);
                square = (square - no*mean*mean) / (no-1);
                // calcalate varience de_standarlization, (because of the mis-presion) square = (sum(x(i)*x(i))-sum(X)*sum(X)/n)/(n-1)
                SD = Math.sqrt(square);
                CV = SD / mean;

                // Options 0 and 1 both plot the mean. An unhandled option leaves 0.
                switch (Suff_id)
                {
                    case 0: reduced_data[k][l] = mean; break;
                    case 1: reduced_data[k][l] = mean; break;
                    case 2: reduced_data[k][l] = SD; break;
                    case 3: reduced_data[k][l] = CV; break;
                }

                // assign color from RGB

                for(int n=0; n<no_color; n++)
                {
                    // Bin n covers [1−(n+1)/N, 1−n/N], e.g. N=4 gives bin 0 = [0.75,1] and bin 3 =
                    // [0,0.25]. A value on a shared edge matches two bins, and the later (lower)
                    // bin is painted last. Values outside [0,1] or NaN match no bin, and the block
                    // keeps its previous pixels.
                    double range1 = 1 - (1.0/no_color) - (double)n/(double)no_color;
                    double range2 = 1 - (double)n/(double)no_color;

                    if (reduced_data[k][l] >= range1 && reduced_data[k][l] <=range2){

                        plot_data[0]=RGB[n*3+0]*255;
                        plot_data[1]=RGB[n*3+1]*255;
                        plot_data[2]=RGB[n*3+2]*255;

                        for (int p = rowat[k]; p <rowat[k+1]; p++)
                        {
                            for (int j=colat[l]; j<colat[l+1]; j++)
                            {

                                image.setRGB(j, p, RGB((int)plot_data[0],(int) plot_data[1],(int)plot_data[2]));
                                // The block color is also written back per display position, so
                                // the reduced view persists in the color data.
                                fillRGBdata(p, j, plot_data);
                            }
                        }
                    }
                }


            }
        }

        repaint();

    }

}
