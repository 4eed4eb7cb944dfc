/*
 * Starts MainActivity under a Korean locale and checks that it loaded the Korean catalog and
 * created the icon folder on external storage.
 */
package dr.android.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	@Config(qualifiers = "ko")
	public void startLoadsTheKoreanCatalogAndMakesTheIconFolder()
	{
		// setup drives the activity through onCreate, so the data load and the folder creation are
		// done before the checks run.
		Robolectric.buildActivity(MainActivity.class).setup();

		// A fresh handler is opened to read what onCreate stored.
		DBHandler handler = DBHandler.open(RuntimeEnvironment.getApplication());
		assertEquals(1, handler.selectByName(DataSetKo.END_UPDATE_KR, "ko").getCount());
		assertEquals(1, handler.selectByName("지하철 노선도", "ko").getCount());
		assertTrue(new File(Environment.getExternalStorageDirectory(), AppConstants.ICON_DIR).isDirectory());
	}
}
