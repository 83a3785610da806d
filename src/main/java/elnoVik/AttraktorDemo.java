/*
 * Shows a Swing window that iterates one of thirteen planar maps and plots each visited point on
 * the drawing panel kos. Choosing a combo entry only fills the text fields with that map's presets
 * through werteNeu. Pressing the start button or toggling a checkbox calls iteriere, which parses
 * every field into kos's interval and scale fields and into xo, yo, a, b, c, d and n, prepares the
 * drawing surface, then runs zeichneIteration. The map is picked by combo index in werteNeu,
 * parameterAusgeben and zeichneIteration, so the order of bspKet must match their case numbers.
 * The two output buttons write the current field texts onto the plot.
 */
package elnoVik;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds the window, its input fields and the map state. All work runs in Swing listeners on the
 * event thread, so a long iteration keeps the window unresponsive until it returns.
 */
public class AttraktorDemo extends JFrame {

    /**
     * The constructor builds and shows the window itself, so creating the object is enough.
     */
    public static void main(String[] args) {
        new AttraktorDemo();
    }
    JPanel panelMenue = new JPanel();
    JPanel panelWerteSetzen = new JPanel();
    JPanel panelAttraktorWahl = new JPanel();
    JComboBox<String> comboAttraktorWahl = new JComboBox<String>();
    /**
     * Index i of this array selects case i in werteNeu, parameterAusgeben and zeichneIteration.
     * The trailing spaces of the first entry are removed by trim() in intervallAusgeben.
     */
    String[] bspKet = {"Peitgen          ", "Henon", "Gingerbreadman", "Eiffel",
        "Martin (Organ)", "Tapete", "Massenpunktbewegung",
        "Lineares System", "Lissajous", "Martin2", "Toda", "Mira",
        "Henon2 (sincos)"
    };
    JButton bStarte = new JButton("Iteration starten");
    JCheckBox checkKos = new JCheckBox("mit KOS");
    JCheckBox checkRaster = new JCheckBox("mit Raster");
    JLabel lblStatus = new JLabel("Status");
    JLabel LbMousepos = new JLabel("Mausposition:");
    JButton bIntervallAusgabe = new JButton("Intervalle ausgeben");
    JButton bParameterAusgabe = new JButton("Parameter ausgeben");
    private JLabel Lbxa = new JLabel("xa =");
    private JLabel Lbxe = new JLabel("xe =");
    private JLabel Lbya = new JLabel("ya =");
    private JLabel Lbye = new JLabel("ye =");
    private JLabel Lbxoyo = new JLabel("Startwerte xo,yo");
    private JLabel Lbxo = new JLabel("xo =");
    private JLabel Lbyo = new JLabel("yo =");
    private JLabel LbParameter = new JLabel("Parameter a b c d");
    private JLabel Lba = new JLabel("a =");
    private JLabel Lbb = new JLabel("b =");
    private JLabel Lbc = new JLabel("c =");
    private JLabel Lbd = new JLabel("d =");
    private JLabel Lbn = new JLabel("Iterationstiefe n =");
    private JTextField tfxa = new JTextField("-0.1");
    private JTextField tfxe = new JTextField("1.5");
    private JTextField tfya = new JTextField("-0.1");
    private JTextField tfye = new JTextField("1.5");
    private JTextField tfxo = new JTextField("0.5");
    private JTextField tfyo = new JTextField("0.5");
    private JTextField tfa = new JTextField("1.6");
    private JTextField tfb = new JTextField("0");
    private JTextField tfc = new JTextField("0");
    private JTextField tfd = new JTextField("0");
    private JTextField tfn = new JTextField("200000");
    Font arialFont11 = new Font("Arial", Font.BOLD, 11);
    Font arialFont10 = new Font("Arial", Font.BOLD, 10);
    KoSyst kos = new KoSyst();
    /**
     * Map state read by zeichneIteration. The initial values match the Peitgen presets in the
     * fields, but iteriere overwrites every one of them from the fields before each run.
     */
    double xo =0, yo=0, a=1.6, b=0, c=0, d=0;
    int n = 200000;

