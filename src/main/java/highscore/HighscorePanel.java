package highscore;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import common.Settings;

/**
 * Die Highscore-Liste, die besten zuerst; ein Doppelklick spielt den Eintrag
 * noch einmal.
 */
public class HighscorePanel extends JPanel {
	/** die einträge */
	private DefaultListModel eintraege = new DefaultListModel();
	/** konstruiere die liste zum koordinator */
	public HighscorePanel(final HighscoreCoordinator coordinator) {
		super(new BorderLayout());
		final JList liste = new JList(eintraege);
		liste.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int i = liste.locationToIndex(e.getPoint());
				if (e.getClickCount() == 2 && i >= 0)
					coordinator.spieleEintrag((Highscore)eintraege.get(i));
			}
		});
		add(new JScrollPane(liste));
		setzeTexte();
	} // HighscorePanel(HighscoreCoordinator)
	/**
	 * zeigt die einträge der datei zum schlüssel, nach punkten eingeordnet
	 */
	void lade(String key) {
		Vector v = Highscores.lese(key);
		for (int i=0; i<v.size(); ++i)
			fuegeHinzu((Highscore)v.elementAt(i));
	} // lade(String)
	/**
	 * fügt einen eintrag an seinem platz nach punkten ein
	 */
	void fuegeHinzu(Highscore h) {
		int i = 0;
		while (i < eintraege.size() && ((Highscore)eintraege.get(i)).punkte >= h.punkte)
			++i;
		eintraege.add(i, h);
	} // fuegeHinzu(Highscore)
	/**
	 * setzt die überschrift in der momentanen sprache
	 */
	void setzeTexte() {
		setBorder(BorderFactory.createTitledBorder(
				Settings.props.getProperty("highscore", "Highscore")));
	} // setzeTexte()
} // class HighscorePanel
