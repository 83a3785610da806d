/*
 * Checks the pixel conversions and drawing calls of KoSyst on a panel that gets its bounds and y
 * range before initKos and has no frame. Every check reads the buffer bufKos with its alpha byte
 * masked off.
 */
package elnoVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * KoSyst on a panel with bounds and no frame: x from -8 to 8 on 401 pixels, y from -4 to 4 on 201.
 */
class KoSystTest {

	KoSyst kos;

	/**
	 * Bounds and the y range are set before initKos. Both axes then get 25 pixels per unit: 400 /
	 * 16 and 200 / 8.
	 */
	static KoSyst neuesKos() {
		KoSyst k = new KoSyst();
		k.setBounds(0, 0, 401, 201);
		k.ya = -4;
		k.ye = 4;
		k.initKos();
		return k;
	}

	@BeforeEach
	void anlegen() {
		kos = neuesKos();
	}

	int farbe(int x, int y) {
		return kos.bufKos.getRGB(x, y) & 0xFFFFFF;
	}

	@Test
	void umrechnungenBildenBereichsendenAbUndHebenSichAuf() {
		assertEquals(0, kos.xPix(-8));
		assertEquals(400, kos.xPix(8));
		assertEquals(200, kos.xPix(0));
		// xPix(1) = 200 + 25 = 225, and yPix(2) = (4 - 2) * 25 = 50.
		assertEquals(225, kos.xPix(1));
		assertEquals(0, kos.yPix(4));
		assertEquals(200, kos.yPix(-4));
		assertEquals(50, kos.yPix(2));
		assertEquals(-8.0, kos.xUser(0));
		assertEquals(1.0, kos.xUser(kos.xPix(1)));
		assertEquals(4.0, kos.yUser(0));
		assertEquals(2.0, kos.yUser(kos.yPix(2)));
		assertEquals(137, kos.xPix(kos.xUser(137)));
		assertEquals(61, kos.yPix(kos.yUser(61)));
	}

	@Test
	void initKosLoeschtBisZumLetztenPixel() {
		assertEquals(0xFFFFFF, farbe(400, 200));
	}

	@Test
	void zeichnenAnDerUmgerechnetenStelle() {
		kos.zeichnePixel(1, 2, Color.RED);
		assertEquals(0xFF0000, farbe(225, 50));
		assertEquals(0xFFFFFF, farbe(226, 50));
		kos.zeichneDickPunkt(-4, -2, 3, Color.GREEN);
		// The point (-4, -2) lands on (100, 150); size 3 reaches (99, 149) but not (104, 150).
		assertEquals(0x00FF00, farbe(100, 150));
		assertEquals(0x00FF00, farbe(99, 149));
		assertEquals(0xFFFFFF, farbe(104, 150));
		kos.grBufKos.setColor(Color.BLACK);
		// zeichneLinie uses the colour last set on grBufKos; y = 0 is row 100.
		kos.zeichneLinie(-8, 0, 8, 0);
		for (int x = 0; x <= 400; x++) {
			assertEquals(0, farbe(x, 100));
		}
	}

	@Test
	void schreibeTextInBenutzerwertenUndPixeln() {
		kos.schreibeText("H", 1.0, 2.0, 12, false);
		Set<Integer> text = AttraktorDemoTest.pixel(kos, AttraktorDemoTest.BLAU);
		assertFalse(text.isEmpty());
		// "H" placed at pixel (225, 50) stays in columns 225 to 239 and rows 36 to 49, above the
		// given row. The int call takes pixels and gives the same set.
		for (int p : text) {
			assertTrue(p % 10000 >= 225 && p % 10000 < 240 && p / 10000 < 50 && p / 10000 > 35, "" + p);
		}
		KoSyst inPixeln = neuesKos();
		inPixeln.schreibeText("H", 225, 50, 12, false);
		assertEquals(text, AttraktorDemoTest.pixel(inPixeln, AttraktorDemoTest.BLAU));
	}
}
