package CalraVio;

import javax.swing.JPanel;

/**
 * Display panel that keeps the scaling state of a data matrix: the scaled copy, the display range
 * dataMin..dataMax, and whether that range was set globally or per row or column.
 */
public class GAPDisplay extends JPanel
{
    /**************************************************
     ** STATIC VARIABLE DEFINITION
     ***************************************************/
    boolean isNA = false;
    /**
     * Sentinel for a missing cell. Cells are tested with exact != against it, so only this exact
     * double counts as missing, and most scaling modes copy it into scale_data unchanged.
     */
    static double missing_value = -10.0E+09;

    /**************************************************
     ** DATA DEFINITION
     ***************************************************/
    boolean isMatrixCondition = true;
    /**
     * Picks the formula used by scale_id 101: 0 for 1-r, 1 for 1-r^2/2. Any other value leaves
     * scale_data unwritten in that mode.
     */
    int transform_id;
    double[][] scale_data;
    boolean isDiscrete;

    // range of the data cell
    double dataMin, dataMax;
    /**
     * When a flag is true, modes 1, 2, 3, 9, 12, 13 and 102 keep the dataMax or dataMin the caller
     * set, and use it in place of the computed bound.
     */
    boolean isSetDataMin = false;
    boolean isSetDataMax = false;


    /**************************************************
     ** METHOD DEFINITION
     ***************************************************/
    /**********************************************************
     *    ARRAY DATA FUNCTIONS
     ***********************************************************/
    public void ScaleCondition(int scale_id, double[][] data, int no_row, int no_col, double[][] scale_data)
    {
        int i, j;
        double max, min, absmax, absmaxM, absmaxR, absmaxC;
        int no_missing;
        StatMath ma = new StatMath();
        switch (scale_id)
        {
            // Maps -1..1 onto 0..1: -1 becomes 0, 0 becomes 0.5 and 1 becomes 1. Values outside
            // -1..1 land outside 0..1.
            case 1: // global, fixed range -1..1

                if (!isSetDataMax)
                    dataMax = 1;
                if (!isSetDataMin)
                    dataMin = -1;
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] + 1) / 2.0;
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 2: // global absolute value

