/*
 * Stores named images as SQLite BLOB rows in one table and reads, checks, deletes and resets them.
 * The inner DataBaseHelper creates the table when the database file is first made, and its
 * onUpgrade drops and recreates it. The outer methods share one SQLiteDatabase field: Open() fills
 * it with a writable handle, and the lookup methods overwrite it with a readable one. InsertImages
 * and Reset use the field as they find it, so one of those calls must run before them.
 */
package com.dalladex.natureeditor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseForSingleFrame {


    public String T_ID="id";
    public String IMAGE_NAME="image_name";
    public String IMAGE="image";
    public String DATABASE_NAME="AIOB.db";
    public int DATABASE_VERSION=1;
    public String TABLE_NAME="TrendyImagesTable";
    /**
     * image_name has no UNIQUE constraint, so several rows can share a name. image is NOT NULL, so
     * inserting a null image fails the constraint.
     */
    public String CREATE_IMAGES_TABLE =
            "CREATE TABLE " +TABLE_NAME+ " (" +T_ID+
                    " INTEGER PRIMARY KEY AUTOINCREMENT, " + IMAGE_NAME + " TEXT," +
                    IMAGE+ " BLOB NOT NULL " + ")";
    
    public Context mContext;
    
    public DataBaseForSingleFrame.DataBaseHelper dataBaseHelper;
    /**
     * Shared handle; it is reassigned by Open(), ExistTrendyName, RetrieveImagesFromDB and
     * getName.
     */
    public SQLiteDatabase sqLiteDatabase;
    public DataBaseForSingleFrame(Context context) {
       
            mContext = context;
            dataBaseHelper=new DataBaseForSingleFrame.DataBaseHelper(context);
    }
    
    public void Close()
    {
        dataBaseHelper.close();
    }
    
    
    
    /**
     * Returns the stored name when a row matches, else "". With no match, moveToFirst leaves the
     * cursor before the first row, so getString throws and the inner catch sets name to "". For
     * example, asking for "leaf" with no "leaf" row returns "".
     */
    public String ExistTrendyName(String image_name)
    {
      String name="";
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();
        try {

            
            Cursor cursr = sqLiteDatabase.query(TABLE_NAME,null, IMAGE_NAME + "=?",
                    new String[]{String.valueOf(image_name)}, null, null, null);
            if (cursr == null)
            {
                
                return "";
            }
            else {
                cursr.moveToFirst();
                try {
                    name = cursr.getString(cursr.getColumnIndex(IMAGE_NAME));
                } catch (Exception exception) {
                    name = "";
                }
            }
            System.out.println("@@@@ Exist username"+" "+name);
            
            cursr.close();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        
        return name;
    }
    
    /**
     * Writes through sqLiteDatabase without opening it, so Open() must have been called first.
     * SQLiteDatabase.insert returns -1 on a constraint failure rather than throwing, and that
     * result is ignored here.
     */
    public void InsertImages(String image_name,byte[] image)
    {
        ContentValues cv = new ContentValues();
        
        cv.put(IMAGE_NAME, image_name);
        cv.put(IMAGE, image);
        
        sqLiteDatabase.insert(TABLE_NAME, null, cv);
    }
    
    
    /**
     * Opens a writable database itself and returns the number of rows removed. Because names can
     * repeat, every row with that name is deleted, and the result is 0 when none match.
     */
    public Integer deleteRecordData(String Image_Name)
    {
        System.out.println("@@@@@@@@@@ deleteRecordData Image_Name "+Image_Name);
        
        return dataBaseHelper.getWritableDatabase().delete(TABLE_NAME, "image_name = ?", new String[]{Image_Name});
    }
    
    /**
     * Returns the blob of whichever matching row the query yields first, or null when no row
     * matches. The cursor is closed on both paths before returning.
     */
    public byte[] RetrieveImagesFromDB(String image_name)
    {
    
    
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();

        System.out.println("######qwwe##"+" catname "+image_name);
        Cursor cursor=sqLiteDatabase.rawQuery("select * from "+TABLE_NAME+" where "+IMAGE_NAME+"=?",
                new String[]{String.valueOf(image_name)});
        
        byte[] blob;
        if (cursor.moveToFirst())
        {
            blob=cursor.getBlob(cursor.getColumnIndex(IMAGE));
            cursor.close();
                 return blob;
           
        }
        else
        {
            cursor.close();
            return null;
        }
    }
    
    public DataBaseForSingleFrame Open()
    {
        sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        return this;
    }
    
    /**
     * Ignores the version numbers except for logging and calls onUpgrade directly, so every stored
     * image is dropped and an empty table is recreated. It needs sqLiteDatabase to be set by a
     * prior call.
     */
    public void Reset(int old_version,int new_version)
    {
        System.out.println("@@@@@@@@@@ old_version "+old_version+" "+"new_version "+new_version);
        dataBaseHelper.onUpgrade(sqLiteDatabase,old_version,new_version);
    }
    
    
    /**
     * Fixed to version 1, so the framework calls onCreate once per new database file and never
     * calls onUpgrade by itself.
     */
    public class DataBaseHelper extends SQLiteOpenHelper {



        public DataBaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
    
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_IMAGES_TABLE);
        }
    
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }
    
    
    /**
     * Returns image_name from the first row of the whole table, or null when the table is empty.
     * Any exception is swallowed, which also leaves null.
     */
    public String getName()
    {
        String imagename=null;

        sqLiteDatabase = dataBaseHelper.getReadableDatabase();
        
        try {
            Cursor cursor = sqLiteDatabase.rawQuery("select * from " + TABLE_NAME + " ", null);
            if (cursor.moveToFirst()) {
                imagename = cursor.getString(cursor.getColumnIndex(IMAGE_NAME));
                System.out.println("@@@@@@@@@@ name cursor "+imagename);
            }
            cursor.close();
        }
        catch (Exception exception)
        {
            
        }
        
       return imagename;
    }
  
   
    

}
