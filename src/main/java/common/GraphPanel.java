package common;

import graphen.BezierKante;
import graphen.Graph;
import graphen.Knoten;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Zeichnet den Graphen des Spiels; das Einheitsquadrat wird auf die Fläche
 * abgebildet. Je nach Aktionsmodus werden Knoten gewählt und verschoben.
 */
public class GraphPanel extends JPanel {
	/** modus-bit: ein knoten wird mit der maus gewählt */
	public final static int KNOTEN_WAEHLEN = 128;
	/** modus-bit: der gewählte knoten wird mit der maus gezogen */
	public final static int KNOTEN_ZIEHEN = 256;
	/** das spiel, dessen graph gezeigt wird */
	private GeneralGame game;
	/** aktionsmodus */
	private int aktion;
	/** momentane markierung, von clickOnGraph zurückgegeben */
	Vector markierung;
	/** knotennummern zeigen? */
	boolean nummern;
	/** konstruiere das panel zum spiel */
	public GraphPanel(GeneralGame game) {
		this.game = game;
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(600, 600));
		MouseAdapter maus = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				waehle(e.getPoint());
			}
			public void mouseDragged(MouseEvent e) {
				ziehe(e.getPoint());
			}
		};
		addMouseListener(maus);
		addMouseMotionListener(maus);
	} // GraphPanel(GeneralGame)
	/**
	 * setzt den aktionsmodus, eine summe der modus-bits
	 */
	public void setAktion(int aktion) {
		this.aktion = aktion;
	} // setAktion(int)
	/**
	 * gibt den knotenradius in pixeln zurück
	 */
	private int radius() {
		return (int)Math.round(Knoten.getRADIUS()*Math.min(getWidth(), getHeight()));
	} // radius()
	/**
	 * bildet einen punkt des einheitsquadrats auf einen pixel ab
	 */
	public Point zuPixel(Point2D p) {
		int r = radius();
		return new Point((int)Math.round(r + p.getX()*(getWidth()-2*r)),
				(int)Math.round(r + p.getY()*(getHeight()-2*r)));
	} // zuPixel(Point2D)
	/**
	 * bildet einen pixel auf einen punkt des einheitsquadrats ab, im feld gehalten
	 */
	private Point2D zuFeld(Point p) {
		int r = radius();
		double x = (p.x - r)/(double)(getWidth()-2*r);
		double y = (p.y - r)/(double)(getHeight()-2*r);
		return new Point2D.Double(Math.max(0, Math.min(1, x)),
				Math.max(0, Math.min(1, y)));
	} // zuFeld(Point)
	/**
	 * bietet den knoten unter der maus dem spiel an; das ergebnis ist die
	 * neue markierung
	 */
	private void waehle(Point p) {
		Graph graph = game.getGraph();
		if ((aktion & KNOTEN_WAEHLEN) == 0 || graph == null)
			return;
		Vector neu = null;
		for (int i=0; i<graph.getN(); ++i)
			if (zuPixel(graph.getKnoten(i).getPosition()).distance(p) <= radius()) {
				neu = new Vector();
				neu.addElement(graph.getKnoten(i));
			}
		markierung = game.clickOnGraph(markierung, neu, zuFeld(p));
		repaint();
	} // waehle(Point)
	/**
	 * verschiebt den gewählten knoten und die enden seiner kanten
	 */
	private void ziehe(Point p) {
		if ((aktion & KNOTEN_ZIEHEN) == 0 || markierung == null
				|| !(markierung.firstElement() instanceof Knoten))
			return;
		Graph graph = game.getGraph();
		Knoten k = (Knoten)markierung.firstElement();
		int nr = graph.getKnotenNr(k);
		Point2D punkt = zuFeld(p);
		k.setPosition(punkt);
		for (int i=0; i<graph.getM(); ++i)
			((BezierKante)graph.getKante(i)).verschiebeEndknoten(nr, punkt);
		repaint();
	} // ziehe(Point)
	/**
	 * zeichnet kanten, knoten, ggf. nummern; markiertes ist rot
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graph graph = game.getGraph();
		if (graph == null)
			return;
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setStroke(new BasicStroke(2));
		for (int i=0; i<graph.getM(); ++i) {
			BezierKante e = (BezierKante)graph.getKante(i);
			g2.setColor(istMarkiert(e) ? Color.RED : Color.DARK_GRAY);
			Point a = zuPixel(e.getStartPunkt()), b = zuPixel(e.getEndPunkt());
			g2.drawLine(a.x, a.y, b.x, b.y);
		}
		int r = radius();
		for (int i=0; i<graph.getN(); ++i) {
			Point p = zuPixel(graph.getKnoten(i).getPosition());
			g2.setColor(istMarkiert(graph.getKnoten(i)) ? Color.RED : Color.BLUE);
			g2.fillOval(p.x-r, p.y-r, 2*r, 2*r);
			if (nummern) {
				g2.setColor(Color.WHITE);
				g2.drawString(""+i, p.x - g2.getFontMetrics().stringWidth(""+i)/2,
						p.y + g2.getFontMetrics().getAscent()/2 - 1);
			}
		}
	} // paintComponent(Graphics)
	/**
	 * liegt das objekt in der markierung?
	 */
	private boolean istMarkiert(Object o) {
		return markierung != null && markierung.contains(o);
	} // istMarkiert(Object)
} // class GraphPanel
