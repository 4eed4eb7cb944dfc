/*
 * Checks that an icon written with FileUtil can be read back only after makeDirForIcons has made
 * the folder, and that an unknown name yields null.
 */
package dr.android.app.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest
{
	@Test
	public void iconIsCachedOnlyInTheIconFolder()
	{
		Bitmap icon = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.photo02);

		FileUtil.writeFileToSDcard(icon, "icon.png");
		// Writing before the folder exists stores nothing, so this read returns null.
		assertNull(FileUtil.readFileFormSDcard("icon.png"));

		FileUtil.makeDirForIcons();
		FileUtil.writeFileToSDcard(icon, "icon.png");
		Bitmap read = FileUtil.readFileFormSDcard("icon.png");
		// Width and two sample pixels serve as the check that the PNG round trip kept the image.
		assertEquals(icon.getWidth(), read.getWidth());
		assertEquals(icon.getPixel(16, 16), read.getPixel(16, 16));
		assertEquals(icon.getPixel(0, 0), read.getPixel(0, 0));
		assertNull(FileUtil.readFileFormSDcard("missing.png"));
	}
}
