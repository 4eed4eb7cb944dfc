/*
 * Supplies the English catalog as SQL value lists, one per row, each kept in the column order that
 * SQL_HEADER declares.
 */
package dr.android.app.lite;

/**
 * The English catalog. Each body is one row's values: DBHandler runs SQL_HEADER + body + SQL_FOOTER.
 * Category 99 holds only the END_UPDATE row, which DBHandler.setMainData looks up by name.
 */
public interface DataSet {
	/**
	 * The fourteen columns fix the order of values in every body: the first English row gives
	 * category 1, market 1 and use 1, then its package id, and further on score 4, lang_cd 'en'
	 * and is_favorite 'N'.
	 */
	public static final String SQL_HEADER = "INSERT INTO appinfo (category, market, use, itemid, market_link, name, content, url, email, score, manual, lang_cd, is_favorite, cdate) VALUES (";
	public static final String SQL_FOOTER = ");";
	public static final String END_UPDATE_EN = "END_UPDATE_EN_20110301";
	/**
	 * Bodies are pasted into the SQL text as they stand, so an apostrophe inside a value must be
	 * doubled or the statement breaks.
	 */
	public static final String[] SQL_BODY_ANDROIDMARKET_EN = {
		"1, 1, 1, 'com.example.pocketnotes', 'market://details?id=com.example.pocketnotes', 'Pocket Notes', 'Write short notes and keep them in folders.', 'http://www.democatalog.example/app/pocketnotes', 'notes@democatalog.example', 4, 'Tap + to add a note.', 'en', 'N', '20110301'",
		"1, 1, 1, 'com.example.dailyplanner', 'market://details?id=com.example.dailyplanner', 'Daily Planner', 'Plan your day with a simple to-do list.', 'http://www.democatalog.example/app/dailyplanner', 'planner@democatalog.example', 5, 'Swipe a task to mark it done.', 'en', 'N', 'n'",
		"2, 1, 1, 'com.example.starmap', 'market://details?id=com.example.starmap', 'Star Map', 'Point the phone at the sky to find constellations.', 'http://www.democatalog.example/app/starmap', 'stars@democatalog.example', 3, 'Hold the phone up at night.', 'en', 'N', 'n'",
		"99, 0, 0, 'end_update', '', '" + END_UPDATE_EN + "', '', '', '', 0, '', 'en', 'N', '20110301'"
	};
}
