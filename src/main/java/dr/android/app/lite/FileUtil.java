/*
 * Stores app icons as PNG files in a folder on external storage and reads them back as bitmaps.
 * makeDirForIcons creates the folder. writeFileToSDcard writes only when that folder already
 * exists and is writable, so makeDirForIcons must run first. readFileFormSDcard returns null when
 * the file is missing, unreadable or not decodable.
 */
package dr.android.app.lite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil 
{
	public static void makeDirForIcons()
	{
		File storageDir = new File(Environment.getExternalStorageDirectory().toString());
		
		// Does nothing when external storage is absent or read-only, so later writes are skipped.
		if (storageDir.exists() && storageDir.canWrite())
		{
			File iconDir = new File(storageDir.getAbsolutePath() + "/" + AppConstants.ICON_DIR);
			
			if (!iconDir.exists())
			{
				// mkdir creates only this one level, and its result is not checked.
				iconDir.mkdir();
				Log.i(AppConstants.TAG, "make Directory for icons");
			}
		}
	}
	
	public static Bitmap readFileFormSDcard(String fileName)
	{
		Bitmap bitmap = null;
		
		Log.d(AppConstants.TAG, "readFileFormSDcard() enter, fileName : " + fileName);
		
		File iconFile = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.ICON_DIR + "/" + fileName);
		
		Log.d(AppConstants.TAG, "Icon Dir : " + iconFile);
		
		// A missing or unreadable file skips decoding, and bitmap stays null.
		if (iconFile.exists() && iconFile.canRead())
		{
			Log.d(AppConstants.TAG, "dir Yes");
			FileInputStream fis = null;
			try
			{
                fis = new FileInputStream(iconFile);
                
                Log.d(AppConstants.TAG, "fis : " + fis);
                
                // decodeStream returns null for data it cannot decode, without throwing.
                bitmap = BitmapFactory.decodeStream(fis);
                
                Log.d(AppConstants.TAG, "Bitmap : " + bitmap);
			}
			catch (IOException ex)
			{
				ex.printStackTrace();
			}
			finally
			{
				if (fis != null)
				{
					try
					{
						fis.close();
					}
					catch (IOException e)
					{
						Log.e(AppConstants.TAG, "ERROR", e);
					}
				}
			}
		}
		
		return bitmap;
	}
	
	public static void writeFileToSDcard(Bitmap bitmap, String fileName)
	{
		File iconDir = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.ICON_DIR);
		
		// Without the folder nothing is written, and only a log line reports it.
		if(iconDir.exists() && iconDir.canWrite())
		{
			FileOutputStream fileOutStream = null;
							
			try 
	        {        	
	        	// An existing file with the same name is overwritten.
	        	fileOutStream = new FileOutputStream(iconDir.getAbsolutePath() + "/" + fileName);
	        	
	        	// PNG is lossless, so the quality value 100 has no effect here.
	        	bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutStream);
	        	fileOutStream.flush();
	        } 
	        catch (IOException ex) 
	        {
	        	Log.d(AppConstants.TAG, "Write Error");
	        }
	        finally
	        {
	        	if(fileOutStream != null)
				{
					try
					{
						fileOutStream.close();
					}
					catch (IOException e)
					{
						Log.e(AppConstants.TAG, "ERROR", e);
					}
				}
	        }	
		}
		else
		{
			Log.d(AppConstants.TAG, "Folder Read Error");
		}
	}
}
