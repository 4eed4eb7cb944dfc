/*
 * Shared constants: the log tag, the icon folder name and the icon base URL.
 */
package dr.android.app.lite;

public interface AppConstants {
	public static final String TAG = "DemoCatalog";	
	public static final String ICON_DIR = ".DemoCatalog";
	public static final String ICON_URL = "http://www.democatalog.example/appIcon";
}
