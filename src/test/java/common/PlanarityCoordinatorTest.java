/*
 * Drives a PlanarityCoordinator window through its menus, mouse events and highscore list on the
 * Swing event thread, and checks the game state, the shown texts and the saved highscore file.
 * Each test gets a fresh coordinator built in setUp after Highscores.HIGHSCORE_NAME is pointed at
 * a file in a new temp directory, so scores never carry over between tests; tearDown disposes the
 * window. The helpers edt, maus and ziehe run work on the event thread and send button-1 press,
 * drag and release events at the pixel positions of nodes. The helpers finde, item, eintrag and
 * anzahlEintraege look up components by type, menu items by action command, and entries of the
 * highscore list.
 */
package common;

import static org.junit.Assert.*;

import graphen.Graph;
import highscore.HighscorePanel;
import highscore.Highscores;
import planar.GraphPlanar;
import planar.Planarity;
import planar.PlanarityCoordinator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Die Jobs des Spiels, gesteuert über PlanarityCoordinator wie main ihn baut.
 */
public class PlanarityCoordinatorTest {
	PlanarityCoordinator coord;
	File datei;

	@Before
	public void setUp() throws Exception {
		// Only the path is made here, and the file does not exist yet, which
		// loesenBewertetEinmalInListeUndDatei and loesungZeigenOhneBewertung rely on.
		datei = new File(Files.createTempDirectory("planar").toFile(), "hs.txt");
		// Set before the coordinator is built, so the scores of this test are read from and
		// written to the temp file.
		Highscores.HIGHSCORE_NAME = datei.getPath();
		coord = edt(() -> new PlanarityCoordinator());
	}

	@After
	public void tearDown() throws Exception {
		edt(() -> { coord.dispose(); return null; });
	}

	/**
	 * Runs c on the event dispatch thread and waits for it; the FutureTask keeps the result or the
	 * exception, and f.get() hands it back, with a failure wrapped in an ExecutionException. It
	 * must not be called from the event thread, because invokeAndWait throws there.
	 */
	static <T> T edt(Callable<T> c) throws Exception {
		FutureTask<T> f = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(f);
		return f.get();
	}

	Planarity game() {
		return (Planarity)coord.game;
	}

	Graph graph() {
		return coord.game.getGraph();
	}

	Point knoten(int i) {
		return coord.graphPanel.zuPixel(graph().getKnoten(i).getPosition());
	}

	void maus(int id, Point p) throws Exception {
		// The button mask is set for press and drag and cleared on release, as a real mouse
		// reports it; every event is a single click of button 1.
		Runnable r = () -> coord.graphPanel.dispatchEvent(new MouseEvent(coord.graphPanel, id, 0,
				id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK,
				p.x, p.y, 1, false, MouseEvent.BUTTON1));
		// loese calls this from inside an edt task, where invokeAndWait would throw, so the event
		// is then dispatched directly.
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeAndWait(r);
	}

	/** drückt bei von, zieht nach nach und lässt dort los */
	void ziehe(Point von, Point nach) throws Exception {
		maus(MouseEvent.MOUSE_PRESSED, von);
		maus(MouseEvent.MOUSE_DRAGGED, nach);
		maus(MouseEvent.MOUSE_RELEASED, nach);
	}

	/** löst den graphen ohne menü und lässt die maus los: bewertet, wenn erlaubt */
	void loese(int sekunden) throws Exception {
		// All three steps run in one event-thread task, so nothing else on that thread runs
		// between placing the solution, setting the time and the release that triggers scoring.
		edt(() -> { game().showSolution(); coord.seconds = sekunden;
				maus(MouseEvent.MOUSE_RELEASED, new Point(1, 1)); return null; });
	}

	JMenuItem item(String key) {
		// Only the direct items of each top-level menu are searched, not nested submenus. An
		// unknown key gives null, which makes menu() fail with an exception inside its task.
		for (int i=0; i<coord.getJMenuBar().getMenuCount(); ++i) {
			JMenu menu = coord.getJMenuBar().getMenu(i);
			for (int j=0; j<menu.getItemCount(); ++j)
				if (menu.getItem(j).getActionCommand().equals(key))
					return menu.getItem(j);
		}
		return null;
	}

	void menu(String key) throws Exception {
		// doClick(0) fires the action listeners at once on the event thread, with no visible press
		// delay.
		edt(() -> { item(key).doClick(0); return null; });
	}

	/**
	 * Depth-first in component order: a child is tested before its own children are searched, and
	 * the first match wins; null if there is none.
	 */
	static Component finde(Container c, Class k) {
		for (Component kind : c.getComponents()) {
			Component gefunden = k.isInstance(kind) ? kind
					: kind instanceof Container ? finde((Container)kind, k) : null;
			if (gefunden != null)
				return gefunden;
		}
		return null;
	}

