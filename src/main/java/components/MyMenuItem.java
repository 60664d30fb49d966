package components;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Ein Menüeintrag: sein Schlüssel (Text aus den Settings und Action Command),
 * ggf. ein Shortcut und die Klasse des zu erzeugenden Swing-Eintrags.
 */
public class MyMenuItem {
	/** schlüssel des eintrags */
	private String key;
	/** shortcut oder null */
	private KeyStroke keyStroke;
	/** klasse des swing-eintrags */
	private Class klasse = JMenuItem.class;
	/** eintrag ohne shortcut */
	public MyMenuItem(String key) {
		this.key = key;
	} // MyMenuItem(String)
	/** eintrag mit shortcut */
	public MyMenuItem(String key, KeyStroke keyStroke) {
		this(key);
		this.keyStroke = keyStroke;
	} // MyMenuItem(String, KeyStroke)
	/** eintrag einer anderen klasse, z.B. JCheckBoxMenuItem */
	public MyMenuItem(String key, Class klasse) {
		this(key);
		this.klasse = klasse;
	} // MyMenuItem(String, Class)
	/**
	 * gibt den schlüssel zurück
	 */
	public String getKey() {
		return key;
	} // getKey()
	/**
	 * erzeugt den swing-eintrag der gegebenen klasse mit text, shortcut und
	 * dem schlüssel als action command
	 * @param text angezeigter text
	 */
	public JMenuItem erzeugeMenuItem(String text) {
		JMenuItem item;
		try {
			item = (JMenuItem)klasse.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		item.setText(text);
		item.setActionCommand(key);
		item.setAccelerator(keyStroke);
		return item;
	} // erzeugeMenuItem(String)
} // class MyMenuItem
