/*
 * Builds a vertical color legend for one of several heat-map displays: a max label, a color bar, a
 * min label and a column of value labels, all placed at fixed coordinates on a white desk panel.
 * setObject picks which display the legend mirrors. One of runGAP, runPM or runBW then copies that
 * display's range, bar values and scale, and takes the frame's spectrum index, which selects the
 * palette in adaptee.color_id. After runGAP, MatrixContionSetEnabled and ChangeToOtherDataMaps
 * swap the value column for a rotated condition caption, and two flags track which of the two is
 * on the desk.
 */
package CalraVio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Keeps the parts of the last legend built so that the swap methods and redrawM can reach them;
 * each run call makes a new desk and points these fields at its parts.
 */
public class ColorLegend extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the palette table color_id and the condition combo box jCB_Condition; every run
	 * method dereferences it, so it must be set through the one-argument constructor.
	 */
	CalraVio_2 adaptee;

	ConditonText condText;
	/**
	 * True while the legend is in matrix mode; only MatrixContionSetEnabled changes it, and
	 * ChangeToOtherDataMaps reads it to decide whether a raw-data switch may show the caption.
	 */
	boolean isCurrentMatrixCondition = true;
	/**
	 * True while jP_textValueM, not condText, is on the desk; both swap methods set it to match
	 * what they add and remove.
	 */
	boolean isVaule=true;

	GAPDisplay colorBarM;

	JLabel jL_minBarM;
	JLabel jL_maxBarM;
	TextValue jP_textValueM;

	/**
	 * The default 1 selects the row display in runGAP, the proximity display in runPM and the eB
	 * display in runBW.
	 */
	int object_id = 1;

	JPanel jP_deskM;

	/**
	 * Leaves adaptee null, so the run methods fail on an instance made this way.
	 */
	ColorLegend() {
	}

	public ColorLegend(CalraVio_2 adaptee) {
		this.adaptee = adaptee;
	}

	/**
	 * Builds the legend for the GAP-frame display chosen by object_id and adds it to this panel;
	 * range and values are read once here, so the display must be filled before the call and a
	 * later change needs another call.
	 */
	public void runGAP(GAPFrame gapIF) {
		int hspace = 10;
		int vspace = 10;
		int startx = 10;
		int starty = 10;

		GAPDisplay gap = gapIF.getgap();
		GAPDisplay gaprow = gapIF.getgaprow();
		GAPDisplay gapcol = gapIF.getgapcol();
		GAPDisplay gapYd = gapIF.getgapYd();
		GAPDisplay gapYc = gapIF.getgapYc();
		GAPDisplay gapXd = gapIF.getgapXd();
		GAPDisplay gapXc = gapIF.getgapXc();

		// GAP desk
		jP_deskM = new JPanel();
		// With no layout manager each child keeps the bounds set below, and the desk's preferred
		// size has to be set by hand near the end.
		jP_deskM.setLayout(null);
		jP_deskM.setBackground(Color.white);
		jP_deskM.setBorder(BorderFactory.createEtchedBorder());

		int w = 80;

		double dataMax = 1.0;
		double dataMin = -1.0;
		double barValue[] = null;
		// An object_id outside 0 to 6 keeps these defaults: range -1 to 1, a null value array and
		// spectrum index 0.
		int scale_id = 0;
		int cid = 0;

		switch (object_id) {
		// for Matrix
		case 0:// gapMatrix
			dataMax = gap.dataMax;
			dataMin = gap.dataMin;

			int length = gap.barValue.length;
			barValue = new double[length];

			// The legend works on its own copy of the values, so later writes to the display's
			// array do not change labels built here.
			System.arraycopy(gap.barValue, 0, barValue, 0, length);
			scale_id = gap.scale_id;
			// cid is an index into adaptee.color_id, and that entry picks the palette for the bar,
			// the value labels and the category check below.
			cid = gapIF.ColorSpectrum_M;
			break;
		case 1:// gapRow
			dataMax = gaprow.dataMax;
			dataMin = gaprow.dataMin;

			int l_1 = gaprow.barValue.length;

			barValue = new double[l_1];
			System.arraycopy(gaprow.barValue, 0, barValue, 0, l_1);
			scale_id = gaprow.scale_id;
			cid = gapIF.ColorSpectrum_R;
			break;
		case 2:// gapColunm
			dataMax = gapcol.dataMax;
			dataMin = gapcol.dataMin;
			int l_2 = gapcol.barValue.length;
			barValue = new double[l_2];
			System.arraycopy(gapcol.barValue, 0, barValue, 0, l_2);
			scale_id = gapcol.scale_id;
			cid = gapIF.ColorSpectrum_C;
			break;
		case 3:// gapYd
			dataMax = gapYd.dataMax;
			dataMin = gapYd.dataMin;
			int l_Yd = gapYd.barValue.length;
			barValue = new double[l_Yd];
			System.arraycopy(gapYd.barValue, 0, barValue, 0, l_Yd);
			scale_id = gapYd.scale_id;
			cid = gapIF.ColorSpectrum_Yd;
			break;
		case 4:// gapYc
			dataMax = gapYc.dataMax;
			dataMin = gapYc.dataMin;
			int l_Yc = gapYc.barValue.length;
			barValue = new double[l_Yc];
			System.arraycopy(gapYc.barValue, 0, barValue, 0, l_Yc);
			scale_id = gapYc.scale_id;
			cid = gapIF.ColorSpectrum_Yc;
			break;
		case 5:// gapXd
			dataMax = gapXd.dataMax;
			dataMin = gapXd.dataMin;
			int l_Xd = gapXd.barValue.length;
			barValue = new double[l_Xd];
			System.arraycopy(gapXd.barValue, 0, barValue, 0, l_Xd);
			scale_id = gapXd.scale_id;
			cid = gapIF.ColorSpectrum_Xd;
			break;
		case 6:// gapXc
			dataMax = gapXc.dataMax;
			dataMin = gapXc.dataMin;
			int l_Xc = gapXc.barValue.length;
			barValue = new double[l_Xc];
			System.arraycopy(gapXc.barValue, 0, barValue, 0, l_Xc);
			scale_id = gapXc.scale_id;
			cid = gapIF.ColorSpectrum_Xc;
			break;

		default:
			break;
		}

		// values are rounded to two decimals
		jL_maxBarM = new JLabel("max: "
				+ String.valueOf(Math.round(dataMax * 100) / 100D), SwingConstants.LEFT);

		// Math.round(dataMax * 100) / 100D turns 3.14159 into 314 / 100.0 = 3.14; setSize gives
		// the 80 x 20 size that setBounds then reads back, placing this panel at x = -4, y = 0.
		JPanel jP_maxBarM = new JPanel();
		jP_maxBarM.add(jL_maxBarM);
		jP_maxBarM.setOpaque(false);
		jP_maxBarM.setSize(new Dimension(w, 20));
		jP_maxBarM.setBounds(-4, 0, jP_maxBarM.getWidth(),
				jP_maxBarM.getHeight());

		// color Legend bars
		colorBarM = new GAPDisplay();
		colorBarM.addBox = true;// show boxs

		if (gapIF.is_cGAP) {
			colorBarM.makeBarData(false, adaptee.color_id[cid]);// false-->no
																// need use
																// gapvalue
		} else {
			colorBarM.makeBarData(false, adaptee.color_id[cid]);// false-->no
																// need use
																// gapvalue
		}

		colorBarM.r_width = 18;
		colorBarM.r_height = 202;

		// The 18 x 202 bar sits at (10, 30), directly under the 20-pixel max panel.
		colorBarM.setBounds(startx, starty + jP_maxBarM.getHeight(),
				colorBarM.r_width, colorBarM.r_height);

		jL_minBarM = new JLabel("min: "
				+ String.valueOf(Math.round(dataMin * 100) / 100D) + " ",
				SwingConstants.LEFT);

		JPanel jP_minBarM = new JPanel();
		jP_minBarM.add(jL_minBarM);
		jP_minBarM.setOpaque(false);
		jP_minBarM.setSize(new Dimension(w, 20));
		// The min panel's top is 10 + 20 + 202 = 232, the bar's bottom edge.
		jP_minBarM.setBounds(-4, starty + jP_maxBarM.getHeight()
				+ colorBarM.r_height, jP_minBarM.getWidth(),
				jP_minBarM.getHeight());

		// show value
		jP_textValueM = new TextValue(1);
		jP_textValueM.set_id = 2;
		jP_textValueM.setFontSize(12);
		jP_textValueM.r_width = w;
		jP_textValueM.r_height = colorBarM.r_height + 14;

		jP_textValueM.setSize(new Dimension(jP_textValueM.r_width,
				jP_textValueM.r_height));

		jP_textValueM.setColor_id(adaptee.color_id[cid], adaptee);
		// colorBarM.no_color is passed as the value count here, while runPM and runBW pass
		// barValue.length.
		jP_textValueM.setValues(barValue, colorBarM.no_color, scale_id);

		// The column sits at x = 10 + 18 + 10 = 38 and y = 10 + 20 - 5 = 25, starting five pixels
		// above the bar's top and reaching 216 pixels down.
		jP_textValueM.setBounds(startx + colorBarM.r_width + hspace, starty
				+ jP_maxBarM.getHeight() - vspace / 2, jP_textValueM.r_width,
				jP_textValueM.r_height);
		jP_deskM.add(jP_maxBarM);
		jP_deskM.add(colorBarM);
		jP_deskM.add(jP_minBarM);

		if (adaptee.color_id[cid] != 99)// color_id==99,is for category
			jP_deskM.add(jP_textValueM);

		// Preferred size is 18 + 80 = 98 wide and 10 + 20 + 202 + 20 + 2 * 10 = 272 tall, since
		// the null layout computes none.
		jP_deskM.setPreferredSize(new Dimension(colorBarM.r_width + w,
				starty + jP_maxBarM.getHeight() + colorBarM.r_height
						+ jP_minBarM.getHeight() + 2 * vspace));

		add(jP_deskM, BorderLayout.CENTER);

		setBackground(Color.white);

		// Same size as the value panel but not added here. The two methods below swap it in for
		// jP_textValueM.
		condText = new ConditonText();
		condText.r_width = w;
		condText.r_height = colorBarM.r_height + 14;
		condText.setSize(new Dimension(w, colorBarM.r_height + 14));
		// x = 10 + 18 + 10 = 38, where the value labels stand.
		condText.setBounds(startx + colorBarM.r_width + hspace,
				starty + jP_maxBarM.getHeight() - vspace / 2,
				condText.r_width, condText.r_height);
	}

	
	
	/**
	 * Shows the value column when isMatrix is true and the condition caption otherwise; each
	 * branch acts only on a real change of mode, so repeated calls with the same argument do
	 * nothing. condText exists only after runGAP, so this needs runGAP first.
	 */
	public void MatrixContionSetEnabled(boolean isMatrix) {
		if (isMatrix) {
			if (!isCurrentMatrixCondition) {
				if (colorBarM.color_id != 99)// no value labels for a category bar
					jP_deskM.add(jP_textValueM);
				// Container.remove ignores a component that is not a child, so this also works
				// when ChangeToOtherDataMaps has already taken the caption off.
				jP_deskM.remove(condText);
				isCurrentMatrixCondition = true;
				// revalidate refreshes the desk after the swap, and under the null layout the
				// added component keeps the bounds runGAP gave it.
				jP_deskM.revalidate();
				
				isVaule=true;
			}
		} else {
			if (isCurrentMatrixCondition) {
				jP_deskM.remove(jP_textValueM);
				jP_deskM.add(condText);

				isCurrentMatrixCondition = false;
				jP_deskM.revalidate();
				
				isVaule=false;
			}
		}
	}

	/**
	 * Draws the selected item of adaptee.jCB_Condition as vertical text centered in r_height; it
	 * reads the selection again on each paint, so a repaint follows the combo box.
	 */
	class ConditonText extends JPanel {
		int r_width;
		int r_height;

		@Override
		public void paint(Graphics g) {
			String NameCondition = (String) adaptee.jCB_Condition
					.getSelectedItem();

			Graphics2D g2 = (Graphics2D) g;
			FontRenderContext frc = g2.getFontRenderContext();

			int width = 0;
			Rectangle2D bounds = g2.getFont()
					.getStringBounds(NameCondition, frc);
			// The string's width in the current font, used to center it along the rotated axis.
			width = (int) bounds.getWidth();

			g2.setColor(Color.black);

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);

			g2.rotate(-Math.PI / 2); // text rotate with 90
			// After rotating by -90 degrees a point (x, y) lands at device (y, -x), so the
			// baseline runs upward at device x = 10; with r_height 216 and a 60-pixel string, the
			// text spans device y 138 up to 78, centered on 108.
			g2.drawString(NameCondition, -r_height / 2 - width / 2, 10);
		}
	}

	/**
	 * Does nothing in matrix mode, where isCurrentMatrixCondition and isVaule are both true.
	 * Otherwise true shows the caption and false brings the value column back, so the two can be
	 * toggled while the legend stays out of matrix mode.
	 */
	public void ChangeToOtherDataMaps(boolean isRawData) {

		if (isRawData) {
			if (!isCurrentMatrixCondition) {
				jP_deskM.remove(jP_textValueM);
				// Container.add first detaches condText if it is already on the desk, so adding it
				// again does not duplicate it.
				jP_deskM.add(condText);
				
				isVaule=false;
				jP_deskM.revalidate();

			}
		} else {
			// Only isVaule is checked here, so the value column comes back whenever the caption
			// was showing, whatever mode set it.
			if (!isVaule) {
				jP_deskM.remove(condText);
				jP_deskM.add(jP_textValueM);
				isVaule=true;
				jP_deskM.revalidate();
			}

		}
	}

	

	/**
	 * Repaints only the desk, so the caption picks up a new combo selection; labels, bar and
	 * values are not rebuilt.
	 */
	public void redrawM() {
		jP_deskM.repaint();
	}

	/**
	 * Picks the display the legend is built from. runGAP, runPM and runBW read object_id once, so
	 * set it before that call.
	 */
	public void setObject(int object_id) {
		this.object_id = object_id;

	}

	/**
	 * Same layout as runGAP for a proximity-modelling display, with no setColor_id call, no
	 * category check and no condition caption; object_id must be 1 to 4 here, because
	 * barValue.length is read below for every case.
	 */
	public void runPM(ProximityModellingFrame pmIF) {
		int hspace = 10;
		int vspace = 10;
		int startx = 10;
		int starty = 10;

		GAPDisplay gapProximity = pmIF.getgapProximity();
		GAPDisplay gapDisparity = pmIF.getgapDisparity();
		GAPDisplay gapDistance = pmIF.getgapDistance();
		GAPDisplay gapStress = pmIF.getgapStress();

		double dataMax = 1.0;
		double dataMin = -1.0;
		double barValue[] = null;
		int scale_id = 0;
		int cid = 0;

		switch (object_id) {
		case 1:// gapProximity
			dataMax = gapProximity.dataMax;
			dataMin = gapProximity.dataMin;

			int length = gapProximity.barValue.length;
			barValue = new double[length];

			System.arraycopy(gapProximity.barValue, 0, barValue, 0, length);
			scale_id = gapProximity.scale_id;
			cid = pmIF.ColorSpectrum_Proximity;
			break;
		case 2:// gapDisparity
			dataMax = gapDisparity.dataMax;
			dataMin = gapDisparity.dataMin;

			int l_2 = gapDisparity.barValue.length;

			barValue = new double[l_2];
			System.arraycopy(gapDisparity.barValue, 0, barValue, 0, l_2);
			barValue = gapDisparity.barValue;
			scale_id = gapDisparity.scale_id;
			cid = pmIF.ColorSpectrum_Disparity;
			break;
		case 3:// gapDistance
			dataMax = gapDistance.dataMax;
			dataMin = gapDistance.dataMin;

			int l_3 = gapDistance.barValue.length;
			barValue = new double[l_3];
			System.arraycopy(gapDistance.barValue, 0, barValue, 0, l_3);
			scale_id = gapDistance.scale_id;
			cid = pmIF.ColorSpectrum_Distance;
			break;
		case 4:// gapStress
			dataMax = gapStress.dataMax;
			dataMin = gapStress.dataMin;

			int l_4 = gapStress.barValue.length;
			barValue = new double[l_4];
			System.arraycopy(gapStress.barValue, 0, barValue, 0, l_4);
			scale_id = gapStress.scale_id;
			cid = pmIF.ColorSpectrum_Stress;
			break;

		default:
			break;
		}

		// GAP desk
		jP_deskM = new JPanel();
		jP_deskM.setLayout(null);
		jP_deskM.setBackground(Color.white);
		jP_deskM.setBorder(BorderFactory.createEtchedBorder());

		int w = 80;
		// values are rounded to two decimals
		jL_maxBarM = new JLabel("max: "
				+ String.valueOf(Math.round(dataMax * 100) / 100D), SwingConstants.LEFT);

		JPanel jP_maxBarM = new JPanel();
		jP_maxBarM.add(jL_maxBarM);
		jP_maxBarM.setOpaque(false);
		jP_maxBarM.setSize(new Dimension(w, 20));
		jP_maxBarM.setBounds(-4, 0, jP_maxBarM.getWidth(),
				jP_maxBarM.getHeight());

		// color Legend bars
		colorBarM = new GAPDisplay();
		colorBarM.addBox = true;// show boxs
		// The spectrum index from pmIF picks the palette entry in adaptee.color_id, as in runGAP.
		colorBarM.makeBarData(false, adaptee.color_id[cid]);// false-->no need
															// use gapvalue
		colorBarM.r_width = 18;
		colorBarM.r_height = 202;
		colorBarM.setBounds(startx, starty + jP_maxBarM.getHeight(),
				colorBarM.r_width, colorBarM.r_height);

		jL_minBarM = new JLabel("min: "
				+ String.valueOf(Math.round(dataMin * 100) / 100D) + " ",
				SwingConstants.LEFT);

		JPanel jP_minBarM = new JPanel();
		jP_minBarM.add(jL_minBarM);
		jP_minBarM.setOpaque(false);
		jP_minBarM.setSize(new Dimension(w, 20));
		jP_minBarM.setBounds(-4, starty + jP_maxBarM.getHeight()
				+ colorBarM.r_height, jP_minBarM.getWidth(),
				jP_minBarM.getHeight());

		// show value
		jP_textValueM = new TextValue(1);
		jP_textValueM.set_id = 2;
		jP_textValueM.setFontSize(12);
		jP_textValueM.r_width = w;
		jP_textValueM.r_height = colorBarM.r_height + 14;

		jP_textValueM.setSize(new Dimension(jP_textValueM.r_width,
				jP_textValueM.r_height));

		// The array length is passed as the value count, unlike runGAP.
		jP_textValueM.setValues(barValue, barValue.length, scale_id);

		jP_textValueM.setBounds(startx + colorBarM.r_width + hspace, starty
				+ jP_maxBarM.getHeight() - vspace / 2, jP_textValueM.r_width,
				jP_textValueM.r_height);
		jP_deskM.add(jP_maxBarM);
		jP_deskM.add(colorBarM);
		jP_deskM.add(jP_minBarM);
		// Added in every case, so a category palette still gets value labels here.
		jP_deskM.add(jP_textValueM);

		// Width 18 + 80 = 98 and height 272, the same as in runGAP.
		jP_deskM.setPreferredSize(new Dimension(colorBarM.r_width
				+ jP_textValueM.r_width, starty + jP_maxBarM.getHeight()
				+ colorBarM.r_height + jP_minBarM.getHeight() + 2 * vspace));

		add(jP_deskM, BorderLayout.CENTER);

		setBackground(Color.white);

	}

	/**
	 * Same layout as runPM for the BW frame's display chosen by object_id; object_id must be 0 to
	 * 4 since barValue.length is read below. No caption is made, so the swap methods work only
	 * after runGAP.
	 */
	public void runBW(BWFrame bwIF) {
		int hspace = 10;
		int vspace = 10;
		int startx = 10;
		int starty = 10;

		GAPDisplay gapR = bwIF.getgapR();
		GAPDisplay gapeB = bwIF.getgapeB();
		GAPDisplay gapRI = bwIF.getgapRI();
		GAPDisplay gapZ = bwIF.getgapZ();
		GAPDisplay gapp = bwIF.getgapp();

		double dataMax = 1.0;
		double dataMin = -1.0;
		double barValue[] = null;
		int scale_id = 0;
		int cid = 0;

		switch (object_id) {
		case 0:// gapR
			dataMax = gapR.dataMax;
			dataMin = gapR.dataMin;

			int length = gapR.barValue.length;
			barValue = new double[length];
			System.arraycopy(gapR.barValue, 0, barValue, 0, length);
			scale_id = gapR.scale_id;
			cid = bwIF.ColorSpectrum_RBW;
			break;
		case 1:// gapeB
			dataMax = gapeB.dataMax;
			dataMin = gapeB.dataMin;

			int l_1 = gapeB.barValue.length;
			barValue = new double[l_1];
			System.arraycopy(gapeB.barValue, 0, barValue, 0, l_1);
			scale_id = gapeB.scale_id;
			cid = bwIF.ColorSpectrum_eBW;
			break;

		
		
		case 2:// gapRI
			dataMax = gapRI.dataMax;
			dataMin = gapRI.dataMin;

			int l_3 = gapRI.barValue.length;
			barValue = new double[l_3];
			System.arraycopy(gapRI.barValue, 0, barValue, 0, l_3);
			barValue = gapRI.barValue;
			scale_id = gapRI.scale_id;
			cid = bwIF.ColorSpectrum_RI;
			break;
		case 3:// gapZ
			dataMax = gapZ.dataMax;
			dataMin = gapZ.dataMin;

			int l_2 = gapZ.barValue.length;
			barValue = new double[l_2];
			System.arraycopy(gapZ.barValue, 0, barValue, 0, l_2);
			scale_id = gapZ.scale_id;
			cid = bwIF.ColorSpectrum_Z;
			break;
		
		case 4:// gapp
			dataMax = gapp.dataMax;
			dataMin = gapp.dataMin;

			int l_4 = gapp.barValue.length;
			barValue = new double[l_4];
			System.arraycopy(gapp.barValue, 0, barValue, 0, l_4);
			scale_id = gapp.scale_id;
			cid = bwIF.ColorSpectrum_p;
			break;

		default:
			break;
		}

		// GAP desk
		jP_deskM = new JPanel();
		jP_deskM.setLayout(null);
		jP_deskM.setBackground(Color.white);
		jP_deskM.setBorder(BorderFactory.createEtchedBorder());

		int w = 80;
		// values are rounded to two decimals
		jL_maxBarM = new JLabel("max: "
				+ String.valueOf(Math.round(dataMax * 100) / 100D), SwingConstants.LEFT);

		JPanel jP_maxBarM = new JPanel();
		jP_maxBarM.add(jL_maxBarM);
		jP_maxBarM.setOpaque(false);
		jP_maxBarM.setSize(new Dimension(w, 20));
		jP_maxBarM.setBounds(-4, 0, jP_maxBarM.getWidth(),
				jP_maxBarM.getHeight());

		// color Legend bars
		colorBarM = new GAPDisplay();
		colorBarM.addBox = true;// show boxs
		colorBarM.makeBarData(false, adaptee.color_id[cid]);// false-->no need
															// use gapvalue

		colorBarM.r_width = 18;
		colorBarM.r_height = 202;
		colorBarM.setBounds(startx, starty + jP_maxBarM.getHeight(),
				colorBarM.r_width, colorBarM.r_height);

		jL_minBarM = new JLabel("min: "
				+ String.valueOf(Math.round(dataMin * 100) / 100D) + " ",
				SwingConstants.LEFT);

		JPanel jP_minBarM = new JPanel();
		jP_minBarM.add(jL_minBarM);
		jP_minBarM.setOpaque(false);
		jP_minBarM.setSize(new Dimension(w, 20));
		jP_minBarM.setBounds(-4, starty + jP_maxBarM.getHeight()
				+ colorBarM.r_height, jP_minBarM.getWidth(),
				jP_minBarM.getHeight());

		// show value
		jP_textValueM = new TextValue(1);
		jP_textValueM.set_id = 2;
		jP_textValueM.setFontSize(12);
		jP_textValueM.r_width = w;
		jP_textValueM.r_height = colorBarM.r_height + 14;

		jP_textValueM.setSize(new Dimension(jP_textValueM.r_width,
				jP_textValueM.r_height));

		// The value count is the array length, as in runPM.
		jP_textValueM.setValues(barValue, barValue.length, scale_id);

		jP_textValueM.setBounds(startx + colorBarM.r_width + hspace, starty
				+ jP_maxBarM.getHeight() - vspace / 2, jP_textValueM.r_width,
				jP_textValueM.r_height);
		jP_deskM.add(jP_maxBarM);
		jP_deskM.add(colorBarM);
		jP_deskM.add(jP_minBarM);
		// Added in every case, as in runPM.
		jP_deskM.add(jP_textValueM);

		jP_deskM.setPreferredSize(new Dimension(colorBarM.r_width
				+ jP_textValueM.r_width, starty + jP_maxBarM.getHeight()
				+ colorBarM.r_height + jP_minBarM.getHeight() + 2 * vspace));

		// Each run call adds one more desk to this panel, and the fields then refer only to the
		// newest one.
		add(jP_deskM, BorderLayout.CENTER);

		setBackground(Color.white);

	}

}
