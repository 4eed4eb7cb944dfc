package dr.android.app.lite;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: makes the icon folder and loads the catalog for the device's language.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		FileUtil.makeDirForIcons();
		DBHandler.open(this).setMainData(getResources().getConfiguration().getLocales().get(0).getLanguage());
	}
}
