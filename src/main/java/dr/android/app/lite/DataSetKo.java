/*
 * Supplies the Korean catalog rows in DataSet's column order, ending with a category-99 row named
 * END_UPDATE_KR.
 */
package dr.android.app.lite;

/**
 * The Korean catalog, in the form of DataSet.
 */
public interface DataSetKo {
	/**
	 * The constant ends in KR, but its row is stored with lang_cd 'ko', so lookups pass "ko", as
	 * MainActivityTest does.
	 */
	public static final String END_UPDATE_KR = "END_UPDATE_KR_20110301";
	public static final String[] SQL_BODY_ANDROIDMARKET_KR = {
		"1, 1, 1, 'com.example.kr.memo', 'market://details?id=com.example.kr.memo', '간단 메모', '짧은 메모를 쓰고 폴더에 보관합니다.', 'http://www.democatalog.example/app/kr/memo', 'memo@democatalog.example', 4, '+ 버튼으로 메모를 추가하세요.', 'ko', 'N', 'n'",
		"2, 1, 1, 'com.example.kr.subway', 'market://details?id=com.example.kr.subway', '지하철 노선도', '가까운 역과 환승 경로를 알려 줍니다.', 'http://www.democatalog.example/app/kr/subway', 'subway@democatalog.example', 5, '출발역과 도착역을 고르세요.', 'ko', 'N', '20110301'",
		"2, 1, 1, 'com.example.kr.weather', 'market://details?id=com.example.kr.weather', '오늘 날씨', '지역별 기온과 강수 확률을 보여 줍니다.', 'http://www.democatalog.example/app/kr/weather', 'weather@democatalog.example', 3, '지역을 눌러 예보를 보세요.', 'ko', 'N', '20110301'",
		"99, 0, 0, 'end_update', '', '" + END_UPDATE_KR + "', '', '', '', 0, '', 'ko', 'N', '20110301'"
	};
}
