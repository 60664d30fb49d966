/*
 * Checks the rules of GraphPlanar and Planarity without any window: the segment crossing test,
 * building a crossing-free graph and shuffling it, zooming node coordinates inside the unit
 * square, and the round trip of instance and solution strings. The helper graph builds small
 * graphs from a flat coordinate array and pairs of node numbers.
 */
package planar;

import static org.junit.Assert.*;

import graphen.BezierKante;
import graphen.Graph;

import java.awt.geom.Point2D;

import org.junit.Test;

/**
 * Die Regeln, auf denen das Spiel ruht: Kreuzungen, Erzeugen und Mischen.
 */
public class PlanarityRulesTest {

	/** graph mit knoten an den gegebenen x,y-paaren und kanten an den knotenpaaren */
	static Graph graph(double[] xy, int... kanten) {
		Graph g = new Graph();
		// Reads consecutive pairs, so an odd-length array runs past its end.
		for (int i=0; i<xy.length; i+=2)
			g.fuegeKnotenHinzu(new Point2D.Double(xy[i], xy[i+1]));
		for (int i=0; i<kanten.length; i+=2)
			g.fuegeKanteHinzu(kanten[i], kanten[i+1], 0);
		return g;
	}

	@Test
	public void kantenKreuzenSich() {
		// The diagonals 0-1 and 2-3 of the unit square cross at (0.5,0.5), while edges 0 and 2
		// meet only in their shared node 0.
		Graph x = graph(new double[] {0,0, 1,1, 0,1, 1,0}, 0,1, 2,3, 0,2);
		assertTrue(GraphPlanar.kantenKreuzenSich(x, 0, 1));
		assertFalse("gemeinsamer Knoten", GraphPlanar.kantenKreuzenSich(x, 0, 2));
		Graph parallel = graph(new double[] {0,0, 1,0, 0,1, 1,1}, 0,1, 2,3);
		assertFalse(GraphPlanar.kantenKreuzenSich(parallel, 0, 1));
		// An endpoint lying on the other edge counts as a crossing; 0.1 above it does not.
		Graph aufKante = graph(new double[] {0,0, 1,0, 0.5,0, 0.5,1}, 0,1, 2,3);
		assertTrue(GraphPlanar.kantenKreuzenSich(aufKante, 0, 1));
		Graph getrennt = graph(new double[] {0,0, 1,0, 0.5,0.1, 0.5,1}, 0,1, 2,3);
		assertFalse(GraphPlanar.kantenKreuzenSich(getrennt, 0, 1));
	}

	@Test
	public void planarerGraphOhneKreuzungUndMischenBehaeltKanten() {
		Graph g = GraphPlanar.getPlanarenGraphen(15);
		assertEquals(15, g.getN());
		assertTrue(g.getM() >= 15);
		assertEquals(0, GraphPlanar.getAnzahlKreuzungen(g));
		int[] kanten = new int[2*g.getM()];
		for (int i=0; i<g.getM(); ++i) {
			kanten[2*i] = g.getKante(i).getStartKnotenNr();
			kanten[2*i+1] = g.getKante(i).getEndKnotenNr();
		}
		// Shuffling moves only nodes: the edges keep their order and endpoints, and still share
		// the nodes' Point objects.
		GraphPlanar.erhoeheKreuzungszahl(g);
		assertTrue(GraphPlanar.getAnzahlKreuzungen(g) > 0);
		assertEquals(kanten.length/2, g.getM());
		for (int i=0; i<g.getM(); ++i) {
			BezierKante e = (BezierKante)g.getKante(i);
			assertEquals(kanten[2*i], e.getStartKnotenNr());
			assertEquals(kanten[2*i+1], e.getEndKnotenNr());
			assertSame(g.getKnoten(e.getEndKnotenNr()).getPosition(), e.getEndPunkt());
		}
	}

	static void assertPunkt(Graph g, int i, double x, double y) {
		assertEquals(x, g.getKnoten(i).getPosition().getX(), 1e-9);
		assertEquals(y, g.getKnoten(i).getPosition().getY(), 1e-9);
	}

	@Test
	public void zoomRegeln() {
		Graph g = graph(new double[] {0.05,0.5, 0.5,0.2, 0.7,0.6}, 0,1);
		// Zooming in by 1.2 would move node 0 to x = (0.05-0.5)*1.2+0.5 = -0.04, outside the
		// square, so the zoom is refused and no node moves.
		assertFalse(GraphPlanar.vergroessereGraph(g, 1.2));
		assertPunkt(g, 0, 0.05, 0.5);
		assertPunkt(g, 1, 0.5, 0.2);
		// Without a factor, the bounding box is stretched to the unit square: x maps as
		// (x-0.05)/0.65 and y as (y-0.2)/0.4, so node 0's y of 0.5 becomes 0.75.
		GraphPlanar.vergroessereGraph(g);
		assertPunkt(g, 0, 0, 0.75);
		assertPunkt(g, 1, 0.45/0.65, 0);
		assertPunkt(g, 2, 1, 1);
		// Shrinking about the centre maps 0 to 0.1, 0.75 to 0.7 and 1 to 0.9.
		GraphPlanar.verkleinereGraph(g, 0.8);
		assertPunkt(g, 0, 0.1, 0.7);
		assertPunkt(g, 2, 0.9, 0.9);
		assertSame(g.getKnoten(0).getPosition(), ((BezierKante)g.getKante(0)).getStartPunkt());
	}

	@Test
	public void instanzUndLoesungHinUndZurueck() {
		Planarity p = new Planarity(null);
		p.newInstance(8);
		StringBuffer instanz = new StringBuffer();
		p.appendInstanzString(instanz);
		Graph g = p.instanceStringToGraph(8, instanz.toString().split("_"));
		for (int i=0; i<8; ++i)
			assertEquals(p.getGraph().getKnoten(i).getPosition(), g.getKnoten(i).getPosition());
		assertEquals(p.getGraph().getM(), g.getM());
		for (int i=0; i<g.getM(); ++i) {
			assertEquals(p.getGraph().getKante(i).getStartKnotenNr(), g.getKante(i).getStartKnotenNr());
			assertEquals(p.getGraph().getKante(i).getEndKnotenNr(), g.getKante(i).getEndKnotenNr());
		}
		StringBuffer loesung = new StringBuffer();
		p.appendLoesungString(loesung);
		Planarity q = new Planarity(null);
		q.useSolution(loesung.toString());
		// An empty or null solution after a valid one leaves the positions as they were, which the
		// string comparison below shows.
		q.useSolution("");
		q.useSolution(null);
		StringBuffer zurueck = new StringBuffer();
		q.appendLoesungString(zurueck);
		assertEquals(loesung.toString(), zurueck.toString());
	}
}
