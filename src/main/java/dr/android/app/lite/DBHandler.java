/*
 * Keeps a SQLite table of app listings and loads it from per-language data sets. An inner
 * SQLiteOpenHelper creates the appinfo table, and the handler runs inserts and queries through the
 * writable database it holds. setMainData looks for a per-language marker row; when it is absent,
 * the method clears the table and reloads it inside one transaction. Queries return cursors that
 * the caller must close. The helper can be closed and recreated, isClose records which state it is
 * in, and setMainData always leaves the handler closed.
 */
package dr.android.app.lite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHandler 
{
	final static String DATABASE_NAME="dbapp.db";
	/**
	 * Raising this number makes onUpgrade drop and rebuild appinfo, so every stored row is lost,
	 * favorites included.
	 */
	final static int DATABASE_VERSION=3;
	final static String TABLE_NAME="appinfo";
	
	private DBHelper helper;
	private SQLiteDatabase db;
	private Context ctx;
	/**
	 * Set by close() and cleared on reopen; setMainData reads it to decide whether to reopen
	 * first.
	 */
	private boolean isClose;
	
	/**
	 * Opens the database at once; getWritableDatabase runs onCreate or onUpgrade when the file is
	 * new or has an older version.
	 */
	public DBHandler(Context ctx)
	{
		this.ctx=ctx;
		helper=new DBHelper(ctx);
		isClose=false;
		db=helper.getWritableDatabase();
	}
	
	class DBHelper extends SQLiteOpenHelper
	{
		
		public DBHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			Log.i(AppConstants.TAG, "~~~~~~~~~~~~ DBHelper Enter !!");
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL("CREATE TABLE " + " appinfo("
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "category INTEGER NOT NULL,"
					+ "market INTEGER NOT NULL,"
					+ "use INTEGER NOT NULL,"
					+ "itemid TEXT NOT NULL,"
					+ "market_link TEXT NOT NULL,"
					+ "name TEXT NOT NULL,"
					+ "content TEXT NOT NULL,"
					+ "url TEXT NOT NULL," 
					+ "email TEXT NOT NULL,"
					+ "score INTEGER NOT NULL,"
					+ "manual TEXT NOT NULL,"
					+ "lang_cd TEXT NOT NULL,"
					+ "is_favorite TEXT NOT NULL,"
					+ "cdate TEXT NOT NULL);");				
					 
					Log.i(AppConstants.TAG, "~~~~~~~~~~~~ DBHelper onCreate() enter appinfo create first success!!");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) 
		{
			// The table is dropped, not migrated, so it comes back empty until setMainData refills
			// it.
			db.execSQL("DROP TABLE IF EXISTS appinfo");
			Log.i(AppConstants.TAG, "~~~~~~~~~~~~appinfo onUpgrade() drop success !!");
			onCreate(db);
		}	
	}
	
	public static DBHandler open(Context ctx) throws SQLException
	{
		return new DBHandler(ctx);
	}
	
	public void close()
	{
		helper.close();
		isClose=true;
	}
	
	public boolean isDBHelperClosed()
	{
		return isClose;
	}
	
	/**
	 * Reopens after close(). Call it before any query once setMainData has run, because that
	 * method closes the handler.
	 */
	public void newDBHelperInstance()
	{
		helper=new DBHelper(ctx);
		db=helper.getWritableDatabase();
		isClose=false;
	}
	
	/**
	 * Each row runs as its own statement built from SQL_HEADER + body + SQL_FOOTER. Any language
	 * other than "ko" or "ja", null included, loads the English set.
	 */
	public void insertData(String language)
	{
		if ("ko".equals(language))
		{
			for (int i = 0; i < DataSetKo.SQL_BODY_ANDROIDMARKET_KR.length; ++i)
			{
				db.execSQL(DataSet.SQL_HEADER + DataSetKo.SQL_BODY_ANDROIDMARKET_KR[i] + DataSet.SQL_FOOTER);
			}
		}
		else if ("ja".equals(language))
		{
			for (int i = 0; i < DataSetJa.SQL_BODY_ANDROIDMARKET_JA.length; ++i)
			{
				db.execSQL(DataSet.SQL_HEADER + DataSetJa.SQL_BODY_ANDROIDMARKET_JA[i] + DataSet.SQL_FOOTER);
			}
		}
		else
		{			
			for(int i=0;i<DataSet.SQL_BODY_ANDROIDMARKET_EN.length;i++)
			{
				db.execSQL(DataSet.SQL_HEADER + DataSet.SQL_BODY_ANDROIDMARKET_EN[i] + DataSet.SQL_FOOTER);
			}
		}
	}
	
	public Cursor selectById(int id) throws SQLException 
	{
		return db.rawQuery("SELECT MARKET, CATEGORY, USE, ITEMID, MARKET_LINK, NAME, CONTENT, URL, MANUAL FROM appinfo WHERE _id = ?",new String[] { String.valueOf(id)});
	}
	
	public Cursor selectByItemId(String itemId) throws SQLException 
	{
		return db.rawQuery("SELECT MARKET, CATEGORY, USE, ITEMID, MARKET_LINK, NAME, CONTENT, URL, MANUAL FROM appinfo WHERE itemid = ?", new String[] { itemId });
	}
	
	/**
	 * str is wrapped in % on both sides, so "map" matches any name or content that contains it. A
	 * % or _ inside str also acts as a wildcard. Rows are ordered by name.
	 */
	public Cursor select(String str) throws SQLException 
	{
		return db.query(TABLE_NAME,
				         new String[] { "_id", "market","use","name","content","itemid" },
				         "name LIKE ? or content LIKE ?",
				         new String[] { "%"+str+"%","%"+str+"%" },
				         null,null,"name");
	}
	
	public Cursor selectByName(String name, String langCd) throws SQLException 
	{
		return db.query(TABLE_NAME,
				         new String[] { "_id", "market","use","name","content", "lang_cd" },
				         "name = ? and lang_cd = ?",
				         new String[] { name, langCd },
				         null,null,"name");
	}
	
	/**
	 * A null category throws here, since equals is called on it. Both branches return the newest
	 * rows first, by _id DESC.
	 */
	public Cursor selectCategory(String category) throws SQLException 
	{
		Cursor cursor;
		
		Log.d(AppConstants.TAG, "category : " + category);
		
		// category "20" lists the newly added apps
		if (category.equals("20"))
		{
			// Newly added rows are the ones whose cdate equals "n".
			cursor=db.query(TABLE_NAME,
					new String[] { "_id", "market","use","name","content","itemid" },
			         "cdate = ?",
			         new String[] { "n" },
			         null,null,"_id DESC");
		}
		else
		{
			cursor=db.query(TABLE_NAME,
				         new String[] { "_id", "market","use","name","content","itemid" },
				         "category = ?",
				         new String[] { category },
				         null,null,"_id DESC");
		}		
		return cursor;
	}
	
	/**
	 * The END_UPDATE row for the language marks that the current data set is loaded. The table is
	 * rebuilt only when that row is missing, so repeated calls leave loaded data as it is.
	 */
	public void setMainData(String language)
	{		
		Cursor c = null;
		
		Log.d(AppConstants.TAG, "~~~~~~~~~~~~language : " + language);
			
		// Reopens if an earlier call closed the handler, so this method can be called more than
		// once.
		if (isDBHelperClosed())
		{
			newDBHelperInstance();
		}
		
		if ("ko".equals(language))
		{
			Log.d(AppConstants.TAG, "~~~~~~~~~~~~(ko)END_UPDATE : " + DataSetKo.END_UPDATE_KR);
			c = selectByName(DataSetKo.END_UPDATE_KR, "ko");
		}
		else if ("ja".equals(language))
		{
			Log.d(AppConstants.TAG, "~~~~~~~~~~~~(ja)END_UPDATE : " + DataSetJa.END_UPDATE_JA);
			c = selectByName(DataSetJa.END_UPDATE_JA, "ja");
		}
		else
		{
			Log.d(AppConstants.TAG, "~~~~~~~~~~~~(en)END_UPDATE : " + DataSet.END_UPDATE_EN);
			c = selectByName(DataSet.END_UPDATE_EN, "en");
		}
				
		if (c.getCount() == 0)
		{
			// The delete and the inserts share one transaction. If any statement throws,
			// setTransactionSuccessful is skipped and endTransaction rolls back, so the old rows
			// stay.
			db.beginTransaction();
			try 
			{
				db.execSQL("delete from appinfo");
				Log.i(AppConstants.TAG, "~~~~~~~~~~~~appinfo data delete success !!");
				
				this.insertData(language);
				Log.i(AppConstants.TAG, "~~~~~~~~~~~~appinfo date insert success !!");
						
				db.setTransactionSuccessful();
			}
			catch (SQLException e) 
			{
				// The error is only logged; the method goes on to close the cursor and the
				// handler.
				Log.e(AppConstants.TAG, "~~~~~~~~~~~~~~" + e.toString());
			}
			finally 
			{
				db.endTransaction();
			}
			
			Log.d(AppConstants.TAG,"~~~~~~~~~~~~update success");
		}
		
		
		
		if (c!= null)
		{
			c.close();
		}
		
		// Leaves the handler closed after every call.
		if (!isDBHelperClosed())
		{
			this.close();
		}
	}
}
