package highscore;

import common.InteractionPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Das rechte Panel: Highscore-Liste, Beschreibung und Interaktion.
 */
public class RightPanelWithHighscore extends JPanel {
	/** die highscore-liste */
	private HighscorePanel highscorePanel;
	/** der text des spiels */
	private JLabel descriptionPanel = new JLabel(" ");
	/** knotenzahl und check-button */
	private InteractionPanel interactionPanel = new InteractionPanel();
	/**
	 * konstruiere das panel
	 * @param coordinator koordinator, dem die liste einträge zum nachspielen gibt
	 * @param mitAnimation ob ein panel für die animation des spiels dazukäme;
	 * nur false (ohne animation) ist gebaut
	 */
	public RightPanelWithHighscore(HighscoreCoordinator coordinator,
			boolean mitAnimation) {
		super(new BorderLayout());
		highscorePanel = new HighscorePanel(coordinator);
		descriptionPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(interactionPanel, BorderLayout.NORTH);
		add(highscorePanel, BorderLayout.CENTER);
		add(descriptionPanel, BorderLayout.SOUTH);
		setPreferredSize(new Dimension(300, 600));
	} // RightPanelWithHighscore(HighscoreCoordinator, boolean)
	/**
	 * gibt die highscore-liste zurück
	 */
	public HighscorePanel getHighscorePanel() {
		return highscorePanel;
	} // getHighscorePanel()
	/**
	 * gibt das beschreibungsfeld zurück
	 */
	public JLabel getDescriptionPanel() {
		return descriptionPanel;
	} // getDescriptionPanel()
	/**
	 * gibt das interaktionspanel zurück
	 */
	public InteractionPanel getInteractionPanel() {
		return interactionPanel;
	} // getInteractionPanel()
} // class RightPanelWithHighscore
