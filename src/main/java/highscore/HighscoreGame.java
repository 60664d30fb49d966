package highscore;

/**
 * Ein Spiel, dessen Instanzen und Lösungen mit den Punkten ins Highscore gehen.
 */
public interface HighscoreGame {
	/** schlüssel des spiels im highscore */
	String getKey();
	/** hängt die instanz als string an */
	void appendInstanzString(StringBuffer anfrage);
	/** hängt die lösung als string an */
	void appendLoesungString(StringBuffer anfrage);
	/** übernimmt eine gespeicherte lösung */
	void useSolution(String loesungsString);
} // interface HighscoreGame
