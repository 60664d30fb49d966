package graphen;

import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * Ein ungerichteter Graph aus Knoten mit Positionen und Bezier-Kanten.
 */
public class Graph {
	/** die knoten */
	private Vector knoten = new Vector();
	/** die kanten */
	private Vector kanten = new Vector();
	/**
	 * gibt die anzahl der knoten zurück
	 */
	public int getN() {
		return knoten.size();
	} // getN()
	/**
	 * gibt die anzahl der kanten zurück
	 */
	public int getM() {
		return kanten.size();
	} // getM()
	/**
	 * gibt den knoten mit der gegebenen nummer zurück
	 */
	public Knoten getKnoten(int nr) {
		return (Knoten)knoten.elementAt(nr);
	} // getKnoten(int)
	/**
	 * gibt die nummer des knotens zurück, -1 wenn er nicht im graphen ist
	 */
	public int getKnotenNr(Knoten k) {
		return knoten.indexOf(k);
	} // getKnotenNr(Knoten)
	/**
	 * gibt die kante mit dem gegebenen index zurück
	 */
	public Kante getKante(int index) {
		return (Kante)kanten.elementAt(index);
	} // getKante(int)
	/**
	 * fügt einen knoten an der gegebenen position hinzu
	 */
	public void fuegeKnotenHinzu(Point2D position) {
		knoten.addElement(new Knoten(position));
	} // fuegeKnotenHinzu(Point2D)
	/**
	 * fügt eine kante zwischen zwei knoten hinzu; ihre endpunkte sind die
	 * momentanen positionen der knoten
	 * @param v1 nummer des startknotens
	 * @param v2 nummer des endknotens
	 * @param gewicht kantengewicht, im spiel stets 0 und nicht gespeichert
	 */
	public void fuegeKanteHinzu(int v1, int v2, double gewicht) {
		kanten.addElement(new BezierKante(v1, v2, getKnoten(v1).getPosition(),
				getKnoten(v2).getPosition()));
	} // fuegeKanteHinzu(int, int, double)
	/**
	 * löscht die kante mit dem gegebenen index
	 */
	public void loescheKante(int index) {
		kanten.removeElementAt(index);
	} // loescheKante(int)
} // class Graph