	/**
	 * Takes the first JList in the content pane to be the highscore list.
	 */
	String eintrag(int i) {
		return ((JList)finde(coord.getContentPane(), JList.class)).getModel()
				.getElementAt(i).toString();
	}

	int anzahlEintraege() {
		return ((JList)finde(coord.getContentPane(), JList.class)).getModel().getSize();
	}

	/**
	 * A new window starts with 10 nodes and more than one crossing, shows that count, hides the
	 * check button and has an empty highscore list.
	 */
	@Test
	public void startZeigtGemischtenGraphenUndMenues() throws Exception {
		assertEquals("Planarity Game", coord.getTitle());
		assertEquals(10, graph().getN());
		int kreuzungen = GraphPlanar.getAnzahlKreuzungen(graph());
		assertTrue(kreuzungen > 1);
		assertEquals(kreuzungen + " crossings", coord.descriptionPanel.getText());
		assertFalse(coord.interactionPanel.getButtonCheck().isVisible());
		assertEquals(0, anzahlEintraege());
		assertEquals("Game", coord.getJMenuBar().getMenu(0).getText());
		assertEquals("Again", item("game.again").getText());
		assertEquals(KeyStroke.getKeyStroke("ctrl N"), item("game.new").getAccelerator());
	}

	@Test
	public void ziehenVerschiebtKnotenUndZaehltZuege() throws Exception {
		Point ziel = new Point(300, 290);
		ziehe(knoten(0), ziel);
		// The node lands exactly on the release pixel. Edges starting at node 0 hold the same
		// Point object as the node, so they follow it without being copied.
		assertEquals(ziel, knoten(0));
		for (int i=0; i<graph().getM(); ++i)
			if (graph().getKante(i).getStartKnotenNr() == 0)
				assertSame(graph().getKnoten(0).getPosition(),
						((graphen.BezierKante)graph().getKante(i)).getStartPunkt());
		assertEquals(coord.game.getText(), coord.descriptionPanel.getText());
		// Of the four drags in this test, only two end up counted as moves, as the score text at
		// the end shows.
		ziehe(knoten(0), knoten(0));
		ziehe(knoten(1), knoten(1));
		// A press on empty background leaves no marking.
		ziehe(new Point(1, 1), new Point(200, 200));
		assertNull(coord.graphPanel.markierung);
		loese(5);
		assertEquals("5 Seconds, 2 Moves, 1100 Points", eintrag(0));
	}

	@Test
	public void loesenBewertetEinmalInListeUndDatei() throws Exception {
		assertFalse(datei.exists());
		// The second solve adds neither a list entry nor a file line: only the first solution of
		// an instance is scored.
		loese(42);
		loese(43);
		assertEquals(1, anzahlEintraege());
		assertTrue(eintrag(0).startsWith("42 Seconds, 0 Moves"));
		List<String> zeilen = Files.readAllLines(datei.toPath());
		assertEquals(1, zeilen.size());
		// Fields are tab-separated: game name, a score field, the list text, the node count, the
		// instance, the solution.
		String[] t = zeilen.get(0).split("\t");
		assertEquals("planar", t[0]);
		assertEquals(eintrag(0), t[2]);
		assertEquals("10", t[3]);
		// The instance holds two coordinates per node and two node numbers per edge. With 10 nodes
		// and M edges that gives 20 + 2M parts; a trailing underscore, as in the example string
		// further down, gives no extra part, because split drops trailing empty strings.
		assertEquals(2*10 + 2*graph().getM(), t[4].split("_").length);
		assertEquals(2*10, t[5].split("_").length);
	}

	@Test
	public void neuNochmalBeenden() throws Exception {
		// The spinner sets the size of the next new game, here 7 nodes.
		edt(() -> { ((JSpinner)finde(coord.getContentPane(), JSpinner.class)).setValue(7); return null; });
		menu("game.new");
		assertEquals(7, graph().getN());
		Point gemischt = knoten(0);
		ziehe(gemischt, new Point(300, 300));
		coord.seconds = 30;
		// Again restores the same shuffled positions and resets the timer.
		menu("game.again");
		assertEquals(gemischt, knoten(0));
		assertEquals(0, coord.seconds);
		loese(0);
		assertTrue(eintrag(0).startsWith("0 Seconds, 0 Moves"));
		menu("game.exit");
		assertFalse(coord.isDisplayable());
	}