                double[] maxmin = new double[2];
                maxmin = ma.getMaxMinMatrix(data, no_row, no_col);
                // Preset bounds are written back into maxmin before absmax is taken, so they set
                // the scale.
                if (!isSetDataMax)
                    dataMax = maxmin[0];
                else
                    maxmin[0] = dataMax;
                if (!isSetDataMin)
                    dataMin = maxmin[1];
                else
                    maxmin[1] = dataMin;
                // Symmetric range. For example, max 3 and min -5 give absmax 5, so 3 maps to 0.8
                // and -5 maps to 0.
                absmax = Math.max(maxmin[0], Math.abs(maxmin[1]));
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] + absmax) / (2 * absmax);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 3: // global and relative

                maxmin = new double[2];
                maxmin = ma.getMaxMinMatrix(data, no_row, no_col);
                if (!isSetDataMax)
                    dataMax = maxmin[0];
                else
                    maxmin[0] = dataMax;
                if (!isSetDataMin)
                    dataMin = maxmin[1];
                else
                    maxmin[1] = dataMin;
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            // A constant matrix maps every present cell to 0.
                            if ((maxmin[0] - maxmin[1] == 0))
                                scale_data[i][j] = 0;
                            else
                                scale_data[i][j] = (data[i][j] - maxmin[1]) / (maxmin[0] - maxmin[1]);
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 4: // row and relative

                double[][] maxminRow = new double[no_row][2];
                maxminRow = ma.getMaxMinRow(data, no_row, no_col);
                // Only discrete data resets the display range, and then to the whole-matrix range
                // even if bounds were preset. Otherwise dataMin and dataMax keep their earlier
                // values.
                if (isDiscrete)
                {
                    double[] tmpMaxMin = new double[2];
                    tmpMaxMin = ma.getMaxMinMatrix(data, no_row, no_col);
                    dataMax = tmpMaxMin[0];
                    dataMin = tmpMaxMin[1];
                }
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            // A constant row maps every present cell to 0, so this case never
                            // divides by zero.
                            if ((maxminRow[i][0] - maxminRow[i][1]) == 0)
                                scale_data[i][j] = 0;
                            else
                                scale_data[i][j] = (data[i][j] - maxminRow[i][1]) / (maxminRow[i][0] - maxminRow[i][1]);
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = false;
                break;

            case 5: // col and relative

                double[][] maxminCol = new double[2][no_col];
                maxminCol = ma.getMaxMinCol(data, no_row, no_col);
                if (isDiscrete)
                {
                    double[] tmpMaxMin = new double[2];
                    tmpMaxMin = ma.getMaxMinMatrix(data, no_row, no_col);
                    dataMax = tmpMaxMin[0];
                    dataMin = tmpMaxMin[1];
                }
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            // A constant column maps every present cell to 0.
                            if ((maxminCol[0][j] - maxminCol[1][j]) == 0)
                                scale_data[i][j] = 0;
                            else
                                scale_data[i][j] = (data[i][j] - maxminCol[1][j]) / (maxminCol[0][j] - maxminCol[1][j]);
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = false;
                break;

            case 6: // global and std


                double[] MeanSD = new double[2];
                MeanSD = ma.getMeanSDMatrix(data, no_row, no_col);
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] - MeanSD[0]) / (MeanSD[1]);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                double[] MaxMinM = new double[2];
                MaxMinM = ma.getMaxMinMatrix(scale_data, no_row, no_col);
                // Here preset bounds only feed absmaxM. Lines 199-200 always replace dataMax and
                // dataMin with plus and minus absmaxM.
                if (!isSetDataMax)
                    dataMax = MaxMinM[0];
                else
                    MaxMinM[0] = dataMax;
                if (!isSetDataMin)
                    dataMin = MaxMinM[1];
                else
                    MaxMinM[1] = dataMin;

                absmaxM = Math.max(MaxMinM[0], Math.abs(MaxMinM[1]));
                dataMax = absmaxM;
                dataMin = -absmaxM;
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        // Second pass maps -absmaxM..absmaxM onto 0..1. The test reads data,
                        // because missing cells in scale_data already hold the sentinel.
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (scale_data[i][j] + absmaxM) / (2 * absmaxM);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 7: // col and std


                double[][] MeanSDc = new double[2][no_col];
                MeanSDc = ma.getMeanSDCol(data, no_row, no_col);
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] - MeanSDc[0][j]) / (MeanSDc[1][j]);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                double[][] MaxMinC = new double[2][no_col];
                // Each column is mapped by its own largest absolute z-score. The display range
                // becomes plus and minus the largest of these, and is never less than 0 in size
                // because tmp_max starts at 0.
                MaxMinC = ma.getMaxMinCol(scale_data, no_row, no_col);
                double tmp_max = 0;
                for (j = 0; j < no_col; j++)
                {
                    absmaxC = Math.max(MaxMinC[0][j], Math.abs(MaxMinC[1][j]));
                    if (tmp_max < absmaxC)
                        tmp_max = absmaxC;
                    for (i = 0; i < no_row; i++)
                    {
                        // No else branch is needed: missing cells already carry the sentinel from
                        // the first pass.
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (scale_data[i][j] + absmaxC) / (2 * absmaxC);
                    }
                }
                dataMax = tmp_max;
                dataMin = -tmp_max;
                isMatrixCondition = false;
                break;

            case 8: // row and std


                double[][] MeanSDr = new double[no_row][2];
                MeanSDr = ma.getMeanSDRow(data, no_row, no_col);
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] - MeanSDr[i][0]) / (MeanSDr[i][1]);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                double[][] MaxMinR = new double[no_row][2];
                // Same as the column case, but per row.
                MaxMinR = ma.getMaxMinRow(scale_data, no_row, no_col);
                tmp_max = 0;
                for (i = 0; i < no_row; i++)
                {
                    absmaxR = Math.max(MaxMinR[i][0], Math.abs(MaxMinR[i][1]));
                    if (tmp_max < absmaxR)
                        tmp_max = absmaxR;
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (scale_data[i][j] + absmaxR) / (2 * absmaxR);
                    }
                }
                dataMax = tmp_max;
                dataMin = -tmp_max;
                isMatrixCondition = false;
                break;

            case 9: // global rank

                no_missing = 0;
                if (isNA)
                {
                    for (i = 0; i < no_row; i++)
                    {
                        for (j = 0; j < no_col; j++)
                        {
                            if (data[i][j] == missing_value)
                                no_missing++;
                        }
                    }
                }
                double[] rankM = new double[no_row * no_col];
                // rankM is flat and row-major; cell (i,j) is at i*no_col+j.
                rankM = ma.getRankMatrix_tie(data, no_row, no_col);
                tmp_max = rankM[0];
                double tmp_min = rankM[0];
                for (i = 0; i < no_row * no_col; i++)
                {
                    if (tmp_max < rankM[i])
                        tmp_max = rankM[i];
                    if (tmp_min > rankM[i])
                        tmp_min = rankM[i];
                }
                max = tmp_max;
                min = tmp_min;
                if (!isSetDataMax)
                    dataMax = max;
                else
                    max = dataMax;
                if (!isSetDataMin)
                    dataMin = min;
                else
                    min = dataMin;
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            // When all ranks are equal, every present cell maps to 0.5. For
                            // example, with ranks 1..4, rank 3 maps to (3-1)/3, about 0.667.
                            if (max != min)
                            {
                                scale_data[i][j] = (double) (rankM[i * no_col + j] - min) / (max - min);
                            } else
                                scale_data[i][j] = 0.5;
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 10: // row rank

                int[] no_missing_row = new int[no_row];
                for (i = 0; i < no_row; i++)
                {
                    no_missing_row[i] = 0;
                    if (isNA)
                    {
                        for (j = 0; j < no_col; j++)
                        {
                            if (data[i][j] == missing_value)
                                no_missing_row[i]++;
                        }
                    }
                }
                double[][] rank = new double[no_row][no_col];
                rank = ma.getRankRow_tie(data, no_row, no_col);
                tmp_max = 0;
                tmp_min = 0;
                // dataMin and dataMax take the rank range of the whole matrix, but each row below
                // is scaled by its own range. The zero set into tmp_max and tmp_min just above is
                // overwritten before it is read.
                max = rank[0][0];
                min = rank[0][0];
                for (j = 0; j < no_col; j++)
                {
                    for (i = 0; i < no_row; i++)
                    {
                        if (max < rank[i][j])
                            max = rank[i][j];
                        if (min > rank[i][j])
                            min = rank[i][j];
                    }
                }
                dataMax = max;
                dataMin = min;
                for (i = 0; i < no_row; i++)
                {
                    tmp_max = rank[i][0];
                    tmp_min = rank[i][0];
                    for (j = 0; j < no_col; j++)
                    {
                        if (tmp_max < rank[i][j])
                            tmp_max = rank[i][j];
                        if (tmp_min > rank[i][j])
                            tmp_min = rank[i][j];
                    }
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            // A row whose ranks are all equal maps to 0.5.
                            if (tmp_max != tmp_min)
                            {
                                scale_data[i][j] = (double) (rank[i][j] - tmp_min) / (tmp_max - tmp_min);
                            } else
                                scale_data[i][j] = 0.5;
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 11: // col rank

                int[] no_missing_col = new int[no_col];
                for (j = 0; j < no_col; j++)
                {
                    no_missing_col[j] = 0;
                    if (isNA)
                    {
                        for (i = 0; i < no_row; i++)
                        {
                            if (data[i][j] == missing_value)
                                no_missing_col[j]++;
                        }
                    }
                }
                rank = new double[no_row][no_col];
                rank = ma.getRankCol_tie(data, no_row, no_col);
                tmp_max = 0;
                tmp_min = 0;
                // The display range covers the whole matrix, while each column is scaled by its
                // own rank range.
                max = rank[0][0];
                min = rank[0][0];
                for (j = 0; j < no_col; j++)
                {
                    for (i = 0; i < no_row; i++)
                    {
                        if (max < rank[i][j])
                            max = rank[i][j];
                        if (min > rank[i][j])
                            min = rank[i][j];
                    }
                }
                dataMax = max;
                dataMin = min;
                for (j = 0; j < no_col; j++)
                {
                    tmp_max = rank[0][j];
                    tmp_min = rank[0][j];
                    for (i = 0; i < no_row; i++)
                    {
                        if (tmp_max < rank[i][j])
                            tmp_max = rank[i][j];
                        if (tmp_min > rank[i][j])
                            tmp_min = rank[i][j];
                    }
                    for (i = 0; i < no_row; i++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            // A column whose ranks are all equal maps to 0.5.
                            if (tmp_max != tmp_min)
                            {
                                scale_data[i][j] = (double) (rank[i][j] - tmp_min) / (tmp_max - tmp_min);
                            } else
                                scale_data[i][j] = 0.5;
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = false;
                break;

            case 12: // do not scale
                if (!isSetDataMax)
                    dataMax = 1;
                if (!isSetDataMin)
                    dataMin = 0;
                // Cells are copied unscaled, and the display range defaults to 0..1.
                ma.arraycopy(data, no_row, no_col, scale_data);
                isMatrixCondition = true;
                break;

            case 13: // global absolute and relative

                maxmin = new double[2];
                maxmin = ma.getMaxMinMatrix(data, no_row, no_col);
                if (!isSetDataMax)
                    dataMax = maxmin[0];
                else
                    maxmin[0] = dataMax;
                if (!isSetDataMin)
                    dataMin = maxmin[1];
                else
                    maxmin[1] = dataMin;
                // Same as case 2, but the display range is always forced to be symmetric: plus and
                // minus absmax.
                absmax = Math.max(maxmin[0], Math.abs(maxmin[1]));
                dataMax = absmax;
                dataMin = -absmax;
                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] + absmax) / (2 * absmax);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                isMatrixCondition = true;
                break;

            case 14: // row absolute and relative

                maxminRow = new double[no_row][2];
                maxminRow = ma.getMaxMinRow(data, no_row, no_col);
                double tmp = 0;
                for (i = 0; i < no_row; i++)
                {
                    // Each row is mapped by its own absolute maximum. The display range is plus
                    // and minus the largest of these.
                    absmaxR = Math.max(maxminRow[i][0], Math.abs(maxminRow[i][1]));
                    if (tmp < absmaxR)
                        tmp = absmaxR;
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] + absmaxR) / (2 * absmaxR);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                dataMax = tmp;
                dataMin = -tmp;
                isMatrixCondition = false;
                break;

            case 15: // col absolute and relative

                maxminCol = new double[2][no_col];
                maxminCol = ma.getMaxMinCol(data, no_row, no_col);
                tmp = 0;
                for (j = 0; j < no_col; j++)
                {
                    // Each column is mapped by its own absolute maximum. The display range is plus
                    // and minus the largest of these.
                    absmaxC = Math.max(maxminCol[0][j], Math.abs(maxminCol[1][j]));
                    if (tmp < absmaxC)
                        tmp = absmaxC;
                    for (i = 0; i < no_row; i++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] + absmaxC) / (2 * absmaxC);
                        else
                            scale_data[i][j] = data[i][j];
                    }
                }
                dataMax = tmp;
                dataMin = -tmp;
                isMatrixCondition = false;
                break;
            // Maps -2..2 onto 0..1. Missing cells are not written here, and dataMin, dataMax and
            // isMatrixCondition keep their previous values.
            case 21: // fixed range -2..2

                for (i = 0; i < no_row; i++)
                {
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                            scale_data[i][j] = (data[i][j] + 2) / 4.0;
                    }
                }
                break;
            case 101: // 1-r or 1-r^2/2
                dataMax = 1;
                dataMin = -1;
                // Both variants expect a square symmetric matrix. Only the upper triangle,
                // including the diagonal, is computed and then mirrored, and writing
                // scale_data[j][i] for j up to no_col needs at least no_col rows. Missing values
                // are not tested in this mode.
                switch (transform_id)
                {
                    case 0:
                        for (i = 0; i < no_row; i++)
                            for (j = i; j < no_col; j++)
                            {
                                // For example, r = 1 gives 0.5 and r = 0 gives 1.0.
                                tmp = (1 - data[i][j]);
                                scale_data[i][j] = (tmp + 1) / 2.0;
                                scale_data[j][i] = scale_data[i][j];
                            }
                        break;
                    case 1:
                        for (i = 0; i < no_row; i++)
                            for (j = i; j < no_col; j++)
                            {
                                // For example, r = 0 gives 1.0 and r = 1 or -1 gives 0.75.
                                tmp = (1 - data[i][j] * data[i][j] / 2.0);
                                scale_data[i][j] = (tmp + 1) / 2.0;
                                scale_data[j][i] = scale_data[i][j];
                            }
                        break;
                }
                break;
            case 102: // r^2
                // The bounds are squared absolute values. For example, |r| from 0.2 to 0.9 gives a
                // range of 0.04..0.81, so r = -0.5 maps to (0.25-0.04)/0.77, about 0.273. Preset
                // bounds are used directly as bounds on r^2.
                maxmin = ma.getMaxMinAbsMatrix(data, no_row, no_col);
                if (!isSetDataMax)
                    dataMax = maxmin[0] * maxmin[0];
                else
                    maxmin[0] = dataMax;
                if (!isSetDataMin)
                    dataMin = maxmin[1] * maxmin[1];
                else
                    maxmin[1] = dataMin;
                for (i = 0; i < no_row; i++)
                    for (j = 0; j < no_col; j++)
                    {
                        if (data[i][j] != missing_value)
                        {
                            if ((dataMax - dataMin == 0))
                                scale_data[i][j] = 0;
                            else
                                scale_data[i][j] = (data[i][j] * data[i][j] - dataMin) / (dataMax - dataMin);
                        } else
                            scale_data[i][j] = data[i][j];
                    }
                break;
            case 103: // signed square
                maxmin = ma.getMaxMinSignSquareMatrix(data, no_row, no_col);
                // The scale comes from dataMax and dataMin as they stand on entry to this method.
                absmax = Math.max(dataMax, Math.abs(dataMin));
                dataMax = absmax;
                dataMin = -absmax;
                // Upper triangle mirrored, so this needs the same square layout as case 101.
                for (i = 0; i < no_row; i++)
                    for (j = i; j < no_col; j++)
                    {
                        scale_data[i][j] = data[i][j] * Math.abs(data[i][j]) * (data[i][j] * data[i][j] + absmax) / (2 * absmax);
                        scale_data[j][i] = scale_data[i][j];
                    }
        }

        double[] simple = null;
        double[][] trans_data = null;
        double[] rank_data = null;
        ma = null;
        double[] maxmin = null;
        double[][] maxminRow = null;
        double[][] maxminCol = null;
        double[] rankM = null;
        double[][] rank = null;
    }
}
