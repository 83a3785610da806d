/*
 * Builds a fresh demo frame for each test on the Swing event thread, drives its widgets there
 * through aufEdt, and checks the pixels of its drawing buffer kos.bufKos. An attractor is chosen
 * by list index and started with raw mouse events on the start button. Pixel sets from pixel are
 * checked by count, against a known curve, or against text drawn by schreibeText on an empty
 * panel.
 */
package elnoVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the frame as main creates it, on the Swing thread, and reads the drawing from kos.bufKos.
 */
class AttraktorDemoTest {

    /**
     * Compared with getRGB values whose alpha byte is masked off; the two greys are the grid
     * colours counted in rasterNurMitKos.
     */
    static final int SCHWARZ = 0x000000, BLAU = 0x0000FF, WEISS = 0xFFFFFF, RASTER_FEIN = 0xDCDCDC, RASTER_GROB = 0xA9A9A9;

    AttraktorDemo demo;

    interface Aktion { void run() throws Exception; }

    /**
     * invokeAndWait blocks until the action has run on the Swing thread. An exception thrown there
     * is kept in the one-element array, since a lambda can't assign a local, and is rethrown here
     * so the test fails with it.
     */
    static void aufEdt(Aktion aktion) throws Exception {
        Exception[] fehler = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try { aktion.run(); } catch (Exception e) { fehler[0] = e; } });
        if (fehler[0] != null) throw fehler[0];
    }

    @BeforeEach void starte() throws Exception { aufEdt(() -> demo = new AttraktorDemo()); }

    @AfterEach void beende() throws Exception { aufEdt(() -> demo.dispose()); }

    /** The text fields of panelWerteSetzen in the order they are added: xa xe ya ye xo yo a b c d n. */
    JTextField feld(int nr) {
        // Only text fields count, in component order, so nr 6 is a and nr 9 is d.
        List<JTextField> felder = new ArrayList<>();
        for (Component c : demo.panelWerteSetzen.getComponents()) {
            if (c instanceof JTextField) felder.add((JTextField) c);
        }
        return felder.get(nr);
    }

    void waehle(int index) throws Exception { aufEdt(() -> demo.comboAttraktorWahl.setSelectedIndex(index)); }

    /** "Iteration starten" listens to the mouse, so it gets a press, a release and a click. */
    void starteIteration() throws Exception {
        aufEdt(() -> {
            // doClick fires only an action event, so press, release and click with button 1 at
            // (10, 10) are dispatched directly; the tests read the drawing as soon as this
            // returns.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                demo.bStarte.dispatchEvent(new MouseEvent(demo.bStarte, id, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
            } });
    }

    /** The pixels of one colour, each as y * 10000 + x. */
    static Set<Integer> pixel(KoSyst k, int farbe) {
        // The key stays unique while the width is below 10000; p % 10000 gives x back and p /
        // 10000 gives y, so (225, 50) becomes 500225.
        Set<Integer> pixel = new HashSet<>();
        for (int x = 0; x < k.bufKos.getWidth(); x++)
            for (int y = 0; y < k.bufKos.getHeight(); y++)
                if ((k.bufKos.getRGB(x, y) & 0xFFFFFF) == farbe) pixel.add(y * 10000 + x);
        return pixel;
    }

    int zaehle(int farbe) { return pixel(demo.kos, farbe).size(); }

    /** The blue text on the drawing is the one schreibeText writes on an empty panel of its size. */
    void assertText(String text, int xpos, int ypos, int hoehe) {
        // The int position is in pixels, as KoSystTest checks, so the empty panel's user ranges
        // don't matter; equal sets also mean there is no stray blue pixel elsewhere.
        KoSyst leer = new KoSyst();
        leer.setBounds(0, 0, demo.kos.getWidth(), demo.kos.getHeight());
        leer.initKos();
        leer.schreibeText(text, xpos, ypos, hoehe, false);
        assertTrue(pixel(leer, BLAU).equals(pixel(demo.kos, BLAU)), "Text ist nicht: " + text);
    }

    @Test void startZeigtWeisseZeichenflaeche() throws Exception {
        assertTrue(demo.isShowing());
        assertEquals(demo.kos.bufKos.getWidth() * demo.kos.bufKos.getHeight(), zaehle(WEISS));
    }

    @Test void attraktorWahlLaedtVorgaben() throws Exception {
        waehle(1);
        starteIteration();
        // Index 1 is Henon; its ranges reach kos once the iteration starts.
        assertEquals(-1.5, demo.kos.xa);
        assertEquals(1.5, demo.kos.xe);
        assertEquals(-0.5, demo.kos.ya);
        assertEquals(0.5, demo.kos.ye);
        assertEquals("1.4", feld(6).getText());
    }

    @Test void jedeAbbildungZeichnetIhrenOrbit() throws Exception {
        for (int i = 0; i < demo.bspKet.length; i++) {
            waehle(i);
            // The status is reset first so "Fertig !" must come from this run; the bspKet name
            // labels a failure.
            aufEdt(() -> demo.lblStatus.setText("Status:"));
            starteIteration();
            assertEquals("Fertig !", demo.lblStatus.getText(), demo.bspKet[i]);
            assertTrue(zaehle(SCHWARZ) > 100, demo.bspKet[i]);
        }
    }

    /** x = sin(t), y = cos(t/2) lies on x^2 + (2y^2 - 1)^2 = 1; only the start point (xo, yo) may lie off it. */
    @Test void lissajousZeichnetDieGlatteKurve() throws Exception {
        waehle(8);
        starteIteration();
        KoSyst k = demo.kos;
        int neben = 0;
        // With 2y^2 - 1 = cos t the sum is sin^2 t + cos^2 t = 1; each black pixel is mapped back
        // through xUser and yUser, and the 0.05 margin absorbs pixel rounding.
        for (int p : pixel(k, SCHWARZ)) {
            double x = k.xUser(p % 10000), y = k.yUser(p / 10000);
            if (Math.abs(x * x + (2 * y * y - 1) * (2 * y * y - 1) - 1) > 0.05) neben++;
        }
        assertTrue(neben <= 1, neben + " Punkte neben der Kurve");
    }

    @Test void todaBeginntDiePhaseBeiD() throws Exception {
        waehle(10);
        starteIteration();
        // The 641-pixel square from the top left corner must change once field 9, d, is set to
        // 1.5.
        int[] mitD0 = demo.kos.bufKos.getRGB(0, 0, 641, 641, null, 0, 641);
        aufEdt(() -> feld(9).setText("1.5"));
        starteIteration();
        assertFalse(Arrays.equals(mitD0, demo.kos.bufKos.getRGB(0, 0, 641, 641, null, 0, 641)));
    }

    @Test void mitKosZeichnetAchsenBeiNull() throws Exception {
        KoSyst k = demo.kos;
        aufEdt(() -> demo.checkKos.doClick());
        assertTrue(demo.checkKos.isSelected());
        // The 12 pixels at the top end and at the right end of the axes are left out of the check.
        for (int y = k.yPix(k.ye) + 12; y <= k.yPix(k.ya); y++) assertEquals(SCHWARZ, k.bufKos.getRGB(k.xPix(0), y) & 0xFFFFFF);
        for (int x = k.xPix(k.xa); x <= k.xPix(k.xe) - 12; x++) assertEquals(SCHWARZ, k.bufKos.getRGB(x, k.yPix(0)) & 0xFFFFFF);
    }

    @Test void rasterNurMitKos() throws Exception {
        aufEdt(() -> demo.checkRaster.doClick());
        // The grid box won't stay selected without the coordinate system. With both on, the coarse
        // grey must exceed ten 640-pixel lines, and switching the system off clears the grid
        // again.
        assertFalse(demo.checkRaster.isSelected());
        assertEquals(0, demo.kos.rasterAbstand);
        assertEquals(0, zaehle(RASTER_FEIN));
        aufEdt(() -> { demo.checkKos.doClick(); demo.checkRaster.doClick(); });
        assertTrue(demo.checkRaster.isSelected());
        assertTrue(zaehle(RASTER_FEIN) > 5000);
        assertTrue(zaehle(RASTER_GROB) > 10 * 640);
        aufEdt(() -> demo.checkKos.doClick());
        assertFalse(demo.checkRaster.isSelected());
        assertEquals(0, zaehle(RASTER_FEIN));
    }

    @Test void mauspositionInBenutzerwerten() throws Exception {
        // At the frame's starting ranges, pixel (320, 160) maps to (0.7 | 1.1), rounded to four
        // places.
        aufEdt(() -> demo.kos.dispatchEvent(new MouseEvent(demo.kos, MouseEvent.MOUSE_MOVED, 0, 0, 320, 160, 0, false)));
        assertEquals("Mausposition:  (" + demo.rundeString(0.7, 4) + " | " + demo.rundeString(1.1, 4) + ")",
                demo.LbMousepos.getText());
    }

    @Test void intervalleAusgeben() throws Exception {
        waehle(1);
        starteIteration();
        aufEdt(() -> demo.bIntervallAusgabe.doClick());
        assertText("Henon      x: [ -1.5 | 1.5 ]    y: [ -0.5 | 0.5 ]", 100, 15, 13);
    }

    @Test void parameterAusgebenNenntAFuerHenon() throws Exception {
        waehle(1);
        starteIteration();
        aufEdt(() -> demo.bParameterAusgabe.doClick());
        // Henon's line holds n, the start values and only a.
        assertText("n = 200000     xo = 0.0   yo = 0.0     a = 1.4", 100, 35, 12);
    }

    @Test void parameterAusgebenOhneStartwerteFuerTapete() throws Exception {
        waehle(5);
        starteIteration();
        aufEdt(() -> demo.bParameterAusgabe.doClick());
        // Index 5 leaves out the start values, so a wider gap comes before a to d.
        assertText("n = 1000          a = -15   b = -20   c = 90   d = 1000", 100, 35, 12);
    }
}
