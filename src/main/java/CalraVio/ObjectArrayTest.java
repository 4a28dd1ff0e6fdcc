/*
 * Holds a native HOMALS entry point backed by a library loaded when the class is initialized, plus
 * static helpers that work on 1-based arrays with index 0 unused, so each array needs size n+1.
 * Two helpers build symmetric distance matrices, and one maps category codes to colour triples.
 */
package CalraVio;

public class ObjectArrayTest {
  static{
    // Runs once when the class is first initialized; if the library can't be found, loading throws
    // UnsatisfiedLinkError.
    System.loadLibrary("ObjectArrayTest");
  }
  static double missing_value = -1.e+10;

  public ObjectArrayTest(){}


  public native void runHomals(int dimension, int ncol, int nrow, int maxcat, int itoutmax, int itinmax, int navar, int npvar,
                                int weight, boolean timer, boolean weighted, boolean objscores,  int[] avars, int[] pvars, int[] acat,
                                int[] pcat, int[] arnk, int[] prnk, int[] alev, int[] plev, int[] data, double epsilon0, double epsilon1,
                                double[][] albxx,  double[][] albcat);

  public static void euclidean_r( double[][] data, int nrow, int ncol, double[][] obj_euc){
    double temp, tp;

    // Fills only the upper triangle and mirrors it; rows (0,0) and (3,4) get distance 5 in both
    // cells. The last diagonal cell is set after the loop because i stops at nrow-1.
    for(int i=1; i<nrow; i++){
      obj_euc[i][i] = 0.0;
      for(int j=i+1; j<=nrow; j++){
        temp = 0.0;
        for(int k=1; k<=ncol; k++){
          tp = data[i][k] - data[j][k];
          temp += tp*tp;
        }
        obj_euc[i][j] = Math.sqrt( temp );
        obj_euc[j][i] = obj_euc[i][j];
      }
    }
    obj_euc[nrow][nrow] = 0.0;
  }

  public static void euclidean_c( double[][] datar, double[][] datag, double[][] datab, int nrow, int ncol, double[][] var_euc){

    // For each pair of columns, sums the per-row colour distance across the red, green and blue
    // arrays and divides by nrow to get the mean.
    for(int i=1; i<ncol; i++){
      var_euc[i][i] = 0.0;
      for(int j=i+1; j<=ncol; j++){
        double val = 0.0;
        for(int k=1; k<=nrow; k++){
          double tr = datar[k][i] - datar[k][j];
          double tg = datag[k][i] - datag[k][j];
          double tb = datab[k][i] - datab[k][j];
          val += Math.sqrt(tr*tr + tg*tg + tb*tb);
        }
        var_euc[i][j] = val / nrow;
        var_euc[j][i] = var_euc[i][j];
      }
    }
    var_euc[ncol][ncol] = 0.0;
  }


  public static void transDataToGap( int nrow, int ncol , int[] hml_acat, int[] cat_list,
                                   int[] catmap, int[][] data, double[][] albcat, double[][] albyyr,
                                   double[][] albyyg, double[][] albyyb){
    int pt,ptc;

    pt = 0;
    for(int i=1; i<=nrow; i++){
      for(int j=1; j<=ncol; j++){
        int k = 1;
        // Searches column j's categories, which start at offset catmap[j-1] in cat_list, for the
        // cell's code; k then selects the matching row of albcat.
        for(k=1; k<=hml_acat[j-1]; k++){
          if(cat_list[ catmap[j-1]+k ] == data[i][j])
            break;
        }
        // -1 marks a missing category
        if( data[i][j] != -1 ){
          ptc = catmap[j-1] + k;
          // Columns 1 to 3 of that albcat row supply the red, green and blue values.
          albyyr[i][j] = albcat[ptc][1];
          albyyg[i][j] = albcat[ptc][2];
          albyyb[i][j] = albcat[ptc][3];
        }
        else{
          albyyr[i][j] = 0.0;
          albyyg[i][j] = 0.0;
          albyyb[i][j] = 0.0;
        }
      }
    }
  }

}
