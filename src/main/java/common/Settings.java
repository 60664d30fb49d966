package common;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Die Texte der eingestellten Sprache.
 */
public class Settings {
	/** texte der momentanen sprache; leer, bis eine sprache geladen ist */
	public static Properties props = new Properties();
	/**
	 * lädt die texte einer sprache aus /lang/sprache.properties
	 * @param sprache name der sprache, einer der langString des Coordinators
	 */
	public static void setzeSprache(String sprache) {
		Properties neu = new Properties();
		try (Reader r = new InputStreamReader(Settings.class.getResourceAsStream(
				"/lang/" + sprache + ".properties"), StandardCharsets.UTF_8)) {
			neu.load(r);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		props = neu;
	} // setzeSprache(String)
} // class Settings
