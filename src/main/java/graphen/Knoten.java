package graphen;

import java.awt.geom.Point2D;

/**
 * Ein Knoten eines Graphen mit seiner Position im Einheitsquadrat.
 */
public class Knoten {
	/** radius eines knotens in einheiten des einheitsquadrats */
	private final static double RADIUS = 0.02;
	/** position des knotens */
	private Point2D position;
	/** konstruiere einen knoten an der gegebenen position */
	public Knoten(Point2D position) {
		this.position = position;
	} // Knoten(Point2D)
	/**
	 * gibt den radius der knoten zurück
	 */
	public static double getRADIUS() {
		return RADIUS;
	} // getRADIUS()
	/**
	 * gibt die position zurück
	 */
	public Point2D getPosition() {
		return position;
	} // getPosition()
	/**
	 * setzt die position; der punkt wird übernommen, nicht kopiert
	 */
	public void setPosition(Point2D position) {
		this.position = position;
	} // setPosition(Point2D)
} // class Knoten