    public AttraktorDemo() {
        super("AttraktorDemo - 2dim Iteration Ac 03-2012");
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(882, 685);
        setLocationRelativeTo(null);
        // Null layouts are used throughout, so each component is placed and sized only by its
        // setBounds call.
        getContentPane().setLayout(null);
        panelMenue.setLayout(null);
        panelMenue.setBounds(0, 0, 220, 648);
        panelMenue.setBackground(new Color(0xFFFFE0));
        getContentPane().add(panelMenue);
        kos.setLayout(null);
        // The plot panel is a 641 by 641 pixel square placed right of the 220-pixel menu.
        kos.setBounds(223, 3, 641, 641);
        kos.setBackground(Color.white);
        getContentPane().add(kos);
        panelWerteSetzen.setLayout(null);
        panelWerteSetzen.setBorder(BorderFactory.createTitledBorder("  Werte festsetzen  "));
        panelWerteSetzen.setBounds(3, 5, 214, 260);
        panelWerteSetzen.setBackground(new Color(0xE0FFFF));
        panelMenue.add(panelWerteSetzen);
        Lbxa.setBounds(10, 25, 25, 20);
        panelWerteSetzen.add(Lbxa);
        tfxa.setBounds(40, 25, 40, 20);
        panelWerteSetzen.add(tfxa);
        Lbxe.setBounds(100, 25, 25, 20);
        panelWerteSetzen.add(Lbxe);
        tfxe.setBounds(130, 25, 40, 20);
        panelWerteSetzen.add(tfxe);
        Lbya.setBounds(10, 50, 25, 20);
        panelWerteSetzen.add(Lbya);
        tfya.setBounds(40, 50, 40, 20);
        panelWerteSetzen.add(tfya);
        Lbye.setBounds(100, 50, 25, 20);
        panelWerteSetzen.add(Lbye);
        tfye.setBounds(130, 50, 40, 20);
        panelWerteSetzen.add(tfye);
        Lbxoyo.setFont(arialFont11);
        Lbxoyo.setBounds(40, 90, 130, 20);
        panelWerteSetzen.add(Lbxoyo);
        Lbxo.setBounds(10, 110, 25, 20);
        panelWerteSetzen.add(Lbxo);
        tfxo.setBounds(40, 110, 40, 20);
        panelWerteSetzen.add(tfxo);
        Lbyo.setBounds(100, 110, 25, 20);
        panelWerteSetzen.add(Lbyo);
        tfyo.setBounds(130, 110, 40, 20);
        panelWerteSetzen.add(tfyo);
        LbParameter.setFont(arialFont11);
        LbParameter.setBounds(40, 145, 130, 20);
        panelWerteSetzen.add(LbParameter);
        Lba.setBounds(10, 165, 25, 20);
        panelWerteSetzen.add(Lba);
        tfa.setBounds(40, 165, 40, 20);
        panelWerteSetzen.add(tfa);
        Lbb.setBounds(100, 165, 25, 20);
        panelWerteSetzen.add(Lbb);
        tfb.setBounds(130, 165, 40, 20);
        panelWerteSetzen.add(tfb);
        Lbc.setBounds(10, 190, 25, 20);
        panelWerteSetzen.add(Lbc);
        tfc.setBounds(40, 190, 40, 20);
        panelWerteSetzen.add(tfc);
        Lbd.setBounds(100, 190, 25, 20);
        panelWerteSetzen.add(Lbd);
        tfd.setBounds(130, 190, 40, 20);
        panelWerteSetzen.add(tfd);
        Lbn.setBounds(10, 225, 100, 20);
        panelWerteSetzen.add(Lbn);
        tfn.setBounds(115, 225, 55, 20);
        panelWerteSetzen.add(tfn);
        panelAttraktorWahl.setLayout(null);
        panelAttraktorWahl.setBorder(BorderFactory.createTitledBorder("  Attraktor wählen  "));
        panelAttraktorWahl.setBounds(3, 285, 214, 241);
        panelAttraktorWahl.setBackground(new Color(0xFFE4B5));
        panelMenue.add(panelAttraktorWahl);
        comboAttraktorWahl.setBounds(10, 20, 200, 20);
        panelAttraktorWahl.add(comboAttraktorWahl);
        for (int i = 0; i < bspKet.length; i++) {comboAttraktorWahl.addItem(bspKet[i]);}
        // Added after the list is filled, so the addItem calls, which select the first entry, do
        // not run werteNeu during construction. A selection change fires a deselect and a select
        // event; both read the new index, so werteNeu writes the same presets twice. It fills
        // fields only and does not redraw.
        comboAttraktorWahl.addItemListener(new ItemListener() {
            @Override public void itemStateChanged(ItemEvent e) {werteNeu();
            lblStatus.setText("Status:");}
        });
        bStarte.setFont(new Font("SansSerif", Font.BOLD, 11));
        bStarte.setBounds(27, 51, 156, 30);
        // A mouse listener rather than an action listener, so the button reacts only to mouse
        // clicks and not to keyboard activation. mousePressed sets the busy text first, then
        // mouseClicked follows on release at the press location.
        bStarte.addMouseListener(new MouseAdapter() {
            @Override public void mouseClicked(MouseEvent e) {iteriere();}
            @Override public void mousePressed(MouseEvent e) {lblStatus.setText(" "); lblStatus.setText("Ich rechne ...");}
        });
        panelAttraktorWahl.add(bStarte);
        checkKos.setFont(arialFont11);
        checkKos.setBounds(27, 94, 75, 16);
        checkKos.setBackground(Color.yellow);
        checkKos.addItemListener(new ItemListener() {
            @Override public void itemStateChanged(ItemEvent e) {
                // KOS off forces raster off. If the raster box was checked, that setSelected fires
                // the raster listener, which redraws once before this listener redraws again.
                if (!checkKos.isSelected()) {checkRaster.setSelected(false);}
                iteriere();
            } });
        // The box starts unchecked, so this call changes no state and fires no event.
        checkKos.setSelected(false);
        panelAttraktorWahl.add(checkKos);
        checkRaster.setFont(arialFont11);
        checkRaster.setBounds(104, 94, 85, 16);
        checkRaster.setBackground(Color.yellow);
        checkRaster.setSelected(false);
        checkRaster.addItemListener(new ItemListener(){
            @Override public void itemStateChanged(ItemEvent e) {
                // Raster needs KOS: a check without KOS is undone at once, which re-enters this
                // listener through the deselect event before the outer call goes on with the box
                // now unchecked.
                if (checkRaster.isSelected() && !checkKos.isSelected()) {checkRaster.setSelected(false);}
                // kos.rasterAbstand is 5 while the box is checked and 0 otherwise, and it is set
                // before the redraw so the redraw sees it.
                if (checkRaster.isSelected()) {kos.rasterAbstand = 5;} else {kos.rasterAbstand = 0;}
                iteriere();
            } });
        checkRaster.addChangeListener(new ChangeListener() {
            @Override public void stateChanged(ChangeEvent e) {
            } });
        panelAttraktorWahl.add(checkRaster);
        lblStatus.setFont(arialFont11);
        lblStatus.setBounds(7, 117, 200, 20);
        lblStatus.setForeground(Color.blue);
        panelAttraktorWahl.add(lblStatus);
        LbMousepos.setFont(arialFont11);
        LbMousepos.setBounds(10, 148, 200, 20);
        LbMousepos.setForeground(Color.magenta);
        panelAttraktorWahl.add(LbMousepos);
        kos.addMouseMotionListener(new MouseMotionAdapter() {
            @Override public void mouseMoved(MouseEvent me) {
          // Passes the pixel position through kos.xUser and kos.yUser and shows both values with
          // four decimals via rundeString.
          LbMousepos.setText("Mausposition:  ("+ rundeString(kos.xUser(me.getX()), 4)+
                  " | "+rundeString(kos.yUser(me.getY()), 4)+")");
            } });
        bIntervallAusgabe.setFont(new Font("SansSerif", Font.PLAIN, 11));
        bIntervallAusgabe.setBounds(27, 179, 144, 20);
        panelAttraktorWahl.add(bIntervallAusgabe);
        bIntervallAusgabe.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {intervallAusgeben();}
        });
        bParameterAusgabe.setFont(new Font("SansSerif", Font.PLAIN, 11));
        bParameterAusgabe.setBounds(27, 210, 144, 20);
        bParameterAusgabe.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {parameterAusgeben();}
        });
        panelAttraktorWahl.add(bParameterAusgabe);
        JButton btnEnde = new JButton("Ende");
        btnEnde.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {System.exit(0);} });
        btnEnde.setFont(new Font("SansSerif", Font.PLAIN, 11));
        btnEnde.setBounds(138, 570, 72, 29);
        panelMenue.add(btnEnde);
        // The start view matches the Peitgen presets; 0.16 is (1.5 - (-0.1)) / 10, the same rule
        // iteriere uses for xscl and yscl.
        kos.xa = -0.1; kos.xe = 1.5; kos.ya = -0.1; kos.ye = 1.5;
        kos.xscl = 0.16; kos.yscl = 0.16; kos.rasterAbstand = 0;
        // Prepares an empty plot with a black pen before the window is shown, so nothing is
        // plotted until the first iteriere.
        kos.initKos(); kos.loescheKos(); kos.grBufKos.setColor(Color.BLACK);
        setVisible(true); }

    /**
     * Builds a DecimalFormat pattern with nk decimals: nk = 4 gives "0.0000", so 0.12346 becomes
     * 0.1235. Any nk below 2 leaves "0.0", one decimal. The decimal separator follows the default
     * locale.
     */
    public String rundeString(double x, int nk) {
        String s = "0.0";
        for (int i = 1; i<nk; i++) s = s+"0";
        DecimalFormat df = new DecimalFormat(s); return df.format(x); }

    /**
     * Writes the trimmed map name and the x and y intervals as typed in the fields, not as last
     * parsed, through kos.schreibeText at position 100, 15.
     */
    public void intervallAusgeben() { kos.schreibeText(
            ((String) comboAttraktorWahl.getSelectedItem()).trim()+
            "      x: [ "+tfxa.getText()+" | "+tfxe.getText()+" ]"+
            "    y: [ "+tfya.getText()+" | "+tfye.getText()+" ]", 100, 15, 13, false); }

    /**
     * Writes n, then xo and yo for every index except 5 and 8, then only the parameters that map
     * reads: a for 0, 1, 12; a and b for 3, 9, 11; a to c for 4; a to d for 5, 7, 10; none for 2,
     * 6, 8. Values are the raw field texts, written at y 35 rather than the 15 used by
     * intervallAusgeben.
     */
    public void parameterAusgeben() {int choice=comboAttraktorWahl.getSelectedIndex();
    String nKet = "n = "+tfn.getText(); String xoyoKet="     ",abcdKet="     ";
    if (choice<5|choice>8|choice==6|choice==7)
        xoyoKet += "xo = "+tfxo.getText()+"   yo = "+tfyo.getText();
    if (choice==0|choice==1|choice==12) abcdKet += "a = "+tfa.getText();
    else if (choice==3||choice==9||choice==11)
        abcdKet += "a = "+tfa.getText()+"   b = "+tfb.getText();
    else if (choice==4) abcdKet += "a = "+tfa.getText()+
        "   b = "+tfb.getText()+"   c = "+tfc.getText();
    else if (choice==5||choice==7||choice==10) abcdKet +=
        "a = "+tfa.getText()+"   b = "+tfb.getText()+
        "   c = "+tfc.getText()+"   d = "+tfd.getText();
    kos.schreibeText(nKet+xoyoKet+abcdKet, 100, 35, 12, false); }


    /**
     * Parses all eleven fields after trimming. Any unparsable text throws NumberFormatException
     * out of the listener; fields parsed before the failing one keep their new values, nothing is
     * drawn and the status is not set to Fertig.
     */
    public void iteriere() {
        kos.xa = Double.parseDouble(tfxa.getText().trim());
        kos.xe = Double.parseDouble(tfxe.getText().trim());
        kos.ya = Double.parseDouble(tfya.getText().trim());
        kos.ye = Double.parseDouble(tfye.getText().trim());
        // Ten scale steps per axis: x from -0.1 to 1.5 gives xscl = 0.16; equal xa and xe give 0.
        kos.xscl = (kos.xe-kos.xa)/10;
        kos.yscl = (kos.ye - kos.ya)/10;
        xo = Double.parseDouble(tfxo.getText().trim());
        yo = Double.parseDouble(tfyo.getText().trim());
        a = Double.parseDouble(tfa.getText().trim());
        b = Double.parseDouble(tfb.getText().trim());
        c = Double.parseDouble(tfc.getText().trim());
        d = Double.parseDouble(tfd.getText().trim());
        n = Integer.parseInt(tfn.getText().trim());
        // Called only after every interval and scale field has its new value.
        kos.initKos();
        // With KOS checked kos.zeichneKos runs; otherwise the plot is cleared and the pen reset to
        // black, as in the constructor.
        if (checkKos.isSelected()) {kos.zeichneKos();} else {
            kos.loescheKos(); kos.grBufKos.setColor(Color.BLACK); }
        zeichneIteration(); // wird in kos gebaut
        lblStatus.setText("Fertig !");
    }

    /**
     * Writes the presets of the chosen index into the text fields only. Fields a case does not
     * name keep their earlier text, e.g. Henon leaves b, c and d as they were, which its formula
     * does not read. Nothing is drawn until iteriere runs.
     */
    public void werteNeu() { switch (comboAttraktorWahl.getSelectedIndex()) {
        case 0: // Peitgen
            tfn.setText("200000"); tfa.setText("1.6"); tfxa.setText("-0.1"); tfxe.setText("1.5");
            tfya.setText("-0.1"); tfye.setText("1.5"); tfxo.setText("0.5"); tfyo.setText("0.5");
            break;
        case 1: // Henon
            tfn.setText("200000"); tfa.setText("1.4");  tfxa.setText("-1.5");    tfxe.setText("1.5");
            tfya.setText("-0.5");       tfye.setText("0.5");      tfxo.setText("0.0");      tfyo.setText("0.0");
            break;
        case 2: // Gingerbreadman
            tfn.setText("300000");
            tfxa.setText("-4.0");
            tfxe.setText("10.0");
            tfya.setText("-4.0");
            tfye.setText("10.0");
            tfxo.setText("2.4");
            tfyo.setText("-1.7");
            break;
        case 3: // Eiffel
            tfn.setText("200000");
            tfa.setText("1.684");
            tfb.setText("1.684");
            tfxa.setText("-0.5");
            tfxe.setText("1.5");
            tfya.setText("-0.5");
            tfye.setText("1.5");
            tfxo.setText("0.4");
            tfyo.setText("0.5");
            break;
        case 4: // Martin
            tfn.setText("900000");
            tfa.setText("21");
            tfb.setText("-67");
            tfc.setText("-118");
            tfxa.setText("-950");
            tfxe.setText("950");
            tfya.setText("-950");
            tfye.setText("950");
            tfxo.setText("0.0");
            tfyo.setText("0.0");
            break;
        case 5: // Tapete
            // Here n counts columns of the 1000-row grid in zeichneIteration, not iteration steps;
            // with c/d = 0.09 the grid spans x from -14.91 to 75 and y from -19.91 to 70.
            tfn.setText("1000");
            tfa.setText("-15");
            tfb.setText("-20");
            tfc.setText("90");
            tfd.setText("1000");
            tfxa.setText("-20");
            tfxe.setText("80");
            tfya.setText("-25");
            tfye.setText("80");
            break;
        case 6: // Massenpunktbewegung
            tfn.setText("3000");
            tfxa.setText("-40");
            tfxe.setText("40");
            tfya.setText("-40");
            tfye.setText("40");
            tfxo.setText("1.0");
            tfyo.setText("0.0");
            break;
        case 7: // Lineares System
            tfn.setText("200000");
            tfa.setText("0.0");
            tfb.setText("1.0");
            tfc.setText("-1.0");
            tfd.setText("-1.0");
            tfxa.setText("-0.3");
            tfxe.setText("0.5");
            tfya.setText("-0.3");
            tfye.setText("0.5");
            tfxo.setText("0.5");
            tfyo.setText("0.5");
            break;
        case 8: // Lissajous
            tfn.setText("30000");
            tfxa.setText("-1.1");
            tfxe.setText("1.1");
            tfya.setText("-1.1");
            tfye.setText("1.1");
            break;
        case 9: // Martin2
            tfn.setText("200000");
            tfa.setText("1.29");
            tfb.setText("2.91");
            tfxa.setText("-250");
            tfxe.setText("250");
            tfya.setText("-250");
            tfye.setText("250");
            tfxo.setText("0.0");
            tfyo.setText("0.0");
            break;
        case 10: // Toda
            tfn.setText("300000");
            tfa.setText("0.02");
            tfb.setText("0.02");
            tfc.setText("503");
            tfd.setText("0.0");
            tfxa.setText("-0.1");
            tfxe.setText("0.1");
            tfya.setText("-1");
            tfye.setText("1");
            tfxo.setText("1.0");
            tfyo.setText("0.0");
            break;
        case 11: // Mira
            tfn.setText("20000");
            tfa.setText("-0.4");
            tfb.setText("0.98");
            tfxa.setText("-0.1");
            tfxe.setText("0.1");
            tfya.setText("-0.1");
            tfye.setText("0.1");
            tfxo.setText("0.1");
            tfyo.setText("0.1");
            break;
        case 12: // Henon2 (sincos)
            tfn.setText("20000");
            tfa.setText("91.3");
            tfxa.setText("-1");
            tfxe.setText("1");
            tfya.setText("-1");
            tfye.setText("1");
            tfxo.setText("0.05");
            tfyo.setText("0.4");
            break;
    } }

    /**
     * Helper for the Mira map, using the field a. For x = 0 it returns 0, and the second term
     * never exceeds 2*(1-a) in size, because x*x/(1+x*x) stays below 1.
     */
    double g(double x) {return a*x-(1.0-a)*2.0*x*x/(1.0+x*x); }

    /**
     * Draws the orbit of the chosen map from (xo, yo) for n steps, each point as a zero-length
     * line. The start point is drawn before the first step, so n steps draw n points, the last new
     * value never drawn. Nearly every map puts the new x in xNeu first, because the new y still
     * needs the old x; assigning xn directly would feed the new x into the y formula.
     */
    public void zeichneIteration() {
        // xn and yn start from the parsed start values and carry the current point between steps.
        double xn=xo, yn=yo, xNeu;
        switch (comboAttraktorWahl.getSelectedIndex()) {
            case 0: // Peitgen
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    // From (0.5, 0.5) with a = 1.6: 3*0.5*0.5 - 0.5*0.5 = 0.5, times 0.8 gives
                    // 0.4, so the next point is (0.5, 0.9).
                    xNeu = yn; yn += 0.5*a*(3.0*yn*(1.0-yn)-xn*(1.0-xn));
                    xn=xNeu;
                } break;
            case 1: // Henon
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    // Uses the fixed factor 0.3, not field b. With a = 1.4 from (0, 0) the orbit
                    // runs (1, 0), then (-0.4, 0.3).
                    xNeu = 1.0+yn-a*xn*xn; yn = 0.3*xn; xn=xNeu;
                } break;
            case 2: // Gingerbreadman
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    // From the preset (2.4, -1.7): x becomes 1 + 1.7 + 2.4 = 5.1 and y becomes
                    // 2.4.
                    xNeu =1.0-yn+Math.abs(xn); yn=xn; xn=xNeu;
                } break;
            case 3: // Eiffel
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    // From the preset (0.4, 0.5) with a = b = 1.684: x becomes 0.40416 + 0.342 =
                    // 0.74616 and y becomes 0.421 + 0.2736 = 0.6946.
                    xNeu = a*xn*(1.0-xn)+(a-1.0)*yn; yn = b*yn*(1.0-yn)+(b-1.0)*xn; xn=xNeu;
                } break;
            case 4: // Martin
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    // signum(0) is 0, so from (0, 0) with the presets the orbit runs (0, 21), (21,
                    // 21), then sqrt(|-67*21 + 118|) = sqrt(1289) ≈ 35.90 gives (-14.90, 0). The
                    // abs keeps the root real for any b and c.
                    xNeu = yn-Math.signum(xn)*Math.sqrt(Math.abs(b*xn-c)); yn = a-xn; xn=xNeu;
                } break;
            case 5: // Tapete
                for (int i = 1; i<=n; i++) {
                    // Ignores xo and yo and draws no start point. x steps by c/d per column and y
                    // by c/d per row, and a grid point is drawn when the integer part of x*x + y*y
                    // is even. The inner loop always runs 1000 rows, so n = 1000 tests a million
                    // points.
                    xn = a+c/d*i;
                    for (int k = 1; k<=1000; k++) {
                        yn = b+c/d*k;
                        if ((int)(xn*xn+yn*yn)%2==0) kos.zeichneLinie(xn,yn,xn,yn);
                    }
                } break;
            case 6: // Massenpunktbewegung
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    // Each step rotates by atan(1/16), about 0.0624 rad or roughly 100 steps per
                    // turn, and scales the radius by sqrt(1 + 1/256) ≈ 1.00195; from radius 1 the
                    // radius passes 40 near step 1893 of the preset 3000.
                    xNeu = xn-yn/16.0; yn+=xn/16.0; xn=xNeu;
                } break;
            case 7: // Lineares System
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    // An explicit Euler step of size 0.02 for x' = a*x + b*y, y' = c*x + d*y. With
                    // the presets from (0.5, 0.5): x becomes 0.5 + 0.01 = 0.51 and y becomes -0.01
                    // + 0.49 = 0.48.
                    xNeu=(1.0+0.02*a)*xn+0.02*b*yn;
                    yn=0.02*c*xn+(1.0+0.02*d)*yn;
                    xn=xNeu;
                } break;
            case 8: // Lissajous
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    // Points depend only on i, not on the previous point; only the first drawn
                    // point is (xo, yo). x repeats every 20π ≈ 62.8 steps and y every 40π ≈ 125.7.
                    xn = Math.sin(i/10.0); yn = Math.cos(i/20.0);
                } break;
            case 9: // Martin2
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    // From (0, 0) with b = 2.91 the next point is (0, 2.91), since sin 0 = 0.
                    xNeu = yn-a*Math.sin(xn); yn = b-xn; xn=xNeu;
                } break;
            case 10: // Toda
                // The phase starts at d and grows by c*a each step, d + c*a*i at step i; with the
                // preset a = 0.02, c = 503 it grows by 10.06 per step.
                double phase = d;
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    xNeu = xn+a*yn;
                    phase = d+c*a*i;
                    yn = (1.0-a*b)*yn+1.0-Math.exp(a*yn+xn)+Math.cos(phase);
                    xn=xNeu;
                } break;
            case 11: // Mira
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    // The new y applies g to the new x, so xNeu must be set first. From the preset
                    // (0.1, 0.1) with a = -0.4, b = 0.98: g(0.1) = -0.04 - 0.028/1.01 ≈ -0.0677,
                    // so x becomes 0.098 - 0.0677 ≈ 0.0303.
                    xNeu = b*yn+g(xn);
                    yn=-xn+g(xNeu);
                    xn=xNeu;
                } break;
            case 12: // Henon2 (sincos)
                // a is read in degrees, so the preset 91.3 is converted to radians once before the
                // loop. Each step applies the matrix [cos sin; sin -cos] of that angle to (x, x*x
                // - y).
                double sina = Math.sin(Math.toRadians(a)),
                        cosa = Math.cos(Math.toRadians(a)), tmp;
                for (int i = 1; i<=n; i++) {
                    kos.zeichneLinie(xn,yn,xn,yn);
                    tmp = xn*xn-yn;
                    xNeu = xn*cosa+tmp*sina;
                    yn = xn*sina-tmp*cosa;
                    xn=xNeu;
                } break;
        }
    }
}
