package elnoVik;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Ein Koordinatensystem
 */
public class KoSyst extends JPanel {

	private Color farbeSys = Color.BLACK; // Zeichenfarbe des Koordinatensystems
	public Color farbeGraph = Color.BLUE; // Zeichenfarbe des Graphen

	private final int lenPf = 12; // Länge Achsenpfeil
	private final int brPf = 4; // Breite Achsenpfeil
	public Font font = new Font("SansSerif", Font.PLAIN, 11);
	public FontMetrics fm;
	public int fontHoehe; // Fonthöhe

	// Anfang Bereichseinstellung
	public int breiteX; // Breite des Koordinatensystems in Pixeln
	public int hoeheY; // Höhe des Koordinatensystems in Pixeln

	public double xa = -8; // x-Achse Anfang
	public double xe = 8; // x-Achse Ende
	public double ya = -8; // y-Achse Anfang
	public double ye = 8; // y-Achse Ende

	public double xscl = 1; // Skalierung x-Achse ; in 10.0 => 1/10tel effektiv
							// (nicht ganzzahlig)
	public double yscl = 1; // Skalierung y-Achse ; in 10.0 => 1/10tel effektiv

	public double xStelleyAchse = 0; // Achse liegt vertikal an dieser
										// x-Stelle; anfangs 0

	public double yStellexAchse = 0; // Achse liegt horizontal an dieser
										// y-Stelle; anfangs 0

	public int rasterAbstand = 10; // "/10 der Standardrastereinteilung; evtl. = 0 für kein Raster

	public boolean mitRahmen = true; // Rahmen erzeugen oder nicht
	public boolean mitxAchse = true;
	public boolean mityAchse = true;
	public boolean mitZahlen = true; // an Achsen auch Zahlen zeigen

	public String xKet = "x";
	public String yKet = "y"; // Bezeichnung der Achsen

	public BufferedImage bufKos; // BufferedImage erzeugen
	public Graphics grBufKos; // Graphics-Instanz zu bufKos (für alle
								// Zeichenbefehle)

	/**
	 * Einmalige Bilddatei-Darstellung; muss immer initialisiert werden
	 */
	public void initKos() {
		// Width minus one, so the last pixel column is index breiteX and xPix(xe) lands on it.
		// initKos needs the panel's final size, because getWidth/getHeight are 0 before layout.
		breiteX = getWidth() - 1;
		hoeheY = getHeight() - 1;
		bufKos = new BufferedImage(breiteX + 1, hoeheY + 1,
				BufferedImage.TYPE_INT_RGB);
		grBufKos = bufKos.getGraphics();
		grBufKos.setColor(Color.WHITE);
		grBufKos.fillRect(0, 0, breiteX + 1, hoeheY + 1);
	}

	/**
	 * Kontinuierliche Bilddatei-Darstellung in Panel
	 */
	@Override
	public void paintComponent(Graphics grPnl) {
		super.paintComponent(grPnl);
		// bufKos is only created in initKos; before that, drawImage draws nothing.
		grPnl.drawImage(bufKos, 0, 0, this);
		repaint();
	}

	// Einige Umrechnungen

	/**
	 * Umrechnung des User-Wertes in Bildschirm-Pixel in Bezug zum x-Achsenanfang.
	 * Die x-Pixel werden bestimmt und gehen von Null bis zur x-Achsenlänge
	 * des KS's. Rückgabe x-Pixel relativ zum Panel.
	 * 
	 * @param xUser
	 *            x-Wert in Userbereich; wird in x-Pixel umgerechnet
	 * @return falls der User-Wert im sichtbaren Bereich liegt, die Pixelposition
	 *         des x-Wertes im KS in Bezug zur x-Achsenanfangsposition
	 */
	public int xPix(double xUser) {
		// Maps xa to pixel 0 and xe to pixel breiteX. Adding 0.5 before the int cast rounds to the
		// nearest pixel only for non-negative results, since the cast truncates toward zero.
		// Example: xa=-8, xe=8, breiteX=400 gives x=0 → 200.5 → 200, and x=1 → 225.5 → 225.
		return (int) ((xUser - xa) / (xe - xa) * breiteX + 0.5);
	}

	/**
	 * Umrechnung des User-Wertes in Bildschirm-Pixel in Bezug zum y-Achsenende.
	 * Die y-Pixel werden bestimmt und gehen von Null bis zur y-Achsenlänge
	 * des KS's. Rückgabe y-Pixel relativ zum Panel.
	 * 
	 * @param yUser
	 *            y-Wert in Userbereich; wird in y-Pixel umgerechnet
	 * @return falls der User-Wert im sichtbaren Bereich liegt, die Pixelposition
	 *         des y-Wertes im KS in Bezug zur y-Achsenendposition
	 */
	public int yPix(double yUser) {
		// The y direction is inverted: ye maps to pixel 0 (top) and ya to pixel hoeheY (bottom).
		// Example: ya=-8, ye=8, hoeheY=400 gives y=2 → 150.5 → 150.
		return (int) ((ye - yUser) / (ye - ya) * hoeheY + 0.5);
	}

