/*
 * Exercises DBHandler against the bundled catalogs. Each test first loads a language set, which
 * leaves the helper closed, and then reopens it before querying. Cursors are read into lists by
 * column name so that whole result orders can be compared.
 */
package dr.android.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest
{
	private DBHandler handler;

	@Before
	public void setUp()
	{
		handler = DBHandler.open(RuntimeEnvironment.getApplication());
	}

	/** Loads the set for language and reopens the handler. */
	private void load(String language)
	{
		// setMainData closes the helper, so queries need newDBHelperInstance first; the two
		// asserts pin that order.
		handler.setMainData(language);
		assertTrue(handler.isDBHelperClosed());
		handler.newDBHelperInstance();
		assertFalse(handler.isDBHelperClosed());
	}

	/** Column column of every row, in the cursor's order; the cursor is closed. */
	private static List<String> column(Cursor c, String column)
	{
		List<String> values = new ArrayList<String>();
		while (c.moveToNext())
		{
			values.add(c.getString(c.getColumnIndexOrThrow(column)));
		}
		c.close();
		return values;
	}

	/**
	 * An empty search term matches every row, the category-99 marker included, which is why its
	 * count equals the array length.
	 */
	private List<String> all(String column)
	{
		return column(handler.select(""), column);
	}

	@Test
	public void setMainDataLoadsTheLanguagesSetOnce()
	{
		load("ko");
		assertEquals(1, handler.selectByName("간단 메모", "ko").getCount());
		assertEquals(1, handler.selectByName(DataSetKo.END_UPDATE_KR, "ko").getCount());
		List<String> ids = all("_id");
		assertEquals(DataSetKo.SQL_BODY_ANDROIDMARKET_KR.length, ids.size());

		// A second load of the same language must not reinsert anything: the _id list stays
		// identical.
		load("ko");
		assertEquals(ids, all("_id"));

		load("ja");
		assertEquals(1, handler.selectByName("漢字ドリル", "ja").getCount());
		// Switching to Japanese removes the Korean rows instead of adding to them.
		assertEquals(0, handler.selectByName("간단 메모", "ko").getCount());
		assertEquals(DataSetJa.SQL_BODY_ANDROIDMARKET_JA.length, all("_id").size());

		// An unlisted language and null both fall back to the English set; loading "ja" first
		// makes each case a real switch.
		for (String other : new String[] { "fr", null })
		{
			load("ja");
			load(other);
			assertEquals(1, handler.selectByName("Star Map", "en").getCount());
			assertEquals(DataSet.SQL_BODY_ANDROIDMARKET_EN.length, all("_id").size());
		}
	}

	@Test
	public void selectCategoryListsOneCategoryNewestFirst()
	{
		load("en");
		// Within category 1, the row listed second in DataSet is expected first.
		assertEquals(List.of("Daily Planner", "Pocket Notes"), column(handler.selectCategory("1"), "name"));
		assertEquals(List.of("Star Map", "Daily Planner"), column(handler.selectCategory("20"), "name"));
	}

	@Test
	public void selectFindsNameOrContent()
	{
		load("en");
		assertEquals(List.of("Daily Planner"), column(handler.select("Planner"), "name"));
		assertEquals(List.of("Star Map"), column(handler.select("constellations"), "name"));
	}

	@Test
	public void selectByIdAndItemIdGiveOneApp()
	{
		load("en");
		Cursor byItem = handler.selectByItemId("com.example.starmap");
		assertTrue(byItem.moveToFirst());
		assertEquals("market://details?id=com.example.starmap", byItem.getString(byItem.getColumnIndexOrThrow("market_link")));
		assertEquals("http://www.democatalog.example/app/starmap", byItem.getString(byItem.getColumnIndexOrThrow("url")));
		byItem.close();

		Cursor byName = handler.select("Star Map");
		assertTrue(byName.moveToFirst());
		// Column 0 is read as the row id, so the query's first column must be _id.
		int id = byName.getInt(0);
		byName.close();
		Cursor byId = handler.selectById(id);
		assertTrue(byId.moveToFirst());
		assertEquals("Star Map", byId.getString(byId.getColumnIndexOrThrow("name")));
		assertEquals(1, byId.getCount());
		byId.close();
	}
}
