/*
 * Stores track points in one SQLite table and converts rows to and from Point objects. The
 * constructor opens a writable database through the nested helper. The helper creates the table on
 * first use and drops and recreates it when the version changes, and close releases it. Queries
 * select every column, so reads take fields by fixed positions that must match the column order in
 * the CREATE TABLE statement. Rows are looked up by _id or by Type, and each query method closes
 * its cursor before it returns.
 */
package com.landenia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBConnector {
    //Константы для базы данных
    private static final String DATABASE_NAME = "TrackPoints.db";
    /**
     * Raising this makes onUpgrade drop the table, which erases all stored points.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "TrackPoints";
     
    //колонки в базе данных 
    private static final String COLUMN_LATITUDE = "Latitude";
    private static final String COLUMN_LONGITUDE = "Longitude";
    private static final String COLUMN_TYPE = "Type";
    private static final String COLUMN_NAME = "Name";
    private static final String COLUMN_ACCURACY = "Accuracy";
    private static final String COLUMN_ID = "_id";
    
    /**
     * These are positions in the full row as created in onCreate: _id, Latitude, Longitude, Type,
     * Name, Accuracy. Reordering the schema requires changing these numbers as well.
     */
    private static final int NUM_COLUMN_ID = 0;
    private static final int NUM_COLUMN_LATITUDE = 1;
    private static final int NUM_COLUMN_LONGITUDE = 2;
    private static final int NUM_COLUMN_TYPE = 3;
    private static final int NUM_COLUMN_NAME = 4;
    private static final int NUM_COLUMN_ACCURACY = 5;
     
    private SQLiteDatabase mDataBase;
    OpenHelper mOpenHelper;

    
    /**
     * Opens the database eagerly, so every method can use mDataBase without further checks.
     */
    public DBConnector(Context context) {
        mOpenHelper = new OpenHelper(context);
        mDataBase = mOpenHelper.getWritableDatabase();
    }
    
    public void close() {
        mOpenHelper.close();
    }
    //добавляем entry в базу данных 
    public long insert(Point mPoint) {   
        ContentValues cv = new ContentValues();        
        // The point's own id is written into _id. Inserting an id that already exists violates the
        // primary key, and SQLiteDatabase.insert then returns -1 instead of the row id.
        cv.put( COLUMN_ID, mPoint.getID());
        cv.put(COLUMN_LATITUDE, mPoint.getLatitude());
        cv.put(COLUMN_LONGITUDE, mPoint.getLongitude());
        cv.put(COLUMN_TYPE, mPoint.getType());
        cv.put(COLUMN_NAME, mPoint.getName());
        cv.put(COLUMN_ACCURACY, mPoint.getAccuracy());
        return mDataBase.insert(TABLE_NAME, null, cv);
    }
    //Апдейт точки в базе данных 
    public int update (Point mPoint){
    	// _id is left out of the values and is used only in the WHERE clause, so the row keeps its
    	// id. The return value is the number of rows changed, which is 0 when no row has that id.
    	ContentValues cv = new ContentValues();        
    	cv.put(COLUMN_LATITUDE, mPoint.getLatitude());
        cv.put(COLUMN_LONGITUDE, mPoint.getLongitude());
        cv.put(COLUMN_TYPE, mPoint.getType());
        cv.put(COLUMN_NAME, mPoint.getName());
        cv.put(COLUMN_ACCURACY, mPoint.getAccuracy());
        Log.d("num", "latitude22___  "+mPoint.getLongitude() );
        Log.d("num", "point.getID "+mPoint.getID());
        return mDataBase.update(TABLE_NAME, cv, COLUMN_ID+" = ?", new String[] { String.valueOf(mPoint.getID()) });
    }  
    //Удаляем все точки 
    public int deleteAll(){
        return mDataBase.delete(TABLE_NAME, null, null);
    }
    //Удаляем ВЫБРАННУЮ точку по ИД 
    public void delete(long id){
    	mDataBase.delete(TABLE_NAME,  COLUMN_ID+" = ?" , new String[] { String.valueOf(id)});
    }    
    
    //получаем точку по ИД и отображаем ее в логе 
    public Point select (long id) throws Exception{

        //получаем данные из бд в виде курсора        
        Cursor mCursor = mDataBase.query(TABLE_NAME, null, COLUMN_ID+" = ?" , new String[] { String.valueOf(id) }, null, null,
        		COLUMN_TYPE);
         
        //переводим курсор в начале таблицы
        double latitude = 0;
        double longitude = 0;
        int type = 0;
        String name ="";
        float accuracy = 0;
        
        // _id is the primary key, so at most one row matches. With no match the defaults above
        // stay, and the returned Point carries the requested id with zero coordinates, type 0, an
        // empty name and accuracy 0.
        if (mCursor.moveToFirst()) {        	
            int idColIndex = mCursor.getColumnIndex(COLUMN_ID);
            int latColIndex = mCursor.getColumnIndex(COLUMN_LATITUDE);
            int longColIndex = mCursor.getColumnIndex(COLUMN_LONGITUDE);
            do {
                Log.d("myLog", "ID = " + mCursor.getInt(idColIndex) +
                        "latitude = " + mCursor.getInt(latColIndex) + 
                        "longitude = " + mCursor.getInt(longColIndex));
                latitude = mCursor.getDouble(NUM_COLUMN_LATITUDE);
                longitude = mCursor.getDouble(NUM_COLUMN_LONGITUDE);
                type = mCursor.getInt(NUM_COLUMN_TYPE);
                name = mCursor.getString(NUM_COLUMN_NAME);
                accuracy = mCursor.getFloat(NUM_COLUMN_ACCURACY);
            } while (mCursor.moveToNext());
        } else
            Log.d("myTag", "not recorde in db!");
    	mCursor.close();

    	    	
    	return new Point(id, latitude, longitude, type, name,accuracy);    	
    }
    
    /**
     * Returns the _id of the last row the cursor yields among rows with Type 3; the value -10
     * means that no Type 3 row exists.
     */
    public long getCurrentId(){
        	//получаем курсор с точками типа 3, берем ИД последней        
            Cursor mCursor = mDataBase.query(TABLE_NAME, null, "Type=3" , null,  null, null, null);
            long numColumnId;         
            if (mCursor.getCount() > 0){
            	mCursor.moveToLast();            
            	numColumnId = mCursor.getInt(NUM_COLUMN_ID);
        }else	numColumnId = -10L;      
            
            mCursor.close();
        	return numColumnId;    
         }

    //проверяем сущевствует ли точка в базе данных 
    public boolean check_id(long id) {
		// Counts matching rows; because _id is the primary key the count is 0 or 1.
		Cursor mCursor = mDataBase.query(TABLE_NAME, null, "_id="+id, null,  null, null, null);
		boolean exists = mCursor.getCount() > 0;
		mCursor.close();
		return exists;		
	}
   
    /**
     * Returns every row ordered by Type. Name is not read, so each point is built through the
     * five-argument Point constructor without a name. An empty table yields an empty list.
     */
    public ArrayList<Point> selectAll() throws Exception{

        //получаем данные из бд в виде курсора        
        Cursor mCursor = mDataBase.query(TABLE_NAME, null, null, null, null,  null, COLUMN_TYPE);
         
        //переводим курсор в начале таблицы
        double latitude = 0;
        double longitude = 0;
        int type = 0;
        float accuracy = 0;
        long id=0;
        ArrayList<Point> arr = new ArrayList<Point>();
                
        // On an empty cursor moveToFirst fails and isAfterLast reports true, so the loop is
        // skipped.
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {        	
        	do {
                id = mCursor.getLong(NUM_COLUMN_ID);
                latitude = mCursor.getDouble(NUM_COLUMN_LATITUDE);
                longitude = mCursor.getDouble(NUM_COLUMN_LONGITUDE);
                type = mCursor.getInt(NUM_COLUMN_TYPE);
                accuracy = mCursor.getFloat(NUM_COLUMN_ACCURACY);
                arr.add(new Point(id,  latitude, longitude, type, accuracy));
                
            } while (mCursor.moveToNext());
        } 
    	mCursor.close();
    	return arr;    	
    }  
    

    
    /**
     * Returns all rows of one Type ordered by _id, built the same way as in selectAll, so names
     * are not loaded.
     */
    public ArrayList<Point> select(int _type,int sort) throws Exception{

        //получаем данные из бд в виде курсора        
        Cursor mCursor = mDataBase.query(TABLE_NAME, null, COLUMN_TYPE+" = ?" , new String[] { String.valueOf(_type) }, null, null,
        		COLUMN_ID);
         
        //переводим курсор в начале таблицы
        double latitude = 0;
        double longitude = 0;
        int type = 0;
        float accuracy = 0;
        long id=0;
        ArrayList<Point> arr = new ArrayList<Point>();
        
                
        mCursor.moveToFirst();
        if (!mCursor.isAfterLast()) {        	
        	do {
                id = mCursor.getLong(NUM_COLUMN_ID);
                latitude = mCursor.getDouble(NUM_COLUMN_LATITUDE);
                longitude = mCursor.getDouble(NUM_COLUMN_LONGITUDE);
                type = mCursor.getInt(NUM_COLUMN_TYPE);
                accuracy = mCursor.getFloat(NUM_COLUMN_ACCURACY);
                arr.add(new Point(id,  latitude, longitude, type, accuracy));                
            } while (mCursor.moveToNext());
        } 
    	mCursor.close();    	
    	return arr;
    }    
    
    private class OpenHelper extends SQLiteOpenHelper {
         
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
 
        /**
         * Builds the schema; the column order here fixes the NUM_COLUMN_ positions above.
         * AUTOINCREMENT assigns an id only when a row is inserted without one.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        	//Строка с командой создания таблицы TrackPoints
            String query = "CREATE TABLE " + TABLE_NAME + " (" + 
            		COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
            		COLUMN_LATITUDE + " REAL, " + 
            		COLUMN_LONGITUDE + " REAL, " +
            		COLUMN_TYPE + " INTEGER, " +
            		COLUMN_NAME + " TEXT, " +
            		COLUMN_ACCURACY + " REAL); ";
            db.execSQL(query);
        }
 
        /**
         * Any version change discards all rows and rebuilds an empty table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // База данных дорабатывается -- пересоздается 
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
}