	/**
	 * Also umgekehrt der x-Pixel in Bezug zur KS- Achsenanfang ein UserWert.
	 * 
	 * @param xPix
	 *            x-Wert in Pixelbereich; wird in UserWert umgerechnet
	 * @return UserWert zugehörig zur PixelPosition
	 */
	public double xUser(int xPix) {
		// This is the inverse of xPix without rounding. It divides by breiteX, so a panel only one
		// pixel wide gives an infinite or NaN result.
		return xa + xPix * (xe - xa) / breiteX;
	}

	/**
	 * Also umgekehrt der y-Pixel in Bezug zum KS- Achsenende ein UserWert.
	 * 
	 * @param yPix
	 *            y-Wert in Pixelbereich; wird in UserWert umgerechnet
	 * @return UserWert zugehörig zur PixelPosition
	 */
	public double yUser(int yPix) {
		// This is the inverse of yPix; pixel 0 returns ye.
		return ye - yPix * (ye - ya) / hoeheY;
	}

	/**
	 * Koordinatensystem löschen
	 */
	public void loescheKos() {
		grBufKos.setColor(Color.white);
		grBufKos.fillRect(0, 0, breiteX + 1, hoeheY + 1);
	}

	/**
	 * 
	 * Koordinatensystem zeichnen mit mehr oder weniger analoger Skalierung, Raster,
	 * beschriftete Achsen.
	 * 
	 */
	public void zeichneKos() {

		// fm and fontHoehe are set here and read by zeichneZahl and the axis labels, so they are
		// only valid after zeichneKos has run once. This also resets the font that schreibeText
		// may have changed.
		grBufKos.setFont(font); // Schriftart einstellen
		fm = grBufKos.getFontMetrics(font); // Zugriff auf den FontMetrics-
											// Datenbestand
		fontHoehe = fm.getHeight(); // Zeilenhöhe in Pixeln

		// Clearing comes first, so everything below paints over a white buffer.
		loescheKos(); // gesamter Bereich des KS muss gelöscht werden

		// Gitternetz zeichnen
		if (rasterAbstand != 0) {
			zeichneRaster(rasterAbstand); // zZ. mit 1 oder 10
			if (rasterAbstand != 10) {
				// Order matters: the fine grid is drawn first in light gray, then the coarse grid
				// (rasterAbstand 10) in darker gray on top of it.
				zeichneRaster(10); // damit die grossen Striche überpainted werden
			}
		}

		// Koordinatensystem
		if (mitRahmen) {
			zeichneRahmen();
		}

		// Achsenzeichnen und beschriften
		grBufKos.setColor(farbeSys);

		// x-Achse
		if (mitxAchse) {
			// The arrow tip sits at pixel xPix(xe). The axis line stops lenPf pixels before it,
			// where the filled triangle begins.
			int xpos = xPix(xe); // Spitze nach rechts zeigend
			int ypos = yPix(yStellexAchse); // Position f. Achse
			grBufKos.drawLine(xPix(xa), ypos, xpos - lenPf, ypos);

			int[] xListRePf = { xpos, xpos - lenPf, xpos - lenPf };
			int[] yListRePf = { ypos, ypos + brPf, ypos - brPf };
			grBufKos.fillPolygon(xListRePf, yListRePf, 3);

			zeichnexSkala();

			int lenKetX = fm.stringWidth(xKet);
			grBufKos.drawString(xKet, xpos - lenKetX - 2, ypos - 8);
		}
		// y-Achse
		if (mityAchse) {
			int xpos = xPix(xStelleyAchse); // Stelle für die y-Achse auf
											// x-Achse
			int ypos = yPix(ye); // Spitze nach oben zeigend
			// The line ends at the base of the upward arrow, lenPf pixels below its tip.
			grBufKos.drawLine(xpos, yPix(ya), xpos, ypos + lenPf);

			int[] xListHoPf = { xpos, xpos - brPf, xpos + brPf };
			int[] yListHoPf = { ypos, ypos + lenPf, ypos + lenPf };
			grBufKos.fillPolygon(xListHoPf, yListHoPf, 3);

			zeichneySkala();

			// The y label is always placed 12 pixels from the top of the image, independent of ye.
			grBufKos.drawString(yKet, xpos + 10, +12);

		}
	}

