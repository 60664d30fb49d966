package highscore;

import common.Coordinator;

import graphen.Graph;

/**
 * Ein Coordinator mit Highscore-Liste; das Spiel muss ein HighscoreGame sein.
 */
public abstract class HighscoreCoordinator extends Coordinator {
	/** die highscore-liste; ohne initialisierung, da getRightPanel sie setzt */
	protected HighscorePanel highscorePanel;
	/** konstruiere das fenster und zeige die einträge des spiels */
	public HighscoreCoordinator() {
		highscorePanel.lade(((HighscoreGame)game).getKey());
	} // HighscoreCoordinator()
	/**
	 * speichert den eintrag mit instanz und lösung und zeigt ihn in der liste
	 * @param punkte erreichte punkte
	 * @param text angezeigter text
	 */
	public void highscoreEintrag(int punkte, String text) {
		HighscoreGame hg = (HighscoreGame)game;
		StringBuffer instanz = new StringBuffer();
		hg.appendInstanzString(instanz);
		StringBuffer loesung = new StringBuffer();
		hg.appendLoesungString(loesung);
		Highscore h = new Highscore(hg.getKey(), punkte, text, game.getGraph().getN(),
				instanz.toString(), loesung.toString());
		Highscores.speichere(h);
		highscorePanel.fuegeHinzu(h);
	} // highscoreEintrag(int, String)
	/**
	 * spielt die instanz eines eintrags noch einmal, mit dessen lösung
	 */
	void spieleEintrag(Highscore h) {
		Graph graph = game.instanceStringToGraph(h.n, h.instanz.split("_"));
		game.setGraph(graph);
		((HighscoreGame)game).useSolution(h.loesung);
		spielBeginnt();
	} // spieleEintrag(Highscore)
	/**
	 * setzt auch die überschrift der liste neu
	 */
	protected void setzeTexte() {
		super.setzeTexte();
		highscorePanel.setzeTexte();
	} // setzeTexte()
} // class HighscoreCoordinator
