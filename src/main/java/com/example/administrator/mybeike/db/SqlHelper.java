/*
 * Keeps a single text value in one SQLite table. The constructor opens a writable database at once
 * and keeps it in the database field, which every read and write method uses. Inserting first
 * deletes every row, so the table holds at most one row, and the query reads back the first row's
 * title.
 */
package com.example.administrator.mybeike.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlHelper extends SQLiteOpenHelper {
    static final String db = "diaryd.db";
    static final String table = "diary_table";
    static final String id = "_id";
    static final String title = "title";
    private SQLiteDatabase database;
    public SqlHelper(Context context) {
        super(context, db, null,1);
        database = getWritableDatabase();
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        
        // The _id column autoincrements, so ids are not reused after the deletes in SQLInsert.
        String sql = "create table "+table+"  (  "+id+"  INTEGER  primary  key  AUTOINCREMENT,  "+title+" varchar(500000) )";
         sqLiteDatabase.execSQL(sql);

    }
     public   boolean DeletSql(){
         // True only if at least one row was removed, so an already empty table gives false.
         return database.delete(table,null,null)>0;
     }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrades run the same create statement as a fresh install.
        onCreate(sqLiteDatabase);
    }
    public boolean SQLInsert(String s){

       // Clears the table before each insert; this is what keeps the table to at most one row.
       String sql= "delete from " +table;
       database.execSQL(sql);

            ContentValues contentValues = new ContentValues();
            contentValues.put(title,s);
            return database.insert(table,null,contentValues)>0;
    }
    public String  SQLQuery(){
        Cursor c = database.query(table,null,null,null,null,null,null);
        // Returns the title of the first row when there is one; otherwise it falls through, and an
        // empty table yields "".
        if(c!=null&&c.moveToNext()){

            return  c.getString(c.getColumnIndex(title));
        }
        c.close();
        database.close();
        //关掉的是这个 helper 共用的库: 重新打开, 之后的增删查还要用它
        database = getWritableDatabase();
        return "";

    }
}