	/**
	 * Skala der x-Achse durch Striche und evtl. mit Zahlen markieren.
	 */
	private void zeichnexSkala() {
		// linker Teilbereich relativ zu yAchsenposition
		double xreell = -xscl;
		// Ticks are counted from 0 in xscl steps, not from xStelleyAchse, and stop before xa.
		while (xa < xreell) {
			int xpos = xPix(xreell);
			int ypos = yPix(yStellexAchse);
			grBufKos.drawLine(xpos, ypos - 3, xpos, ypos + 3);
			if (mitZahlen) {
				zeichneZahl(xreell, xpos, ypos, true);
			}
			xreell -= xscl;
		}
		// rechter Teilbereich ohne den 12 Pixel langen Pfeil
		if (mityAchse) {
			// When the y-axis is shown, the tick at 0 is skipped so it doesn't collide with that
			// axis.
			xreell = xscl;
		} else {
			xreell = 0;
		}
		// Ticks stop before the pixel region covered by the arrow, that is, the last lenPf pixels.
		while (xreell < xUser(breiteX - lenPf + 1)) {
			int xpos = xPix(xreell);
			int ypos = yPix(yStellexAchse);
			grBufKos.drawLine(xpos, ypos - 3, xpos, ypos + 3);
			if (mitZahlen) {
				zeichneZahl(xreell, xpos, ypos, true);
			}
			xreell += xscl;
		}
	}

	/**
	 * Skala der y-Achse durch Striche und evtl. mit Zahlen markieren.
	 */
	private void zeichneySkala() {
		double yreell = -yscl;
		while (yreell > ya) {
			int xpos = xPix(xStelleyAchse);
			int ypos = yPix(yreell);
			grBufKos.drawLine(xpos - 3, ypos, xpos + 3, ypos);
			if (mitZahlen) {
				zeichneZahl(yreell, xpos, ypos, false);
			}
			yreell -= yscl;
		}
		// oberer Teilbereich ohne den 12 Pixel langen Pfeil
		if (mitxAchse) {
			yreell = yscl;
		} else {
			yreell = 0;
		}
		// yUser(lenPf) is the value at the bottom of the arrow, so no tick is drawn inside the
		// arrow.
		while (yreell < yUser(lenPf)) {
			int xpos = xPix(xStelleyAchse);
			int ypos = yPix(yreell);
			grBufKos.drawLine(xpos - 3, ypos, xpos + 3, ypos);
			if (mitZahlen) {
				zeichneZahl(yreell, xpos, ypos, false);
			}
			yreell += yscl;
		}
	}

	/**
	 * Zahl je nach Lage endständig schreiben; interne Rundung, da Rundungsfehler.
	 * 1.2000000001=>1.2; 1.0000 => 1
	 * 
	 * @param zahl
	 * @param xp
	 * @param yp
	 * @param anxAchse
	 */
	private void zeichneZahl(double zahl, int xp, int yp, boolean anxAchse) {
		// Skalen-Zahl normieren
		zahl = Math.round(zahl * 100000000.0) / 100000000.0;

		// Skalen-Zahlen
		String kette = String.valueOf(zahl); // .0-Anteil entfernen
		if (kette.endsWith(".0")) {
			kette = kette.replace(".0", "");
		}

		int lenKet = fm.stringWidth(kette); // Länge des Zahlenstrings in Pixeln
		if (anxAchse) { // Ausgabe unterhalb der Mitte-xAchse-01-Marke
			// The number is centered horizontally under the tick and placed one line height below
			// the axis.
			grBufKos.drawString(kette, 1 + xp - lenKet / 2, yp + fontHoehe);
		} else { // Ausgabe links der Mitte-yAchse-01-Marke
			// The number is placed right-aligned, 5 pixels to the left of the tick, and roughly
			// centered on it vertically.
			grBufKos.drawString(kette, xp - lenKet - 5, yp + fontHoehe / 2 - 3);
		}

	}

