package unnamed;

/**
 * Represents score containing player name & score points
 */
public final class ScoreEntry {
	
	/**
	 * A plain holder. name may be null, as in the high score check.
	 */
	public ScoreEntry(String name, int score) {
		this.name = name;
		this.score = score;
	}
	
	/** player name & score */
	public String name;
	public int score;
	
}
