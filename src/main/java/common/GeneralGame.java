package common;

import graphen.Graph;
import graphen.Kante;
import graphen.Knoten;

import java.awt.geom.Point2D;
import java.util.Vector;

/**
 * Grundlage eines Spiels auf einem Graphen; der Coordinator und das
 * GraphPanel rufen die hier abstrakten Methoden auf.
 */
public abstract class GeneralGame {
	/** der koordinator des spiels */
	protected Coordinator coordinator;
	/** der graph der momentanen instanz */
	protected Graph graph;
	/** die lösung, wie das spiel sie speichert */
	protected Object solution;
	/** ist die lösung schon berechnet? */
	protected boolean solutionComputed;
	/** sollen mit einem knoten seine adjazenten kanten markiert werden? */
	protected boolean showAdjazenteKanten;
	/** konstruiere ein spiel zum gegebenen koordinator */
	public GeneralGame(Coordinator coordinator) {
		this.coordinator = coordinator;
	} // GeneralGame(Coordinator)
	/**
	 * gibt den graphen zurück
	 */
	public Graph getGraph() {
		return graph;
	} // getGraph()
	/**
	 * übernimmt einen graphen als instanz und ruft useGraph()
	 */
	public void setGraph(Graph graph) {
		this.graph = graph;
		useGraph();
	} // setGraph(Graph)
	/**
	 * beginnt eine neue instanz: die lösung ist noch nicht berechnet
	 * @param n instanzgröße
	 */
	public void newInstance(int n) {
		solutionComputed = false;
		createNewInstance(n);
	} // newInstance(int)
	/**
	 * erzeugt einen graphen mit n knoten an den positionen
	 * (daten[2i], daten[2i+1]), ohne kanten
	 */
	public Graph instanceStringToGraph(int n, String[] daten) {
		Graph neu = new Graph();
		for (int i=0; i<n; ++i)
			neu.fuegeKnotenHinzu(new Point2D.Double(Double.parseDouble(daten[2*i]),
					Double.parseDouble(daten[2*i+1])));
		return neu;
	} // instanceStringToGraph(int, String[])
	/**
	 * gibt einen vector mit dem ersten element von v zurück, ist es ein knoten
	 * und mitAdjazenten gesetzt, auch mit dessen adjazenten kanten
	 */
	protected Vector firstElement(Vector v, boolean mitAdjazenten) {
		Vector markierung = new Vector();
		markierung.addElement(v.firstElement());
		if (mitAdjazenten && v.firstElement() instanceof Knoten) {
			int nr = graph.getKnotenNr((Knoten)v.firstElement());
			for (int i=0; i<graph.getM(); ++i) {
				Kante k = graph.getKante(i);
				if (k.getStartKnotenNr() == nr || k.getEndKnotenNr() == nr)
					markierung.addElement(k);
			}
		}
		return markierung;
	} // firstElement(Vector, boolean)
	/** text für die beschreibung, bei jedem refresh */
	protected abstract String getText();
	/** zusätzliche arbeit für eine neue instanz */
	protected abstract void createNewInstance(int n);
	/** die gleiche instanz noch einmal */
	protected abstract void sameInstance();
	/** ein gespeicherter graph wurde zur instanz */
	protected abstract void useGraph();
	/** berechnet die lösung */
	protected abstract void computeSolution();
	/** ist der check-button aktiv? */
	protected abstract boolean isButtonEnabled();
	/**
	 * ein knoten wurde auf dem panel gewählt
	 * @return die neue markierung
	 */
	protected abstract Vector clickOnGraph(Vector alteMarkierung,
			Vector neueMarkierung, Point2D klickpunkt);
	/** zeigt die lösung */
	public abstract void showSolution();
	/** aktionsmodus für das graphpanel */
	public abstract int getAktion();
} // class GeneralGame