	/**
	 * Raster in Raster-Farben zeichnen
	 * 
	 * @param rasterAbstand
	 *            festlegen, um welches Raster es geht; "1" oder "10" ista
	 */
	private void zeichneRaster(int rasterAbstand) {

		// The grid step is a fraction of the scale step. Example: xscl=1 with rasterAbstand 1
		// gives dx=0.1, and with 10 gives dx=1.
		double dx = xscl * rasterAbstand / 10.0;
		double dy = yscl * rasterAbstand / 10.0;
		// The right and upper parts start one step past 0, while the left and lower parts start at
		// 0, so the zero line is drawn exactly once per direction.
		double xreell = dx, yreell = dy;

		if (rasterAbstand == 10) {
			grBufKos.setColor(new Color(0xA9A9A9));
		} else {
			grBufKos.setColor(new Color(0xDCDCDC));
		}
		// rechter Rasteranteil relativ zur y-Achse
		while (xreell <= xe) {
			int xpos = xPix(xreell);
			grBufKos.drawLine(xpos, 0, xpos, hoeheY);
			xreell += dx;
		}
		// linker Rasteranteil
		xreell = 0;
		while (xreell >= xa) {
			int xpos = xPix(xreell);
			grBufKos.drawLine(xpos, 0, xpos, hoeheY);
			xreell -= dx;
		}

		// oberer Rasteranteil relativ zur x-Achse
		while (yreell <= ye) {
			int ypos = yPix(yreell);
			grBufKos.drawLine(0, ypos, breiteX, ypos);
			yreell += dy;
		}
		// unterer Rasteranteil
		yreell = 0;
		while (yreell >= ya) {
			int ypos = yPix(yreell);
			grBufKos.drawLine(0, ypos, breiteX, ypos);
			yreell -= dy;
		}
	}

	/**
	 * ggf. Koordinatensystem-Rahmen zeichnen in Raster-Farbe; das Raster wird
	 * abgedeckt
	 */
	private void zeichneRahmen() {
		// The frame is drawn after the grid, in the coarse-grid gray, and covers the grid ends at
		// the border. The color is reset to farbeSys for the axes.
		grBufKos.setColor(new Color(0xA9A9A9));
		grBufKos.drawRect(0, 0, breiteX, hoeheY);
		grBufKos.setColor(farbeSys);
	}

	/**
	 * Dicken Punkt zeichnen
	 * 
	 * @param xM
	 *            Punktmitte in x
	 * @param yM
	 *            Punktmitte in y
	 * @param r
	 *            Radius des Punktes in Pixeln
	 * @param col
	 *            Farbe des Punktes
	 */
	public void zeichneDickPunkt(double xM, double yM, int r, Color col) {
		grBufKos.setColor(col);
		// fillOval takes the bounding box, so the corner is shifted by r from the mapped center.
		grBufKos.fillOval(xPix(xM) - r, yPix(yM) - r, 2 * r, 2 * r);
	}

	/**
	 * Pixel zeichnen
	 * 
	 * @param x
	 * @param y
	 * @param col
	 *            Pixelfarbe
	 */
	public void zeichnePixel(double x, double y, Color col) {
		grBufKos.setColor(col);
		// A zero-length line sets a single pixel.
		grBufKos.drawLine(xPix(x), yPix(y), xPix(x), yPix(y));
	}

	/**
	 * Linie zeichnen
	 * 
	 * @param x1
	 * @param y1
	 *            Anfangspunkt der Linie
	 * @param x2
	 * @param y2
	 *            Endpunkt der Linie
	 */
	public void zeichneLinie(double x1, double y1, double x2, double y2) {
		grBufKos.drawLine(xPix(x1), yPix(y1), xPix(x2), yPix(y2));
	}

	/**
	 * Text schreiben
	 * 
	 * @param x
	 * @param y
	 *            Schreib-Posiion (Schreibfarbe Blue)
	 * @param Hoehe
	 *            Zeichenhöhe
	 * @param fett
	 *            fett true oder false
	 */
	public void schreibeText(String text, double x, double y, int Hoehe, boolean fett) {
		if (fett) {
			// The font stays set on grBufKos after this call and also affects later number labels,
			// until zeichneKos sets font again.
			grBufKos.setFont(new Font("SansSerif", Font.BOLD, Hoehe));
		} else {
			grBufKos.setFont(new Font("SansSerif", Font.PLAIN, Hoehe));
		}
		grBufKos.setColor(Color.BLUE);
		// The y argument is the text baseline, so the text extends upward from y.
		grBufKos.drawString(text, xPix(x), yPix(y));
	}

	/**
	 * Text schreiben
	 * 
	 * @param text
	 * @param xpos
	 * @param ypos
	 *            Schreib-Posiion (Schreibfarbe Blue)
	 * @param Hoehe
	 *            Zeichenhöhe
	 * @param fett
	 *            fett true oder false
	 */
	public void schreibeText(String text, int xpos, int ypos, int Hoehe, boolean fett) {
		if (fett) {
			grBufKos.setFont(new Font("SansSerif", Font.BOLD, Hoehe));
		} else {
			grBufKos.setFont(new Font("SansSerif", Font.PLAIN, Hoehe));
		}
		grBufKos.setColor(Color.BLUE);
		grBufKos.drawString(text, xpos, ypos);
	}
}
