package planar;

import graphen.BezierKante;
import graphen.Graph;
import graphen.GraphWerkzeuge;
import graphen.Kante;
import graphen.KantenLaengeSortierer;
import graphen.Knoten;

import java.awt.geom.Point2D;

/**
 * Klasse zum Verändern von Graphen fürs Planar-Game.
 * @see planar.Planarity
 */
public class GraphPlanar {

	/**
	 * Diese Methode erzeugt einen zufälligen planaren (ebenen) Graphen zur
	 * Anzeige im Planar Game. Die Positionen der Knoten werden zufällig mit
	 * einem Mindestabstand gewählt. Dann werden die Kanten in aufsteigender
	 * geometrischer Länge hinzugefügt, sofern sie keine vorhandene Kante
	 * kreuzen.
	 * 
	 * @param anzKnoten Anzahl der Knoten im zurückgelieferten Graphen
	 * @return Graph mit nicht-überschneidenden Kanten
	 */
	static public Graph getPlanarenGraphen(int anzKnoten) {
		// welchen abstand gibt es?
		double abstand = (30/anzKnoten + 2)*Knoten.getRADIUS();
		// erzeuge einen graphen mit den knoten in zufällig gewählten punkten
		Graph graph = GraphWerkzeuge.erstelleKnotenZufaelligAbstand(anzKnoten,abstand);
		// gib alle kanten des kompletten graphen in aufsteigender reihenfolge der 
		// geometrischen länge aus
		Kante[] kanten = KantenLaengeSortierer.getSortierteKanten(graph);
		// jetzt über alle kanten:
		for (int i=0; i<kanten.length; ++i) {
			// diese übernehmen wir in den graph
			graph.fuegeKanteHinzu(kanten[i].getStartKnotenNr(), kanten[i].getEndKnotenNr(),0);
			// das könnte zu einem kreuzenden graphen führen
			// wenn es so war, nehmen wir sie wieder raus
			boolean kantenueberschneidungen = false;
			// The new edge always sits at index getM()-1 and is checked against every earlier
			// edge. Each kept edge passed this test, so the graph stays free of crossings after
			// every step.
			for (int j=0; j<graph.getM()-1; ++j)
				// prüfe jede kante des graphen gegen die neue
				if (kantenKreuzenSich(graph,j,graph.getM()-1))
					kantenueberschneidungen = true;
			// Only the edge just added is removed. Shorter edges that were already accepted are
			// never dropped.
			if (kantenueberschneidungen)
				graph.loescheKante(graph.getM()-1);
		}
		return graph;
	} // getPlanarenGraphen()
	
	/**
	 * Erhöhe die Anzahl der Überschneidungen im Graphen. Dazu werden zunächst
	 * alle Knoten auf einen Kreis verteilt.
	 * Dann werden für 100 Durchgänge immer zwei Knotenpositionen zufällig
	 * getauscht; liegt die Anzahl der Überschneidungen danach unter der
	 * anfänglichen, wird der Tausch zurückgenommen. Zum Schluss werden die
	 * Endpunkte der Kanten an die neuen Knotenpositionen angepasst.
	 * 
	 * @param graph der gegebene Graph
	 */
	static public void erhoeheKreuzungszahl(Graph graph) {
	    
		int n = graph.getN();
		// zunächst verteilen wir die knoten auf einem kreis
		Graph g = GraphWerkzeuge.erstelleKnotenImKreis(n, 0.9, true);
		for (int i=0; i<n; ++i) 
			graph.getKnoten(i).setPosition(g.getKnoten(i).getPosition());
		// The baseline is counted once and never updated. A swap is kept unless it falls below
		// this initial count, even if it lowers the current count.
		int kreuzungszahl = getAnzahlKreuzungen(graph);
		// nun üben wir, weil das ein einfacher heuristischer weg ist,
		// 100 mal!
		for (int i=0; i<100; ++i) { 
			// jeweils ändern wir die position vom knoten nr1 mit der von nr2...
			int nr1 = (int)(Math.random()*n);
			int nr2 = (int)(Math.random()*n);
			// Equal draws use up a pass without swapping, so fewer than 100 swaps may happen.
			if (nr1!=nr2) {
				Point2D tausch = graph.getKnoten(nr1).getPosition();
				graph.getKnoten(nr1).setPosition(graph.getKnoten(nr2).getPosition());
				graph.getKnoten(nr2).setPosition(tausch);
				// Each pass recounts all edge pairs, so this loop costs 100 times a count that is
				// quadratic in the number of edges.
				int neueKreuzungszahl = getAnzahlKreuzungen(graph);
				// ... wenn das die schnittpunktzahl verringert, wird der tausch
				// zurückgenommen:
				if (neueKreuzungszahl<kreuzungszahl) {
					// After the swap, nr1 holds nr2's old position. It must be read here before
					// the next line overwrites nr1.
					graph.getKnoten(nr2).setPosition(graph.getKnoten(nr1).getPosition());
					graph.getKnoten(nr1).setPosition(tausch);
				}
			} // if unterschiedliche knoten
		} // for
		// nun müssen wir noch die start- und endpunkte der verschobenen
		// kanten verschieben.
		verschiebeKanten(graph);
	} // erhoeheKreuzungszahl()
	
