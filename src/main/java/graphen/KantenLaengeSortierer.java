package graphen;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sortiert die Kanten des vollständigen Graphen nach ihrer geometrischen Länge.
 */
public class KantenLaengeSortierer {
	/**
	 * gibt jede kante des vollständigen graphen auf den knoten des gegebenen
	 * graphen (jedes knotenpaar einmal) in aufsteigender länge zurück
	 * @param graph graph, dessen knotenpositionen zählen
	 * @return sortierte kanten
	 */
	public static Kante[] getSortierteKanten(final Graph graph) {
		int n = graph.getN();
		Kante[] kanten = new Kante[n*(n-1)/2];
		int k = 0;
		for (int i=0; i<n; ++i)
			for (int j=i+1; j<n; ++j)
				kanten[k++] = new Kante(i, j);
		Arrays.sort(kanten, Comparator.comparingDouble(kante ->
				graph.getKnoten(kante.getStartKnotenNr()).getPosition().distance(
				graph.getKnoten(kante.getEndKnotenNr()).getPosition())));
		return kanten;
	} // getSortierteKanten(Graph)
} // class KantenLaengeSortierer
