package graphen;

/**
 * Eine Kante eines Graphen zwischen zwei Knoten, gegeben durch deren Nummern.
 */
public class Kante {
	/** nummer des startknotens */
	private int startKnotenNr;
	/** nummer des endknotens */
	private int endKnotenNr;
	/** konstruiere eine kante zwischen den knoten mit den gegebenen nummern */
	public Kante(int startKnotenNr, int endKnotenNr) {
		this.startKnotenNr = startKnotenNr;
		this.endKnotenNr = endKnotenNr;
	} // Kante(int, int)
	/**
	 * gibt die nummer des startknotens zurück
	 */
	public int getStartKnotenNr() {
		return startKnotenNr;
	} // getStartKnotenNr()
	/**
	 * gibt die nummer des endknotens zurück
	 */
	public int getEndKnotenNr() {
		return endKnotenNr;
	} // getEndKnotenNr()
} // class Kante
