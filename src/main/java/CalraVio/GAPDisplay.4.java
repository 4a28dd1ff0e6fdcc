package CalraVio;
import java.awt.image.BufferedImage;
import javax.swing.JPanel;

/*
 * Panel that paints colour plots of a data matrix, choosing colours from a palette and a scale.
 */
public class GAPDisplay extends JPanel
{
    CalraVio_2 adaptee;
    boolean isSymData,isReverseColor=false;
    /**
     * Missing cells are found by exact equality with this sentinel, so scaling must keep it bit
     * for bit.
     */
    static double missing_value=-1E10;
    double barValue[];
    int no_row,no_col;
    double origdata[][];
    double RGBdata[][][];
    double scale_data[][];
    int given_row_ordering[],given_col_ordering[];
    BufferedImage image;
    int no_color;
    // number of colours of each palette, indexed by color_id
    int plot_type[]={13,130,10,20,40,100,200,2,10,50,100,256,38,9,16,15,38,100,9,256,9,3,4,10,27};
    int color_id,scale_id;
    boolean isDiscrete;
    double dataMin,dataMax;

    /**
     * ChangeColor_albcat_optionpanel: repaint the category plot of the selected frame with a new palette.
     *
     * @param  InputImage  image to paint into
     * @param  color_id    color ID
     * @param  scale_id    scale ID
     */
    public void ChangeColor_albcat_optionpanel(BufferedImage InputImage, int color_id, int scale_id)
    {
        GAPFrame gapIF = (GAPFrame) adaptee.desk.getSelectedFrame();
        image=InputImage;
        this.color_id=color_id;
        no_color=plot_type[color_id];
        double []RGB = new double[no_color*3];
        // SelectColor fills three channels per colour in [0,1], which are multiplied by 255 when
        // painting.
        SelectColor(color_id, RGB, no_color, isReverseColor);
        double []plot_data = new double[3];
        int i;
        // Only the first hml_maxcat rows of RGBdata are cleared, because that is the height of the
        // category plot.
        for(i=0;i<gapIF.hml_maxcat;i++)
        {
            for(int j=0;j<no_col;j++)
            {
                RGBdata[i][j][0]=255.0;
                RGBdata[i][j][1]=255.0;
                RGBdata[i][j][2]=255.0;
            }
        }
        // The whole image is cleared to white first, so cells with no category stay white.
        for(i=0;i<no_col;i++)
        {
            for(int j=0;j<no_row;j++)
            {
                image.setRGB(i, j, RGB(255,255,255));
            }
        }
        // Palettes 14 and 24 are discrete and take their colour from the category number, while
        // the others go through the scale.
        if(color_id!=14 && color_id!=24)
        {
            ScaleCondition(scale_id, gapIF.cat_list_2, gapIF.hml_maxcat, no_col, scale_data);
            for(int j=1;j<=no_col;j++)
            {
                // catmap holds the offset just before a column's first category, and pt is raised
                // before each use. The first category therefore reads albcat[catmap+1].
                int pt=gapIF.catmap[given_col_ordering[j-1]];
                for(i=1;i<=gapIF.hml_acat[given_col_ordering[j-1]];i++)
                {
                    pt++;
                    // an empty category is drawn white
                    if(gapIF.albcat[pt][1]==0.0 && gapIF.albcat[pt][2]==0.0 && gapIF.albcat[pt][3]==0.0)
                    {
                        plot_data[0]=255.0;
                        plot_data[1]=255.0;
                        plot_data[2]=255.0;
                    }
                    else
                    {
                        // The scaled value in [0,1] is cut into no_color equal buckets, then the
                        // bucket number is reversed, so the largest values take palette entry 0.
                        // With no_color=10, 0.37 gives bucket 3 and entry 6, 1.0 gives 10, clamped
                        // to 9, and entry 0, and 0.0 gives entry 9.
                        int k=(int)Math.floor(scale_data[given_row_ordering[i-1]][given_col_ordering[j-1]]*no_color);
                        if(k==no_color) k--;
                        if(k<0) k=0;
                        k=no_color-k-1;
                        plot_data[0]=RGB[k*3 + 0]*255.0;
                        plot_data[1]=RGB[k*3 + 1]*255.0;
                        plot_data[2]=RGB[k*3 + 2]*255.0;
                        gapIF.othercolor_legend[pt][1]=plot_data[0];
                        gapIF.othercolor_legend[pt][2]=plot_data[1];
                        gapIF.othercolor_legend[pt][3]=plot_data[2];
                    }
                    // Category i goes to row hml_maxcat-i, so the first category is at the bottom.
                    // With hml_maxcat=5, category 1 lands in row 4 and category 5 in row 0.
                    image.setRGB(j-1, gapIF.hml_maxcat-i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(gapIF.hml_maxcat-i, j-1, plot_data);
                }
            }
        }
        else
        {
            // discrete palettes: one colour per category index
            for(int j=1;j<=no_col;j++)
            {
                int pt=gapIF.catmap[given_col_ordering[j-1]];
                for(i=1;i<=gapIF.hml_acat[given_col_ordering[j-1]];i++)
                {
                    pt++;
                    if(gapIF.albcat[pt][1]==0.0 && gapIF.albcat[pt][2]==0.0 && gapIF.albcat[pt][3]==0.0)
                    {
                        plot_data[0]=255.0;
                        plot_data[1]=255.0;
                        plot_data[2]=255.0;
                    }
                    else
                    {
                        // Discrete palettes are indexed by the category number i, which starts at
                        // 1. Entry 0 is never used here, and a column needs fewer than no_color
                        // categories to stay inside RGB.
                        plot_data[0]=RGB[i*3 + 0]*255.0;
                        plot_data[1]=RGB[i*3 + 1]*255.0;
                        plot_data[2]=RGB[i*3 + 2]*255.0;
                    }
                    // In this branch the legend also takes the white of an empty category, unlike
                    // the scaled branch, which only records drawn colours.
                    gapIF.othercolor_legend[pt][1]=plot_data[0];
                    gapIF.othercolor_legend[pt][2]=plot_data[1];
                    gapIF.othercolor_legend[pt][3]=plot_data[2];
                    image.setRGB(j-1, gapIF.hml_maxcat-i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(gapIF.hml_maxcat-i, j-1, plot_data);
                }
            }
        }
        repaint();
    }

    /**
     * SectionalColor: show only the cells inside (or outside) the range [lower, upper], the rest white.
     *
     * @param  InputImage    image to paint into
     * @param  lower         lower bound on the [-1,1] scale
     * @param  upper         upper bound on the [-1,1] scale
     * @param  within_range  true to keep the cells inside the range
     */
    public void SectionalColor(BufferedImage InputImage, double lower, double upper, boolean within_range)
    {
        image=InputImage;
        no_color=plot_type[color_id];
        double []plot_data = new double[3];
        double []missing_color = new double[3];
        selectMissingColor(1, missing_color);
        if(within_range)
        {
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<no_col;j++)
                {
                    // Missing cells are not repainted here, so the image keeps whatever it already
                    // shows for them.
                    if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                    {
                        plot_data[0]=missing_color[0];
                        plot_data[1]=missing_color[1];
                        plot_data[2]=missing_color[2];
                    }
                    else if(!(2.0*scale_data[given_row_ordering[i]][given_col_ordering[j]]-1.0<lower)
                            && !(2.0*scale_data[given_row_ordering[i]][given_col_ordering[j]]-1.0>upper))
                    {
                        // Colours come from RGBdata, which was filled by the last full paint, so
                        // no palette lookup is needed.
                        image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],
                                (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],
                                (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                    }
                    else
                    {
                        image.setRGB(j, i, RGB(255,255,255));
                    }
                }
            }
        }
        else
        {
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<no_col;j++)
                {
                    if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                    {
                        plot_data[0]=missing_color[0];
                        plot_data[1]=missing_color[1];
                        plot_data[2]=missing_color[2];
                    }
                    else if(!(2.0*scale_data[given_row_ordering[i]][given_col_ordering[j]]-1.0<lower)
                            && !(2.0*scale_data[given_row_ordering[i]][given_col_ordering[j]]-1.0>upper))
                    {
                        image.setRGB(j, i, RGB(255,255,255));
                    }
                    else
                    {
                        image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],
                                (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],
                                (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                    }
                }
            }
        }
        repaint();
    }

    /**
     * RangeColor: spread the whole palette over the range [lower, upper], clipping values outside it.
     *
     * @param  InputImage  image to paint into
     * @param  lower       lower bound on the [-1,1] scale
     * @param  upper       upper bound on the [-1,1] scale
     */
    public void RangeColor(BufferedImage InputImage, double lower, double upper)
    {
        // map the bounds from [-1,1] to the [0,1] scale of scale_data
        lower=(lower+1.0)/2.0;
        upper=(upper+1.0)/2.0;
        image=InputImage;
        no_color=plot_type[color_id];
        double []RGB = new double[no_color*3];
        double []plot_data = new double[3];
        SelectColor(color_id, RGB, no_color, isReverseColor);
        double VaryScale_data=0.0;
        double []missing_color = new double[3];
        selectMissingColor(1, missing_color);
        barValue=new double[no_color+1];
        int k;
        for(k=0;k<no_color+1;k++)
        {
            // barValue holds the no_color+1 bucket edges in data units, covering only the chosen
            // range. With dataMin=0, dataMax=100, lower=0.25, upper=0.75 and no_color=10, the
            // edges run from 25 to 75 in steps of 5.
            barValue[k]=((double)k/no_color*(upper-lower)+lower)*(dataMax-dataMin)+dataMin;
        }
        if(isSymData)
        {
            // symmetric data: paint the lower triangle and mirror it
            for(int i=0;i<no_row;i++)
            {
                // j runs up to and including i, so the diagonal is painted once, and the mirror
                // writes need no_row equal to no_col.
                for(int j=0;j<i+1;j++)
                {
                    if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                    {
                        plot_data[0]=missing_color[0];
                        plot_data[1]=missing_color[1];
                        plot_data[2]=missing_color[2];
                    }
                    else
                    {
                        // Values outside the range are clipped to the end buckets. If lower equals
                        // upper, a value equal to both gives 0/0=NaN, and (int) of NaN is 0 in
                        // Java, so it is coloured like the values below the range.
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]<lower) VaryScale_data=0.0;
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]>upper) VaryScale_data=1.0;
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]>=lower
                                && scale_data[given_row_ordering[i]][given_col_ordering[j]]<=upper)
                            VaryScale_data=(scale_data[given_row_ordering[i]][given_col_ordering[j]]-lower)/(upper-lower);
                        k=(int)Math.floor(VaryScale_data*no_color);
                        if(k==no_color) k--;
                        if(k<0) k=0;
                        k=no_color-k-1;
                        plot_data[0]=RGB[k*3 + 0]*255.0;
                        plot_data[1]=RGB[k*3 + 1]*255.0;
                        plot_data[2]=RGB[k*3 + 2]*255.0;
                    }
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                    image.setRGB(i, j, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(j, i, plot_data);
                }
            }
        }
        else
        {
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<no_col;j++)
                {
                    if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                    {
                        plot_data[0]=missing_color[0];
                        plot_data[1]=missing_color[1];
                        plot_data[2]=missing_color[2];
                    }
                    else
                    {
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]<lower) VaryScale_data=0.0;
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]>upper) VaryScale_data=1.0;
                        if(scale_data[given_row_ordering[i]][given_col_ordering[j]]>=lower
                                && scale_data[given_row_ordering[i]][given_col_ordering[j]]<=upper)
                            VaryScale_data=(scale_data[given_row_ordering[i]][given_col_ordering[j]]-lower)/(upper-lower);
                        k=(int)Math.floor(VaryScale_data*no_color);
                        if(k==no_color) k--;
                        if(k<0) k=0;
                        k=no_color-k-1;
                        plot_data[0]=RGB[k*3 + 0]*255.0;
                        plot_data[1]=RGB[k*3 + 1]*255.0;
                        plot_data[2]=RGB[k*3 + 2]*255.0;
                    }
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                }
            }
        }
        repaint();
    }

    /**
     * NeighborColor: keep the colour of cells linking near neighbours and paint the other cells white.
     *
     * @param  knn      number of nearest neighbours
     * @param  epsilon  distance threshold
     */
    public void NeighborColor(int knn, double epsilon)
    {
        boolean isDistance;
        // scale_id 1 treats the data as similarities, and any other scale treats it as distances.
        if(scale_id==1) isDistance=false;
        else isDistance=true;
        // edge[i][j]==1 marks a pair that is not a neighbour
        int [][]edge = new int[no_row][no_col];
        StatMath SMObj = new StatMath();
        double []vector = new double[no_row];
        int []orderIndex = new int[no_row];
        int i;
        for(i=0;i<no_row;i++)
        {
            int j;
            for(j=0;j<no_row;j++)
            {
                if(isDistance)
                {
                    // For distances, a pair farther apart than epsilon is not a neighbour.
                    if(origdata[i][j]>epsilon) edge[i][j]=1;
                    else edge[i][j]=0;
                }
                else if(1.0-origdata[i][j]>1.0-epsilon) edge[i][j]=1;
                else edge[i][j]=0;

                if(isDistance) vector[j]=origdata[i][j];
                else vector[j]=1.0-origdata[i][j];
            }
            SMObj.Sort(vector, no_row, orderIndex);
            if(isDistance)
            {
                // Marks as non-neighbours the pairs at the last no_row-knn-1 places of orderIndex.
                // With no_row=10 and knn=3, six pairs are marked and four places are left. When
                // knn is no_row-1 or more, nothing is marked here.
                for(j=0;j<no_row-knn-1;j++)
                {
                    edge[i][orderIndex[no_row-1-j]]=1;
                }
            }
            else
            {
                for(j=0;j<no_row-knn-1;j++)
                {
                    edge[i][orderIndex[no_row-1-j]]=1;
                }
            }
        }
        for(i=0;i<no_row;i++)
        {
            for(int j=i;j<no_row;j++)
            {
                // make the relation symmetric, keeping the smaller mark
                if(edge[given_row_ordering[i]][given_col_ordering[j]]>edge[given_row_ordering[j]][given_col_ordering[i]])
                    edge[given_row_ordering[i]][given_col_ordering[j]]=edge[given_row_ordering[j]][given_col_ordering[i]];
                else
                    edge[given_row_ordering[j]][given_col_ordering[i]]=edge[given_row_ordering[i]][given_col_ordering[j]];

                // Both mirror pixels are set from the same mark, so the picture stays symmetric.
                if(edge[given_row_ordering[j]][given_col_ordering[i]]==1)
                {
                    image.setRGB(j, i, RGB(255,255,255));
                    image.setRGB(i, j, RGB(255,255,255));
                }
                else
                {
                    image.setRGB(j, i, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],
                            (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],
                            (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                    image.setRGB(i, j, RGB((int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][0],
                            (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][1],
                            (int)RGBdata[given_row_ordering[i]][given_col_ordering[j]][2]));
                }
            }
        }
        repaint();
    }

    /**
     * ChangeCondition: rescale the data with a new scale and repaint it.
     *
     * @param  InputImage  image to paint into
     * @param  scale_id    scale ID
     */
    public void ChangeCondition(BufferedImage InputImage, int scale_id)
    {
        image=InputImage;
        this.scale_id=scale_id;
        no_color=plot_type[color_id];
        double []RGB = new double[no_color*3];
        double []plot_data = new double[3];
        // scale_data is reallocated before ScaleCondition fills it, so the old scaling is dropped.
        scale_data=new double[no_row][no_col];
        SelectColor(color_id, RGB, no_color, isReverseColor);
        double []missing_color = new double[3];
        selectMissingColor(1, missing_color);
        ScaleCondition(scale_id, origdata, no_row, no_col, scale_data);
        barValue=new double[no_color+1];
        int k;
        for(k=0;k<no_color+1;k++)
        {
            // Edges are spread evenly over the full data range. With dataMin=0, dataMax=100 and
            // no_color=10 they are 0, 10, up to 100.
            barValue[k]=(double)k/no_color*(dataMax-dataMin)+dataMin;
        }
        for(int i=0;i<no_row;i++)
        {
            for(int j=0;j<no_col;j++)
            {
                if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                {
                    plot_data[0]=missing_color[0];
                    plot_data[1]=missing_color[1];
                    plot_data[2]=missing_color[2];
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                }
                else
                {
                    k=(int)Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
                    if(k==no_color) k--;
                    if(k<0) k=0;
                    k=no_color-k-1;
                    plot_data[0]=RGB[k*3 + 0]*255.0;
                    plot_data[1]=RGB[k*3 + 1]*255.0;
                    plot_data[2]=RGB[k*3 + 2]*255.0;
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                }
            }
        }
        repaint();
    }

    /**
     * TransformData: transform the data (none, log2, log10, ln) and repaint it.
     *
     * @param  trans_id  transformation ID
     */
    public void TransformData(int trans_id)
    {
        double [][]data = new double[no_row][no_col];
        // This uses the current no_color and does not read it again from plot_type, so it relies
        // on an earlier paint having set it.
        double []RGB = new double[no_color*3];
        double []plot_data = new double[3];
        SelectColor(color_id, RGB, no_color, isReverseColor);
        double []missing_color = new double[3];
        selectMissingColor(1, missing_color);
        if(color_id==14 && isDiscrete)
        {
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<no_col;j++)
                {
                    // The value itself is the palette index, so it must lie in 0..no_color-1.
                    plot_data[0]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3 + 0]*255.0;
                    plot_data[1]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3 + 1]*255.0;
                    plot_data[2]=RGB[(int)data[given_row_ordering[i]][given_col_ordering[j]]*3 + 2]*255.0;
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                }
            }
            ScaleCondition(scale_id, data, no_row, no_col, scale_data);
        }
        else if(color_id==24 && isDiscrete)
        {
            for(int i=0;i<no_row;i++)
            {
                for(int j=0;j<no_col;j++)
                {
                    // The value is counted down from 26, so 0 takes the last of the 27 entries and
                    // 26 takes the first. Values must lie in 0..26 to stay inside RGB.
                    plot_data[0]=RGB[(int)(26.0-data[given_row_ordering[i]][given_col_ordering[j]])*3 + 0]*255.0;
                    plot_data[1]=RGB[(int)(26.0-data[given_row_ordering[i]][given_col_ordering[j]])*3 + 1]*255.0;
                    plot_data[2]=RGB[(int)(26.0-data[given_row_ordering[i]][given_col_ordering[j]])*3 + 2]*255.0;
                    image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                    fillRGBdata(i, j, plot_data);
                }
            }
            ScaleCondition(scale_id, data, no_row, no_col, scale_data);
        }
        else
        {
            switch(trans_id)
            {
                case 0:
                    for(int i=0;i<no_row;i++)
                    {
                        for(int j=0;j<no_col;j++)
                        {
                            data[i][j]=origdata[i][j];
                        }
                    }
                    break;
                case 1:
                    for(int i=0;i<no_row;i++)
                    {
                        for(int j=0;j<no_col;j++)
                        {
                            // The missing-value sentinel is passed through untouched, so log is
                            // never applied to it.
                            if(origdata[i][j]!=missing_value) data[i][j]=Math.log(origdata[i][j])/Math.log(2.0);
                            else data[i][j]=origdata[i][j];
                        }
                    }
                    break;
                case 2:
                    for(int i=0;i<no_row;i++)
                    {
                        for(int j=0;j<no_col;j++)
                        {
                            if(origdata[i][j]!=missing_value) data[i][j]=Math.log(origdata[i][j])/Math.log(10.0);
                            else data[i][j]=origdata[i][j];
                        }
                    }
                    break;
                case 3:
                    for(int i=0;i<no_row;i++)
                    {
                        for(int j=0;j<no_col;j++)
                        {
                            if(origdata[i][j]!=missing_value) data[i][j]=Math.log(origdata[i][j]);
                            else data[i][j]=origdata[i][j];
                        }
                    }
                    break;
                // An unknown trans_id leaves data at its initial zeros.
                default:
                    break;
            }
            ScaleCondition(scale_id, data, no_row, no_col, scale_data);
            barValue=new double[no_color+1];
            int k;
            for(k=0;k<no_color+1;k++)
            {
                barValue[k]=(double)k/no_color*(dataMax-dataMin)+dataMin;
            }
            for(int i=0;i<no_row;i++)
            {
                // symmetric data: paint the lower triangle and mirror it
                int no_run;
                // With symmetric data, j only runs to the diagonal, and the upper triangle is
                // filled by the mirror writes below.
                if(isSymData) no_run=i+1;
                else no_run=no_col;
                for(int j=0;j<no_run;j++)
                {
                    if(scale_data[given_row_ordering[i]][given_col_ordering[j]]==missing_value)
                    {
                        origdata[i][j]=data[i][j];
                        plot_data[0]=missing_color[0];
                        plot_data[1]=missing_color[1];
                        plot_data[2]=missing_color[2];
                        image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                        fillRGBdata(i, j, plot_data);
                    }
                    else
                    {
                        k=(int)Math.floor(scale_data[given_row_ordering[i]][given_col_ordering[j]]*no_color);
                        if(k==no_color) k--;
                        if(k<0) k=0;
                        k=no_color-k-1;
                        plot_data[0]=RGB[k*3 + 0]*255.0;
                        plot_data[1]=RGB[k*3 + 1]*255.0;
                        plot_data[2]=RGB[k*3 + 2]*255.0;
                        image.setRGB(j, i, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                        fillRGBdata(i, j, plot_data);
                        if(isSymData)
                        {
                            origdata[j][i]=data[i][j];
                            image.setRGB(i, j, RGB((int)plot_data[0],(int)plot_data[1],(int)plot_data[2]));
                            fillRGBdata(j, i, plot_data);
                        }
                    }
                }
            }
        }
        data=null;
    }
}
