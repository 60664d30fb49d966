package common;

import components.MyMenuItem;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Fenster und Controller eines Spiels: Graph-Panel, rechtes Panel, Menüs
 * und die Zeit.
 */
public abstract class Coordinator extends JFrame implements ActionListener {
	/** das spiel */
	protected GeneralGame game;
	/** zeigt den graphen des spiels */
	protected GraphPanel graphPanel;
	/** zeigt den text des spiels */
	protected JLabel descriptionPanel;
	/** knotenzahl und check-button */
	protected InteractionPanel interactionPanel;
	/** die namen der sprachen, zugleich ihre menüschlüssel */
	protected String[] langString = { "english", "deutsch" };
	/** sekunden seit spielbeginn */
	protected int seconds;
	/** wurde das spiel schon bewertet (oder die lösung gezeigt)? */
	protected boolean bewertet;
	/** zählt die sekunden */
	private Timer timer = new Timer(1000, e -> ++seconds);
	/** die menüeinträge nach schlüssel */
	private Hashtable menuItems = new Hashtable();
	/** konstruiere das fenster */
	public Coordinator() {
		Settings.setzeSprache(langString[0]);
		game = getGame();
		graphPanel = new GraphPanel(game);
		graphPanel.setAktion(game.getAktion());
		getContentPane().add(graphPanel, BorderLayout.CENTER);
		getContentPane().add(getRightPanel(), BorderLayout.EAST);
		baueMenue();
		setTitle(getControllerName());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setVisible(true);
		timer.start();
	} // Coordinator()
	/** die menüpunkte, eine zeile je menü */
	protected abstract MyMenuItem[][] getMyMenuItems();
	/** das rechte panel; setzt descriptionPanel und interactionPanel */
	protected abstract JPanel getRightPanel();
	/** eine neue instanz des spiels */
	protected abstract GeneralGame getGame();
	/** der name, der im fenstertitel steht */
	protected abstract String getControllerName();
	/**
	 * baut die menüleiste aus getMyMenuItems(); angehakte einträge bleiben angehakt
	 */
	private void baueMenue() {
		Hashtable alte = menuItems;
		menuItems = new Hashtable();
		JMenuBar leiste = new JMenuBar();
		MyMenuItem[][] items = getMyMenuItems();
		for (int i=0; i<items.length; ++i) {
			JMenu menu = new JMenu(Settings.props.getProperty(items[i][0].getKey()));
			for (int j=1; j<items[i].length; ++j) {
				String key = items[i][j].getKey();
				JMenuItem item = items[i][j].erzeugeMenuItem(
						Settings.props.getProperty(key));
				item.setSelected(alte.containsKey(key)
						&& ((JMenuItem)alte.get(key)).isSelected());
				item.addActionListener(this);
				menuItems.put(key, item);
				menu.add(item);
			}
			leiste.add(menu);
		}
		setJMenuBar(leiste);
		validate();
	} // baueMenue()
	/**
	 * setzt die texte nach einem sprachwechsel
	 */
	protected void setzeTexte() {
		baueMenue();
		setTitle(getControllerName());
		interactionPanel.setzeTexte();
	} // setzeTexte()
	/**
	 * beginnt ein neues spiel mit der gewählten knotenzahl
	 */
	public void newGraph() {
		game.newInstance(interactionPanel.getAnzahl());
		spielBeginnt();
	} // newGraph()
	/**
	 * zeit und bewertung beginnen von vorn, die markierung fällt weg
	 */
	protected void spielBeginnt() {
		seconds = 0;
		bewertet = false;
		graphPanel.markierung = null;
		refresh();
	} // spielBeginnt()
	/**
	 * zeigt den text des spiels und den graphen neu
	 */
	public void refresh() {
		descriptionPanel.setText(game.getText());
		interactionPanel.getButtonCheck().setEnabled(game.isButtonEnabled());
		graphPanel.repaint();
	} // refresh()
	/**
	 * hält auch die zeit an
	 */
	public void dispose() {
		timer.stop();
		super.dispose();
	} // dispose()
	/**
	 * bearbeitet die menüpunkte
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("game.new")) {
			newGraph();
		} else if (cmd.equals("game.again")) {
			game.sameInstance();
			spielBeginnt();
		} else if (cmd.equals("game.exit")) {
			dispose();
		} else if (cmd.equals("extra.solution")) {
			if (!game.solutionComputed)
				game.computeSolution();
			game.showSolution();
			bewertet = true;
		} else if (cmd.equals("extra.number")) {
			graphPanel.nummern = ((AbstractButton)e.getSource()).isSelected();
		} else if (cmd.equals("extra.adjacent")) {
			game.showAdjazenteKanten = ((AbstractButton)e.getSource()).isSelected();
		} else if (cmd.equals("info.info")) {
			JOptionPane.showMessageDialog(this, getControllerName() + ": "
					+ Settings.props.getProperty("info.text"),
					getControllerName(), JOptionPane.INFORMATION_MESSAGE);
		}
		for (int i=0; i<langString.length; ++i)
			if (cmd.equals(langString[i])) {
				Settings.setzeSprache(cmd);
				setzeTexte();
			}
		refresh();
	} // actionPerformed(ActionEvent)
} // class Coordinator
