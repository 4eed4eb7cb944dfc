/*
 * Checks that Apps.getRandomCheeseDrawable returns one of five photo drawables and that the
 * application can load it.
 */
package dr.android.app.lite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsTest
{
	@Test
	public void randomDrawableIsOneOfTheFivePhotos()
	{
		List<Integer> photos = List.of(R.drawable.photo01, R.drawable.photo02, R.drawable.photo03, R.drawable.photo04, R.drawable.photo05);
		// The pick is random, so twenty draws only sample the range and do not prove that every
		// photo appears.
		for (int i = 0; i < 20; i++)
		{
			int id = Apps.getRandomCheeseDrawable();
			assertTrue(photos.contains(id));
			assertNotNull(RuntimeEnvironment.getApplication().getDrawable(id));
		}
	}
}