	@Test
	public void bewertungAusZeitZuegenUndBonus() throws Exception {
		edt(() -> {
			game().newInstance(20);
			// Each scoring call appends one line to the file in order. The expected totals are
			// 500+500+340 = 1340 and 250+500+340 = 1090.
			game().checkResponseWithTime(20);   // 500 + 500 + (20-3)*20 bonus
			game().checkResponseWithTime(250);  // 250 + 500 + 340
			// Each of these 48 clicks counts as a move for the third score.
			for (int i=0; i<48; ++i)
				coord.game.clickOnGraph(null, new Vector(List.of(graph().getKnoten(0))), null);
			// 500*32/63 = 253.97, and the test expects it rounded to 254.
			game().checkResponseWithTime(480);  // 0 + 500*(80-48)/(80-17) + 0
			return null;
		});
		List<String> zeilen = Files.readAllLines(datei.toPath());
		assertTrue(zeilen.get(0).contains("\t1340\t"));
		assertTrue(zeilen.get(1).contains("\t1090\t"));
		assertTrue(zeilen.get(2).contains("\t254\t"));
	}

	int[] pixel() throws Exception {
		return edt(() -> {
			// Renders the graph panel off screen into a fixed 600x600 image, so two calls can be
			// compared pixel by pixel.
			BufferedImage b = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
			coord.graphPanel.paint(b.getGraphics());
			return b.getRGB(0, 0, 600, 600, null, 0, 600);
		});
	}

	/** führt die aktion aus und sagt, ob das graph-panel danach neu gezeichnet wird */
	boolean neuGezeichnet(Callable<Object> aktion) throws Exception {
		return edt(() -> {
			// Pending dirty regions are cleared first, so a non-empty region afterwards can only
			// come from the action itself. Everything runs in one event-thread task, so the
			// RepaintManager cannot paint and clean up in between.
			RepaintManager.currentManager(coord.graphPanel).markCompletelyClean(coord.graphPanel);
			aktion.call();
			return !RepaintManager.currentManager(coord.graphPanel)
					.getDirtyRegion(coord.graphPanel).isEmpty();
		});
	}

	@Test
	public void loesungZeigenOhneBewertung() throws Exception {
		assertTrue(neuGezeichnet(() -> { item("extra.solution").doClick(0); return null; }));
		assertEquals("no crossing", coord.descriptionPanel.getText());
		loese(3);
		assertEquals(0, anzahlEintraege());
		assertFalse(datei.exists());
	}

	@Test
	public void knotennummernAnUndAus() throws Exception {
		int[] ohne = pixel();
		menu("extra.number");
		assertFalse(Arrays.equals(ohne, pixel()));
		menu("extra.number");
		assertArrayEquals(ohne, pixel());
	}

	@Test
	public void adjazenteKantenMarkieren() throws Exception {
		menu("extra.adjacent");
		// With adjacent marking on, pressing node 0 marks the node and all its edges. Each edge is
		// removed from the panel's own vector, so after the loop only the node remains.
		ziehe(knoten(0), knoten(0));
		Vector m = coord.graphPanel.markierung;
		for (int i=0; i<graph().getM(); ++i)
			if (graph().getKante(i).getStartKnotenNr() == 0 || graph().getKante(i).getEndKnotenNr() == 0)
				assertTrue(m.remove(graph().getKante(i)));
		assertEquals(List.of(graph().getKnoten(0)), m);
		menu("extra.adjacent");
		ziehe(knoten(1), knoten(1));
		assertEquals(List.of(graph().getKnoten(1)), coord.graphPanel.markierung);
	}

	@Test
	public void zoomPerMenueUndRad() throws Exception {
		String text = coord.descriptionPanel.getText();
		double x = graph().getKnoten(0).getPosition().getX();
		assertTrue(neuGezeichnet(() -> { item("zoom.out").doClick(0); return null; }));
		// Zooming out scales about the centre: (x-0.5)*0.8+0.5 = 0.8x+0.1; for x = 0.2 this gives
		// 0.26.
		assertEquals(x*0.8 + 0.1, graph().getKnoten(0).getPosition().getX(), 1e-9);
		assertTrue(neuGezeichnet(() -> { coord.graphPanel.dispatchEvent(new MouseWheelEvent(
				coord.graphPanel, MouseEvent.MOUSE_WHEEL, 0, 0, 300, 300, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1)); return null; }));
		// One wheel notch up at (300,300) zooms in by 1.2 about the centre:
		// (0.8x+0.1-0.5)*1.2+0.5. Zooming is not counted as a move, so the text stays and a later
		// solve shows 0 moves.
		assertEquals((x*0.8 - 0.4)*1.2 + 0.5, graph().getKnoten(0).getPosition().getX(), 1e-9);
		assertEquals(text, coord.descriptionPanel.getText());
		loese(0);
		assertTrue(eintrag(0).startsWith("0 Seconds, 0 Moves"));
	}

