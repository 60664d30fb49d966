package graphen;

import java.awt.geom.Point2D;

/**
 * Werkzeuge zum Erzeugen von Graphen mit Knoten, aber ohne Kanten.
 */
public class GraphWerkzeuge {
	/**
	 * erzeugt einen graphen mit n knoten an zufälligen positionen im feld, die
	 * paarweise mindestens den gegebenen abstand haben
	 * @param n anzahl der knoten
	 * @param abstand mindestabstand zweier knoten
	 * @return graph ohne kanten
	 */
	public static Graph erstelleKnotenZufaelligAbstand(int n, double abstand) {
		Graph graph = new Graph();
		while (graph.getN() < n) {
			Point2D p = new Point2D.Double(Math.random(), Math.random());
			boolean frei = true;
			for (int i=0; i<graph.getN(); ++i)
				if (graph.getKnoten(i).getPosition().distance(p) < abstand)
					frei = false;
			if (frei)
				graph.fuegeKnotenHinzu(p);
		}
		return graph;
	} // erstelleKnotenZufaelligAbstand(int, double)
	/**
	 * erzeugt einen graphen mit n knoten auf einem kreis um die mitte des feldes
	 * @param n anzahl der knoten
	 * @param durchmesser durchmesser des kreises
	 * @param gleichmaessig true: die knoten stehen in gleichen winkelabständen
	 * der reihe nach auf dem kreis; false: in zufälligen winkeln
	 * @return graph ohne kanten
	 */
	public static Graph erstelleKnotenImKreis(int n, double durchmesser,
			boolean gleichmaessig) {
		Graph graph = new Graph();
		for (int i=0; i<n; ++i) {
			double winkel = 2*Math.PI*(gleichmaessig ? (double)i/n : Math.random());
			graph.fuegeKnotenHinzu(new Point2D.Double(
					0.5 + durchmesser/2*Math.cos(winkel),
					0.5 + durchmesser/2*Math.sin(winkel)));
		}
		return graph;
	} // erstelleKnotenImKreis(int, double, boolean)
} // class GraphWerkzeuge