	/**
	 * Methode setzt die beiden endpunkte der bezier-kante so, 
	 * daß sie genau auf den Knoten liegen, deren Positionen sich verändert haben.
	 * @param graph
	 */
	public static void verschiebeKanten(Graph graph) {
		for (int i=0; i<graph.getM(); ++i) {
			// Every edge must be a BezierKante or the cast fails. Call this after any change to
			// node positions so the drawn edges follow the nodes.
			BezierKante e = (BezierKante)graph.getKante(i);
			e.verschiebeEndknoten(e.getStartKnotenNr(), graph.getKnoten(e.getStartKnotenNr()).getPosition());
			e.verschiebeEndknoten(e.getEndKnotenNr(), graph.getKnoten(e.getEndKnotenNr()).getPosition());
		}
	} // verschiebeKanten()
	/**
	 * Verkleinere einen Graph, d.h. den Bereich, in dem er angezeigt wird.
	 * @param graph Graph
	 * @param neueGroesse Faktor um den die Ausdehnung verkleinert wird
	 */
	 static public void verkleinereGraph(Graph graph, double neueGroesse) {
	     // This shrinks toward the centre of the unit square: x' = x*f + (1-f)/2. For f = 0.8 the
	     // offset is 0.1, so 0 maps to 0.1, 1 maps to 0.9, and 0.5 stays at 0.5.
	     double abstand = (1-neueGroesse)/2.0;
	     for (int i=0; i<graph.getN(); ++i) {
	         Point2D punkt = graph.getKnoten(i).getPosition();
	         punkt = new Point2D.Double(
	                 punkt.getX()*neueGroesse+abstand, 
	                 punkt.getY()*neueGroesse+abstand);
	         graph.getKnoten(i).setPosition(punkt);
	     }
	     verschiebeKanten(graph);
	 } // verkleinereGraph(Graph, double)
	 /**
	 * Vergrößere einen Graph, d.h. den Bereich, in dem er angezeigt wird. Wenn der
	 * gesamte Graph dann auch nur teilweise außerhalb des Feldes liegen würde, 
	 * in dem er angezeigt werden soll, wird er nicht neu positioniert,
	 * sondern verbleibt unverändert.
	 * @param graph Graph
	 * @param neueGroesse Faktor um den die Ausdehnung vergrößert wird
	 * @return tatsächlich vergrößert
	 */
	public static boolean vergroessereGraph(Graph graph, double neueGroesse) {
		// prüfe, ob alle knoten im definierten rechteck bleiben
		double[] neuX = new double[graph.getN()];
		double[] neuY = new double[graph.getN()];
		for (int i=0; i<graph.getN(); ++i) {
			Point2D punkt = graph.getKnoten(i).getPosition();
			// This scales about the centre 0.5. With factor 1.2, x = 0.1 becomes 0.02, but x =
			// 0.05 would become -0.04 and abort. Results exactly at 0 or 1 also abort.
			neuX[i] = (punkt.getX()-0.5)*neueGroesse+0.5;
			neuY[i] = (punkt.getY()-0.5)*neueGroesse+0.5;
			if (neuX[i]<=0 || neuX[i]>=1 || neuY[i]<=0 || neuY[i]>=1)
				return false;
		}
		// Positions are written only after every node passed the test, so a rejected zoom leaves
		// the graph untouched.
		for (int i=0; i<graph.getN(); ++i) 
			graph.getKnoten(i).setPosition(new Point2D.Double(neuX[i],neuY[i]));
		verschiebeKanten(graph);
		return true;
	}
	/**
	 * Vergrößere einen Graph, d.h. den Bereich, in dem er angezeigt wird. Würde
	 * dadurch ein Knoten des Graphen außerhalb des Feldes liegen, in dem
	 * er angezeigt werden soll, wird der Graph stattdessen so verschoben und
	 * skaliert, daß er das Feld vollständig ausfüllt.
	 * @param graph Graph
	 */
	static public void vergroessereGraph(Graph graph) {
	    // This tries a plain 1.2 zoom first and falls back to stretching the bounding box only if
	    // that zoom would leave the field.
	    if (vergroessereGraph(graph,1.2)) // wenn sich dadurch nicht alles über die
	        return; // grenzen schiebt, geht das einfach
	    // zunächst bestimmen wir das kleinste umschließende rechteck...
	    double xMin = 1, xMax = 0, yMin = 1, yMax = 0;
	    for (int i=0; i<graph.getN(); ++i) {
            Point2D punkt = graph.getKnoten(i).getPosition();
            double x = punkt.getX();
            double y = punkt.getY();
            if (x>xMax)
                xMax = x;
            if (x<xMin)
                xMin = x;
            if (y>yMax)
                yMax = y;
            if(y<yMin)
                yMin = y;
	    } //for
	    // dann wird es bis auf seine maximale ausdehnung vergrößert
	    double breite = xMax -xMin, hoehe = yMax -yMin;
	    // Each axis is stretched on its own until the box fills [0,1], so the aspect ratio is not
	    // kept. For example, x from 0.2 to 0.7 gives factor 2, mapping 0.2 to 0 and 0.7 to 1. A
	    // zero extent keeps factor 1 to avoid dividing by zero, and puts every node at 0 on that
	    // axis.
	    if (breite==0)
	        breite = 1;
	    else
	        breite = 1.0/breite;
	    if (hoehe == 0)
	        hoehe = 1;
	    else
	        hoehe = 1.0/hoehe;
	    // alle werden ein wenig verschoben(bzw. skaliert)
        for (int i=0; i<graph.getN(); ++i) {
            Point2D punkt = graph.getKnoten(i).getPosition();
            punkt = new Point2D.Double(
                    (punkt.getX()-xMin)*breite, 
                    (punkt.getY()-yMin)*hoehe);
            graph.getKnoten(i).setPosition(punkt);
        } //for
        // Afterwards the outermost nodes lie exactly on 0 or 1. The next 1.2 test therefore fails,
        // and another zoom-in stretches the same box again, leaving the layout as it is.
        verschiebeKanten(graph);
	} // vergroessereGraph(Graph)
	/**
	 * gibt die Anzahl der Kantenschnitte im Graphen zurück
	 * @param graph
	 * @return Anzahl der Kantenschnitte
	 */
	 static public int getAnzahlKreuzungen(Graph graph) {
		int anzahl = 0;
		// j < i visits each unordered pair once, so the cost is quadratic in the edge count.
		for (int i=0; i<graph.getM(); ++i)
			for (int j=0; j<i; ++j)
				if (kantenKreuzenSich(graph, i, j))
					++anzahl;
		return anzahl;
	} // getAnzahlKreuzungen()
	/**
	 * prüfe, ob sich die beiden übergebenen Kanten, als Strecken zwischen
	 * ihren Endknoten betrachtet, kreuzen, oder nicht
	 */
	public static boolean kantenKreuzenSich(Graph graph, int i, int j) {
		// die knotennummern der starts und endpunkte der kanten
		int knotena = graph.getKante(i).getStartKnotenNr(); 
		int knotenb = graph.getKante(i).getEndKnotenNr(); 
		int knotenc = graph.getKante(j).getStartKnotenNr();
		int knotend = graph.getKante(j).getEndKnotenNr();
		//wenn einer der knoten der kanten übereinstimmt, geht es ohne kreuzungen
		if (knotena==knotenc || knotena==knotend || knotenb ==knotenc || 
				knotenb==knotend)
			return false;
		// die positionen der endknoten
		Point2D a = graph.getKnoten(knotena).getPosition(); 
		// This is reached only with four distinct node numbers. Edges sharing a node have already
		// been reported as not crossing, even where they overlap.
		Point2D b = graph.getKnoten(knotenb).getPosition();
		Point2D c = graph.getKnoten(knotenc).getPosition(); 
		Point2D d = graph.getKnoten(knotend).getPosition();
		// nenner is the negated cross product of the two directions. Zero means parallel or
		// collinear, which never counts as a crossing, even for overlapping segments.
		double nenner = (b.getY()-a.getY()) * (d.getX()-c.getX()) - 
					    (b.getX()-a.getX()) * (d.getY()-c.getY()); 
		if (nenner == 0.0) {
			return false;
		}
		// zaehler1/nenner is the parameter along a-b, and zaehler2/nenner is the parameter along
		// c-d. Both lying in [0,1] means the segments meet. Example: a=(0,0), b=(1,1), c=(0,1),
		// d=(1,0) give nenner 2 and both numerators 1, so the edges cross at their midpoints.
		double zaehler1 = (d.getX()-c.getX()) * (c.getY()-a.getY()) - 
						  (d.getY()-c.getY()) * (c.getX()-a.getX());
		double zaehler2 = (b.getX()-a.getX()) * (c.getY()-a.getY()) - 
						  (b.getY()-a.getY()) * (c.getX()-a.getX());
		// Making nenner positive lets the range test below run without dividing.
		if (nenner < 0.0) { // ggf. alle vorzeichen umkehren
			nenner = -nenner; 
			zaehler1 = -zaehler1; 
			zaehler2 = -zaehler2;
		}
		// The bounds are inclusive, so a node lying exactly on another edge counts as a crossing.
		if (zaehler1 >= 0.0 && zaehler1 <= nenner && zaehler2 >= 0.0 && 
				zaehler2 <= nenner)
			return true;
		else
			return false;
	} // kantenKreuzenSich(Graph, int, int)

} // class GraphPlanar
