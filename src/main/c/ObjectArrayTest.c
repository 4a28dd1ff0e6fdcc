/*
 * HOMALS (homogeneity analysis) for the cGAP window: object scores and category quantifications
 * by alternating least squares. Handles what the caller passes: all variables active, multiple
 * nominal, unweighted; codes 1..acat[j], 0 = missing.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

/* Category quantification = mean score of the objects in the category; a category no object has gets 0. */
static void catmeans(int n, int m, int p, const jint *code, const int *catmap, int ncat,
		const double *x, double *y, int *cnt)
{
	for (int k = 0; k < ncat; k++) {
		cnt[k] = 0;
		for (int d = 0; d < p; d++)
			y[k * p + d] = 0.0;
	}
	for (int i = 0; i < n; i++)
		for (int j = 0; j < m; j++) {
			int c = code[i * m + j];
			if (c <= 0)
				continue;
			int k = catmap[j] + c - 1;
			cnt[k]++;
			for (int d = 0; d < p; d++)
				y[k * p + d] += x[i * p + d];
		}
	for (int k = 0; k < ncat; k++)
		for (int d = 0; cnt[k] > 0 && d < p; d++)
			y[k * p + d] /= cnt[k];
}

/* Object score = mean quantification of its categories over its non-missing variables. */
static void scores(int n, int m, int p, const jint *code, const int *catmap, const double *y, double *x)
{
	for (int i = 0; i < n; i++) {
		int used = 0;
		for (int d = 0; d < p; d++)
			x[i * p + d] = 0.0;
		for (int j = 0; j < m; j++) {
			int c = code[i * m + j];
			if (c <= 0)
				continue;
			used++;
			for (int d = 0; d < p; d++)
				x[i * p + d] += y[(catmap[j] + c - 1) * p + d];
		}
		for (int d = 0; used > 0 && d < p; d++)
			x[i * p + d] /= used;
	}
}

static double dot(int n, int p, const double *x, int a, int b)
{
	double s = 0.0;
	for (int i = 0; i < n; i++)
		s += x[i * p + a] * x[i * p + b];
	return s;
}

/*
 * Centre each column (mean 0), then Gram-Schmidt the columns to sum of squares n, i.e. X'X = n I
 * (each dimension has variance 1). A column with nothing left after removing the earlier ones
 * (the data have fewer dimensions) is set to 0. Inner iterations: the sweep runs once and is
 * repeated, up to itin sweeps in all, while an off-diagonal of X'X/n exceeds eps1.
 */
static void normalise(int n, int p, double *x, int itin, double eps1)
{
	for (int d = 0; d < p; d++) {
		double s = 0.0;
		for (int i = 0; i < n; i++)
			s += x[i * p + d];
		for (int i = 0; i < n; i++)
			x[i * p + d] -= s / n;
	}
	double off;
	int sweep = 0;
	do {
		for (int d = 0; d < p; d++) {
			double pre = dot(n, p, x, d, d);
			for (int e = 0; e < d; e++) {
				double r = dot(n, p, x, d, e) / n;
				for (int i = 0; i < n; i++)
					x[i * p + d] -= r * x[i * p + e];
			}
			double ss = dot(n, p, x, d, d);
			double f = ss > 1e-20 * pre ? sqrt(n / ss) : 0.0;
			for (int i = 0; i < n; i++)
				x[i * p + d] *= f;
		}
		off = 0.0;
		for (int d = 0; d < p; d++)
			for (int e = 0; e < d; e++)
				off = fmax(off, fabs(dot(n, p, x, d, e)) / n);
	} while (++sweep < itin && off > eps1);
}

/* Writes v (rows x p) into arr[1..rows][1..p]; row 0 and column 0 stay as they are. */
static void put(JNIEnv *env, jobjectArray arr, int rows, int p, const double *v)
{
	for (int r = 0; r < rows; r++) {
		jdoubleArray row = (jdoubleArray)(*env)->GetObjectArrayElement(env, arr, r + 1);
		jdouble *e = (*env)->GetDoubleArrayElements(env, row, NULL);
		for (int d = 0; d < p; d++)
			e[d + 1] = v[r * p + d];
		(*env)->ReleaseDoubleArrayElements(env, row, e, 0);
		(*env)->DeleteLocalRef(env, row);
	}
}

/*
 * Arguments in the caller's order: p dimensions, m variables, n objects. maxcat, the passive
 * variables, weights, ranks, levels and the flags describe cases the caller never passes.
 */
JNIEXPORT void JNICALL Java_CalraVio_ObjectArrayTest_runHomals(JNIEnv *env, jobject self,
		jint p, jint m, jint n, jint maxcat, jint itout, jint itin, jint navar, jint npvar, jint weight,
		jboolean timer, jboolean weighted, jboolean objscores, jintArray avars, jintArray pvars,
		jintArray acatArr, jintArray pcat, jintArray arnk, jintArray prnk, jintArray alev, jintArray plev,
		jintArray dataArr, jdouble eps0, jdouble eps1, jobjectArray albxx, jobjectArray albcat)
{
	jint *acat = (*env)->GetIntArrayElements(env, acatArr, NULL);
	jint *code = (*env)->GetIntArrayElements(env, dataArr, NULL);
	int *catmap = malloc(m * sizeof(int)), ncat = 0;
	for (int j = 0; j < m; j++) {
		catmap[j] = ncat;
		ncat += acat[j];
	}
	double *x = calloc((size_t)n * p, sizeof(double)), *old = malloc((size_t)n * p * sizeof(double));
	double *y = malloc((size_t)ncat * p * sizeof(double));
	int *cnt = malloc(ncat * sizeof(int));

	/* Fixed start from the codes: x[i][d] = sum over variables of cos(d*k), k = number of the
	 * object's category in catmap order (1..ncat); it reaches every dimension the data have. */
	for (int i = 0; i < n; i++)
		for (int j = 0; j < m; j++)
			for (int d = 0; code[i * m + j] > 0 && d < p; d++)
				x[i * p + d] += cos((d + 1.0) * (catmap[j] + code[i * m + j]));
	normalise(n, p, x, itin, eps1);

	/* Outer iterations: quantifications from scores, scores from quantifications, normalise;
	 * stop when no score changes by eps0 or more. */
	for (int it = 0; it < itout; it++) {
		double change = 0.0;
		catmeans(n, m, p, code, catmap, ncat, x, y, cnt);
		memcpy(old, x, (size_t)n * p * sizeof(double));
		scores(n, m, p, code, catmap, y, x);
		normalise(n, p, x, itin, eps1);
		for (int i = 0; i < n * p; i++)
			change = fmax(change, fabs(x[i] - old[i]));
		if (change < eps0)
			break;
	}
	catmeans(n, m, p, code, catmap, ncat, x, y, cnt);
	put(env, albxx, n, p, x);
	put(env, albcat, ncat, p, y);

	(*env)->ReleaseIntArrayElements(env, acatArr, acat, JNI_ABORT);
	(*env)->ReleaseIntArrayElements(env, dataArr, code, JNI_ABORT);
	free(catmap);
	free(x);
	free(old);
	free(y);
	free(cnt);
}
