package common;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Hier wählt der Spieler die Knotenzahl eines neuen Spiels; dazu der
 * Check-Button.
 */
public class InteractionPanel extends JPanel {
	/** beschriftung der knotenzahl */
	private JLabel labelAnzahl = new JLabel();
	/** knotenzahl für ein neues spiel */
	private JSpinner anzahl = new JSpinner(new SpinnerNumberModel(10, 4, 50, 1));
	/** der check-button */
	private JButton buttonCheck = new JButton();
	/** konstruiere das panel */
	public InteractionPanel() {
		add(labelAnzahl);
		add(anzahl);
		add(buttonCheck);
		setzeTexte();
	} // InteractionPanel()
	/**
	 * gibt den check-button zurück
	 */
	public JButton getButtonCheck() {
		return buttonCheck;
	} // getButtonCheck()
	/**
	 * gibt die gewählte knotenzahl zurück
	 */
	public int getAnzahl() {
		return ((Integer)anzahl.getValue()).intValue();
	} // getAnzahl()
	/**
	 * setzt die beschriftungen in der momentanen sprache
	 */
	public void setzeTexte() {
		labelAnzahl.setText(Settings.props.getProperty("nodes", "nodes"));
		buttonCheck.setText(Settings.props.getProperty("check", "check"));
	} // setzeTexte()
} // class InteractionPanel