	@Test
	public void infoZeigtNachricht() throws Exception {
		// The message dialog is modal and would block a waiting caller, so the click is queued
		// with invokeLater, and the test then polls up to 100 times at 50 ms for a showing
		// JDialog.
		SwingUtilities.invokeLater(() -> item("info.info").doClick(0));
		JDialog dialog = null;
		for (int i=0; i<100 && dialog == null; ++i) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					dialog = (JDialog)w;
		}
		JOptionPane o = (JOptionPane)finde(dialog.getContentPane(), JOptionPane.class);
		JDialog d = dialog;
		edt(() -> { d.dispose(); return null; });
		assertTrue(o.getMessage().toString().startsWith("Planarity Game: Drag the nodes"));
	}

	@Test
	public void spracheWechseln() throws Exception {
		// Numbering is turned on first, to check that its check-box state survives the language
		// switch.
		menu("extra.number");
		menu("deutsch");
		assertEquals("Spiel", coord.getJMenuBar().getMenu(0).getText());
		assertEquals("Neu", item("game.new").getText());
		assertEquals("Planarity-Spiel", coord.getTitle());
		assertTrue(coord.descriptionPanel.getText().endsWith(" Kreuzungen"));
		assertEquals("Knoten", ((JLabel)finde(coord.interactionPanel, JLabel.class)).getText());
		assertEquals("Bestenliste", ((TitledBorder)((JComponent)finde(coord.getContentPane(),
				HighscorePanel.class)).getBorder()).getTitle());
		assertTrue(item("extra.number").isSelected());
		loese(1);
		// The score text of a later solve is also in German.
		assertTrue(eintrag(0).startsWith("1 Sekunden, 0 Züge"));
	}

	@Test
	public void mainLiestHighscoreDateiBesteZuerst() throws Exception {
		File andere = new File(datei.getParentFile(), "andere.txt");
		// Four nodes on the corners of the square from 0.2 to 0.8, with edges 0-2 and 1-3 as
		// crossing diagonals. The solution swaps nodes 2 and 3, which makes both edges vertical
		// and crossing-free.
		String instanz = "\t4\t0.2_0.2_0.8_0.2_0.8_0.8_0.2_0.8_0_2_1_3_\t0.2_0.2_0.8_0.2_0.2_0.8_0.8_0.8_";
		Files.write(andere.toPath(), List.of("planar\t100\tschlecht" + instanz,
				"anderes\t900\tanderes Spiel" + instanz, "planar\t500\tgut" + instanz));
		PlanarityCoordinator.main(new String[] {"-highscore", andere.getPath()});
		// main builds its own window, so the one from setUp is disposed and the showing frame
		// becomes coord, which is what tearDown then disposes.
		coord = edt(() -> {
			coord.dispose();
			for (java.awt.Frame f : java.awt.Frame.getFrames())
				if (f.isShowing())
					return (PlanarityCoordinator)f;
			return null;
		});
		assertEquals(andere.getPath(), Highscores.HIGHSCORE_NAME);
		// The line of the other game is skipped, and the rest is ordered best first: 500 "gut"
		// above 100 "schlecht".
		assertEquals(2, anzahlEintraege());
		assertEquals("gut", eintrag(0));
		assertEquals("schlecht", eintrag(1));
	}

	@Test
	public void doppelklickSpieltEintragNochmal() throws Exception {
		Graph gespielt = graph();
		Point gemischt = knoten(3);
		loese(7);
		Point geloest = knoten(3);
		menu("game.new");
		JList liste = (JList)finde(coord.getContentPane(), JList.class);
		Point p = liste.indexToLocation(0);
		coord.seconds = 30;
		// A double click on the first entry replays its stored instance: the same shuffled
		// positions and edges, with the timer reset.
		edt(() -> { liste.dispatchEvent(new MouseEvent(liste, MouseEvent.MOUSE_CLICKED, 0, 0,
				p.x + 2, p.y + 2, 2, false, MouseEvent.BUTTON1)); return null; });
		assertEquals(gemischt, knoten(3));
		assertEquals(gespielt.getM(), graph().getM());
		for (int i=0; i<graph().getM(); ++i)
			assertEquals(gespielt.getKante(i).getEndKnotenNr(), graph().getKante(i).getEndKnotenNr());
		assertEquals(0, coord.seconds);
		loese(2);
		// Solving the replay puts node 3 where the stored solution had it, and adds a second
		// entry, with the 2-second run on top.
		assertEquals(geloest, knoten(3));
		assertEquals(2, anzahlEintraege());
		assertTrue(eintrag(0).startsWith("2 Seconds, 0 Moves"));
	}
}
