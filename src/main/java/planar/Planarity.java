package planar;

import common.Coordinator;
import common.GeneralGame;
import common.GraphPanel;
import common.Settings;

import graphen.Graph;
import graphen.Knoten;

import highscore.HighscoreCoordinator;
import highscore.HighscoreGame;

import java.awt.geom.Point2D;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * Diese Klasse implementiert das Planarity-Game. Dabei muß nur ein Graph so
 * verändert werden, daß sich seine Kanten nicht überschneiden. 
 */
public class Planarity extends GeneralGame implements HighscoreGame {

	// zum berechnen der bewertung: bonuspunkte pro eingesparter verschiebung
	private final static int FAKTOR_VERSCHIEBUNGEN = 20;
	/** anzahl verschiebungen */
	private int anzahlVerschiebungen;
	// alle positionen nach mischen
	private Point2D[] gemischtePositionen;
	// momentane anzahl der kreuzungen
	private int anzahlKreuzungen;
	/** konstruiere Planarity Game */
	public Planarity(Coordinator parent) {
		super(parent);
	} // Planarity(Coordinator)
	/**
	 * gibt die animation zurück
	 */
	public String[] getAnimationsStrings() {
		return null;
	}
	/**
	 * zeigt die lösung 
	 */
	public void showSolution() {
		// solution holds one position per node, taken in newInstance before mixing or parsed in
		// useSolution. It needs at least n entries.
		for (int i=0; i<graph.getN(); ++i) 
			graph.getKnoten(i).setPosition(((Point2D[])solution)[i]);
		GraphPlanar.verschiebeKanten(graph);
	} // showSolution()
	/**
	 * Der Schlüssel des Spiels zur Identifizierung für das 
	 * Highscore-Verzeichnis
	 * @see highscore.Highscore
	 */
	public String getKey() {
		return "planar";
	} // getKey()
	/**
	 * aktionsmodus für das graphpanel
	 * @see common.GraphPanel
	 */
	public int getAktion() {
		// This must stay equal to the value PlanarityCoordinator passes to graphPanel.setAktion.
		return GraphPanel.KNOTEN_WAEHLEN | GraphPanel.KNOTEN_ZIEHEN;
	} //getAktion()
	/** 
	 * if more than 0 crossings, return Message about their number, otherwise
	 * "No crossings"
	 */
	protected String getText() {
	    if (getGraph()==null)
	        return null;
		String text;
		// The count is stored as a side effect. isReady only reads this stored value, so it is
		// current only after getText has run. Without a graph, the stored count stays unchanged.
		anzahlKreuzungen = GraphPlanar.getAnzahlKreuzungen(getGraph());
		if (anzahlKreuzungen == 0)
			text = Settings.props.getProperty("nocross","no crossing");
		else if (anzahlKreuzungen==1)
			text = "1 "+Settings.props.getProperty("crossing","crossing");
		else
			text = anzahlKreuzungen+" "+
				Settings.props.getProperty("crossings","crossings");
		return text;
	} // getText();
	/**
	 * wir brauchen keine zusätzlichen operationen
	 * @see common.GeneralGame
	 */
	protected void createNewInstance(int instanzgroesse) {
		// leer
	} // createNewInstance()
	/**
	 * gleiche instanz, nur wieder in den gemischten anfangszustand setzen,
	 * eventuelle verschiebungen werden zurückgesetzt
	 */
	protected void sameInstance() {
		// This resets node positions and the move counter. The stored solution is left as it is.
		for (int i=0; i<graph.getN(); ++i)
			getGraph().getKnoten(i).setPosition(gemischtePositionen[i]);
		GraphPlanar.verschiebeKanten(graph);
		anzahlVerschiebungen = 0;		
	} // sameInstance
	/**
	 * übernimmt die positionen des vorgegebenen graphen als anfangszustand
	 */
	protected void useGraph() {
		// übernehme die momentanen positionen per array
		gemischtePositionen = new Point2D[getGraph().getN()];
		// The given layout becomes the mixed start. solution is not set here.
		for (int i=0; i<graph.getN(); ++i)
			gemischtePositionen[i]=graph.getKnoten(i).getPosition();
		anzahlVerschiebungen=0;
	} //useGraph()	
	/**
	 * nicht nötig, also leer
	 */
	protected void computeSolution() {
		// leer
	}
	/**
	 * check the response of the user, i.e., find the points to be
	 * shown in highscore
	 * @param zeit Zeit, in welcher der Graph gezeichnet wurde
	 */
	public void checkResponseWithTime(long zeit) {
		//vorbereitung
		int n = graph.getN();
		// punkte für Zeit
		double punkteZeit = 0;
		// ab dieser zeit gibt es keine zeitpunkte mehr
		double t_0 = 24 * n;
		// bis zu dieser zeit gibt es 500 punkte
		double t_500 = n*n/20.; 
		// Example for n = 20: t_500 = 20 and t_0 = 480. Up to 20 gives 500 points, 250 gives about
		// 250 points, and 480 or more gives 0. For n above 480, t_500 exceeds t_0 and the linear
		// part never applies.
		if (zeit <= t_500)
			punkteZeit = 500;
		else if (zeit < t_0) {
			// zwischen t_500 und t_0 lineare verteilung
			double anstieg = 500./(t_0-t_500);
			punkteZeit = 500 - anstieg*(zeit-t_500);
		}
		/* jetzt zu verschiebungen */
		double punkteVerschiebungen = 0;
		// Example for n = 20: v_500 = 17 and v_0 = 80, so 17 or fewer moves give 500 points,
		// falling linearly to 0 at 80. For n up to 7, v_0 is at most v_500, so any count above
		// v_500 gives 0.
		double v_0 = 6*n-40;
		double v_500 = n-3;
		if (anzahlVerschiebungen <= v_500)
			punkteVerschiebungen = 500;
		else if (anzahlVerschiebungen < v_0) {
			// zwischen v_500 und v_0 lineare verteilung
			double anstieg = 500./(v_500-v_0);
			punkteVerschiebungen = 
				anstieg*anzahlVerschiebungen - anstieg*v_0;  
		}
		double punkteBonus = 0;
		// Example for n = 20: 10 moves give (17 - 10) * 20 = 140 extra points, on top of the 500
		// move points.
		if (anzahlVerschiebungen < n-3)
			punkteBonus = (n-3 - anzahlVerschiebungen)*FAKTOR_VERSCHIEBUNGEN;
		// gesamtpunkte
		int punkte = 
			(int)Math.round(punkteZeit + punkteVerschiebungen+ punkteBonus);		
		// das kommt ins highscore 
		Object[] p = {""+zeit, ""+anzahlVerschiebungen, ""+punkte};
		// {0}, {1} and {2} take time, moves and points in the order of p.
		String s = MessageFormat.format(
			Settings.props.getProperty("planar.rating",
				"{0} Seconds, {1} Moves, {2} Points"),p);
		// Eintragen
		((HighscoreCoordinator)coordinator).highscoreEintrag(punkte, s);
	} // checkResponseWithTime()
	/**
	 * finde hier heraus, ob der button gedrückt werden sollte
	 */
	protected boolean isButtonEnabled() {
		return false;
	}
	/*
	 * zählt die verschiebungen mit
	 */
	protected Vector clickOnGraph(Vector alteMarkierung, Vector neueMarkierung,
			Point2D klickpunkt) {
		// A move counts only when the selected node differs, by reference, from the previous
		// selection. Selecting the same node again, or selecting a non-node, counts nothing.
		if (neueMarkierung!=null && neueMarkierung.elementAt(0) instanceof Knoten) {
			if (alteMarkierung == null)
				++anzahlVerschiebungen;
			else if (alteMarkierung.elementAt(0)!=neueMarkierung.elementAt(0))
				++anzahlVerschiebungen;
			return firstElement(neueMarkierung,showAdjazenteKanten);
		}
		return null;
	}
	/** 
	 * eine instanz mit n knoten generieren
	 * @see planar.GraphPlanar
	 */
	public void newInstance(int n) {
		// The solution must be captured before erhoeheKreuzungszahl, so that it holds the
		// crossing-free layout. The mixed positions are captured after it.
		super.newInstance(n); // zähler
		// neuer graphen
		graph = GraphPlanar.getPlanarenGraphen(n);
		// übernehme die momentanen positionen auch als lösung
		solution = new Point2D[n];
		for (int i=0; i<n; ++i)
			((Point2D[])solution)[i]=graph.getKnoten(i).getPosition();
		// This is set here because computeSolution does nothing.
		solutionComputed = true;
		// mache überschneidungen
		GraphPlanar.erhoeheKreuzungszahl(graph);
		// übernehme die momentanen positionen per array
		gemischtePositionen = new Point2D[n];
		for (int i=0; i<n; ++i)
			gemischtePositionen[i]=graph.getKnoten(i).getPosition();
		anzahlVerschiebungen = 0;
	} // newInstance()
	/**
	 * gebe den Anfangszustand zurück: die gemischten Knotenpositionen und
	 * die Kanten.
	 * @see highscore.HighscoreGame
	 */
	public void appendInstanzString(StringBuffer anfrage) {
		// The format is x_y_ per node, then start_end_ per edge, each with a trailing underscore.
		// instanceStringToGraph reads it back in the same order.
		Point2D[] punkte = gemischtePositionen;
		for (int i=0; i<punkte.length; ++i) 
			anfrage.append(punkte[i].getX()+"_"+punkte[i].getY()+"_");
		for (int i=0; i<graph.getM(); ++i)  
			anfrage.append(graph.getKante(i).getStartKnotenNr()+"_"+
				graph.getKante(i).getEndKnotenNr()+"_");
	}
	/**
	 * appende die graph-koordinaten der lösung, jeweils durch "_" getrennt
	 * @param anfrage
	 */
	public void appendLoesungString(StringBuffer anfrage) {
		Point2D[] punkte = (Point2D[])solution;
		for (int i=0; i < punkte.length; ++i) 
			anfrage.append(punkte[i].getX()+"_"+punkte[i].getY()+"_");
	}
	/**
	 * use the solution from the Highscores server
	 * @param loesungsString neue lösung
	 */
	public void useSolution(String loesungsString) {
		// falls nichts reinkam, keine änderung
		if (loesungsString==null || loesungsString.length()==0)
			return;
		// This splits on whitespace or underscores. String.split drops the trailing empty piece,
		// and an odd leftover value is ignored by the halving.
		String[] temp = loesungsString.split("[\\s_]");
		solution = new Point2D[temp.length/2];
		for (int i=0; i<((Point2D[])solution).length; ++i) 
			((Point2D[])solution)[i] = new Point2D.Double (
				new Double(temp[2*i]).doubleValue(), 
				new Double(temp[2*i+1]).doubleValue());
	} //useSolution(String)
	/**
	 * use the values from the instance string from the Highscores server.
	 * Das muss gesondert hier geschehen, weil wir nicht nur knoten, sondern
	 * auch kanten brauchen
	 * @param n anzahl der knoten
	 * @param daten zu übernehmende daten
	 */
	public Graph instanceStringToGraph(int n, String daten[]) {
		// super consumes the first 2n entries as coordinates. The remaining entries are
		// node-number pairs.
		Graph graph = super.instanceStringToGraph(n,daten);
		// nun die restlichen mit den kanten 
		for (int j=2*graph.getN(); j<daten.length; j+=2) {
			int v1 = new Integer(daten[j]).intValue();
			int v2 = new Integer(daten[j+1]).intValue();
			graph.fuegeKanteHinzu(v1, v2,0);
		} // for die restlichen variable
		return graph;
	}  // instanceStringToGraph(int, String[])
	/**
	 * teste, ob es keine überschneidungen mehr gibt
	 * @return überschneidungenfrei?
	 */
	public boolean isReady() {
		// This reads the count stored by the last getText call, not a fresh count.
		if (anzahlKreuzungen == 0)	
			return true;
		else
			return false;
	} // isReady()
}; // class planarity
