package highscore;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;

/**
 * Die Highscore-Datei: reiner Text, ein Eintrag je Zeile.
 */
public class Highscores {
	/** name der highscore-datei */
	public static String HIGHSCORE_NAME = "highscore.txt";
	/**
	 * liest die einträge zum schlüssel in der reihenfolge der datei; ohne datei keine
	 * @param key schlüssel des spiels
	 */
	static Vector lese(String key) {
		Vector eintraege = new Vector();
		Path datei = Paths.get(HIGHSCORE_NAME);
		try {
			if (Files.exists(datei))
				for (String zeile : Files.readAllLines(datei, StandardCharsets.UTF_8)) {
					Highscore h = new Highscore(zeile);
					if (h.key.equals(key))
						eintraege.addElement(h);
				}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return eintraege;
	} // lese(String)
	/**
	 * hängt einen eintrag an die datei an
	 */
	static void speichere(Highscore h) {
		try (PrintWriter w = new PrintWriter(new FileWriter(HIGHSCORE_NAME,
				StandardCharsets.UTF_8, true))) {
			w.println(h.zeile());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	} // speichere(Highscore)
} // class Highscores
