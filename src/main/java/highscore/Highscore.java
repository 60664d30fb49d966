package highscore;

/**
 * Ein Eintrag im Highscore: Spiel, Punkte, Text, Knotenzahl, Instanz und Lösung.
 */
public class Highscore {
	/** schlüssel des spiels */
	String key;
	/** punkte */
	int punkte;
	/** angezeigter text */
	String text;
	/** instanzgröße */
	int n;
	/** instanz als string */
	String instanz;
	/** lösung als string */
	String loesung;
	/** konstruiere einen eintrag */
	Highscore(String key, int punkte, String text, int n, String instanz,
			String loesung) {
		this.key = key;
		this.punkte = punkte;
		this.text = text;
		this.n = n;
		this.instanz = instanz;
		this.loesung = loesung;
	} // Highscore(String, int, String, int, String, String)
	/** konstruiere einen eintrag aus einer zeile der highscore-datei */
	Highscore(String zeile) {
		String[] t = zeile.split("\t", -1);
		key = t[0];
		punkte = Integer.parseInt(t[1]);
		text = t[2];
		n = Integer.parseInt(t[3]);
		instanz = t[4];
		loesung = t[5];
	} // Highscore(String)
	/**
	 * gibt die zeile für die highscore-datei zurück, felder durch tabs getrennt
	 */
	String zeile() {
		return key+"\t"+punkte+"\t"+text+"\t"+n+"\t"+instanz+"\t"+loesung;
	} // zeile()
	/**
	 * der text für die liste
	 */
	public String toString() {
		return text;
	} // toString()
} // class Highscore
