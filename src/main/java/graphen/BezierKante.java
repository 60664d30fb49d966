package graphen;

import java.awt.geom.Point2D;

/**
 * Eine Kante, die ihre eigenen Endpunkte hält; gezeichnet wird sie von diesen
 * Endpunkten aus als gerade Strecke (Bezierkurve ohne Krümmung).
 */
public class BezierKante extends Kante {
	/** endpunkt am startknoten */
	private Point2D startPunkt;
	/** endpunkt am endknoten */
	private Point2D endPunkt;
	/** konstruiere eine kante zwischen den knoten mit den gegebenen punkten */
	public BezierKante(int startKnotenNr, int endKnotenNr, Point2D startPunkt,
			Point2D endPunkt) {
		super(startKnotenNr, endKnotenNr);
		this.startPunkt = startPunkt;
		this.endPunkt = endPunkt;
	} // BezierKante(int, int, Point2D, Point2D)
	/**
	 * verschiebt das ende der kante, das am knoten mit der gegebenen nummer liegt
	 * @param knotenNr nummer des knotens
	 * @param p neuer endpunkt
	 */
	public void verschiebeEndknoten(int knotenNr, Point2D p) {
		if (knotenNr == getStartKnotenNr())
			startPunkt = p;
		if (knotenNr == getEndKnotenNr())
			endPunkt = p;
	} // verschiebeEndknoten(int, Point2D)
	/**
	 * gibt den endpunkt am startknoten zurück
	 */
	public Point2D getStartPunkt() {
		return startPunkt;
	} // getStartPunkt()
	/**
	 * gibt den endpunkt am endknoten zurück
	 */
	public Point2D getEndPunkt() {
		return endPunkt;
	} // getEndPunkt()
} // class BezierKante
