package planar;

import common.GeneralGame;
import common.GraphPanel;
import common.Settings;

import components.MyMenuItem;

import highscore.HighscoreCoordinator;
import highscore.Highscores;
import highscore.RightPanelWithHighscore;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Koordinator und Controller für das Planarity Game.
 * @see planar.Planarity
 */
public class PlanarityCoordinator extends HighscoreCoordinator implements
		MouseListener, MouseWheelListener {
	/** menüpunkte und zugehörige shortcuts des games */
	private static MyMenuItem[][] MENU_ITEMS = {
		{ new MyMenuItem("game"),
          new MyMenuItem("game.new", KeyStroke.getKeyStroke(KeyEvent.VK_N,
        		  InputEvent.CTRL_MASK, false)),
		  new MyMenuItem("game.again", KeyStroke.getKeyStroke(KeyEvent.VK_R,
			      InputEvent.CTRL_MASK, false)),
          new MyMenuItem("game.exit", KeyStroke.getKeyStroke(KeyEvent.VK_F4,
			      InputEvent.ALT_MASK, false)) },
        // alle weiteren:
		new MyMenuItem[] {
			new MyMenuItem("extra"),
			new MyMenuItem("extra.solution"),
			new MyMenuItem("extra.number", JCheckBoxMenuItem.class),
			new MyMenuItem("extra.adjacent", JCheckBoxMenuItem.class) },
		new MyMenuItem[] { new MyMenuItem("zoom"), 
        		new MyMenuItem("zoom.in"),new MyMenuItem("zoom.out")},
		new MyMenuItem[] { new MyMenuItem("info"), 
				new MyMenuItem("info.info") },
		new MyMenuItem[] { }
    };
	/** 
	 * Von hier wird die Liste der Menüpunkte zurückgeliefert
	 */
	protected MyMenuItem[][] getMyMenuItems() {
		// The static last row is rebuilt from langString on every call, overwriting what a
		// previous call put there.
		MENU_ITEMS[MENU_ITEMS.length-1] = new MyMenuItem[langString.length+1]; 
		MENU_ITEMS[MENU_ITEMS.length-1][0] = new MyMenuItem("lang");
		for (int i=0; i<langString.length; ++i)
			MENU_ITEMS[MENU_ITEMS.length-1][i+1] = new MyMenuItem(langString[i]);
		return MENU_ITEMS;
	}
	/** 
	 * creates new Panel for right side of button with Highscore etc.
	 */
	protected JPanel getRightPanel() {
		// This sets the inherited panel fields as a side effect. The constructor reads
		// interactionPanel.
		RightPanelWithHighscore pwhs = new RightPanelWithHighscore(this,false);
		highscorePanel = pwhs.getHighscorePanel();
		descriptionPanel = pwhs.getDescriptionPanel();
		interactionPanel = pwhs.getInteractionPanel();
		return pwhs;
	}
	/**
	 * Beginne das Programm, ggf. mit Angabe eines alternativen
	 * Highscorefiles
	 * @param args Werte der Kommandozeilenparameter, hier nur optional
	 * "-highscore" gefolgt vom Namen des Highscorefiles
	 * @see highscore.Highscores#HIGHSCORE_NAME
	 */
	public static void main(String[] args) {
		// if there is a commandline with -highscore values, put them here:
		if (args != null && args.length == 2 &&
				args[0].startsWith("-highscore"))
			Highscores.HIGHSCORE_NAME = args[1];
		// The Thread serves only as a Runnable. invokeLater runs it on the event dispatch thread
		// and it is never started. The -highscore option above is honoured only with exactly two
		// arguments.
		Thread mainThread = new Thread() {
			public void run() {
				new PlanarityCoordinator();
			}
        };
		// insert thread into the event queue
	    SwingUtilities.invokeLater(mainThread);
    }
	/** 
	 * Konstruiere einen neuen Koordinator/Controller, erzeuge eine Instanz
	 * des Planarity Games, ein neues Aufgabefenster.
	 */
	public PlanarityCoordinator() {
		// Standardeinstellungen für das Panel
		interactionPanel.getButtonCheck().setVisible(false);
		graphPanel.addMouseWheelListener(this);
		graphPanel.addMouseListener(this);
		// This must match the value returned by Planarity.getAktion.
		graphPanel.setAktion(GraphPanel.KNOTEN_WAEHLEN | GraphPanel.KNOTEN_ZIEHEN);
		newGraph();
	} //PlanarityCoordinator()
	/**
	 * Gebe eine neue Instanz des Games zurück
	 * @see common.GeneralGame
	 */
	protected GeneralGame getGame() {
		return new Planarity(this);
	}
	/**
	 * Gebe den Namen des Controllers zurück; diese Name wird später
	 * im Aufgabenfenster angezeigt.
	 */
	protected String getControllerName() {
		return Settings.props.getProperty("planar.name", "Planarity Game");
	}
	/**
	 * bearbeite die eingehenden Aktionen, im wesentlichen Buttons, über diese
	 * @see common.Coordinator
	 */
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		String cmdName = e.getActionCommand();
		// Both zooms map each axis with a positive factor. Crossings therefore stay the same, and
		// no move is counted.
		if (cmdName.equals("zoom.in")) {
			GraphPlanar.vergroessereGraph(game.getGraph());
		} else if (cmdName.equals("zoom.out")) {
			// 0.8 does not undo 1.2: in after out leaves 0.96 of the former spread.
			GraphPlanar.verkleinereGraph(game.getGraph(),0.8);
		}
	} //actionPerformed(ActionEvent)
	/**
	 * realisiere zoom durch "scrollen"
	 */
	public void mouseWheelMoved(MouseWheelEvent mE) {
		// Negative units mean scrolling up, which zooms in. Zero units change nothing, but the
		// panel is still repainted.
		if (mE.getUnitsToScroll()<0) 
			GraphPlanar.vergroessereGraph(game.getGraph());
		else if (mE.getUnitsToScroll()>0) 
			GraphPlanar.verkleinereGraph(game.getGraph(),0.8);
		graphPanel.repaint();
	}
	public void mouseClicked(MouseEvent arg0) {
		// leer
	}
	public void mouseEntered(MouseEvent arg0) {
		// leer
	}
	public void mouseExited(MouseEvent arg0) {
		// leer
	}
	public void mousePressed(MouseEvent arg0) {
		// leer
	}
	/**
	 * reagiere nur auf release
	 */
	public void mouseReleased(MouseEvent arg0) {
		// aktualisiere das graphen panel
		refresh();
		// ggf. bewerten
		if (!bewertet && ((Planarity)game).isReady()) {
			// bewertet makes sure the score is entered only once per game.
			bewertet = true;
			((Planarity)game).checkResponseWithTime(seconds);
		}
	}

};
// class PlanarityCoordinator
