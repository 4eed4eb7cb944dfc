/*
 * Supplies the Japanese catalog rows, each a value list in DataSet's column order with lang_cd
 * 'ja', ending with a category-99 row named END_UPDATE_JA.
 */
package dr.android.app.lite;

/**
 * The Japanese catalog, in the form of DataSet.
 */
public interface DataSetJa {
	public static final String END_UPDATE_JA = "END_UPDATE_JA_20110301";
	/**
	 * Loading "ja" replaces the rows of another language, and each string here becomes one stored
	 * row, the marker row included, as DBHandlerTest counts.
	 */
	public static final String[] SQL_BODY_ANDROIDMARKET_JA = {
		"1, 1, 1, 'com.example.ja.kakeibo', 'market://details?id=com.example.ja.kakeibo', 'かんたん家計簿', '毎日の支出を記録して月ごとに集計します。', 'http://www.democatalog.example/app/ja/kakeibo', 'kakeibo@democatalog.example', 4, '金額を入力して保存してください。', 'ja', 'N', 'n'",
		"3, 1, 1, 'com.example.ja.kanji', 'market://details?id=com.example.ja.kanji', '漢字ドリル', '書き順と読み方をクイズで覚えます。', 'http://www.democatalog.example/app/ja/kanji', 'kanji@democatalog.example', 5, '問題を選んで始めてください。', 'ja', 'N', '20110301'",
		"3, 1, 1, 'com.example.ja.tango', 'market://details?id=com.example.ja.tango', '英単語カード', 'カードをめくって英単語を覚えます。', 'http://www.democatalog.example/app/ja/tango', 'tango@democatalog.example', 3, 'カードを左右にめくってください。', 'ja', 'N', 'n'",
		"99, 0, 0, 'end_update', '', '" + END_UPDATE_JA + "', '', '', '', 0, '', 'ja', 'N', '20110301'"
	};
}
