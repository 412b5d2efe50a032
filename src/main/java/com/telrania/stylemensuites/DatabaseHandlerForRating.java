package com.telrania.stylemensuites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

    /**
     * SQLiteOpenHelper for the "ratings" database, holding one table, rateme, with an id and a
     * name column.
     */
    public class DatabaseHandlerForRating extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "ratings";

    // Rating table name
    private static final String TABLE_RATE = "rateme";

    // Rating Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

    public DatabaseHandlerForRating(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of the SQLite rowid, so inserts that omit it get
        // the next id. On an empty table the first row gets 1.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_RATE + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT )";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database: nothing to migrate
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Adding new contact
    public void addContact(RateDatabase contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only the name is put; SQLite assigns the id.
        values.put(KEY_NAME, contact.getName()); // Contact Name


        // Inserting Row
        db.insert(TABLE_RATE, null, values);
        db.close(); // Closing database connection
    }

    // Getting single contact
    public RateDatabase getContact(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The id is bound as a selection argument rather than spliced into the SQL text.
        Cursor cursor = db.query(TABLE_RATE, new String[] { KEY_ID,
                        KEY_NAME}, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // An id with no row gives null; CustomDialogClass adds row 1 before it reads it.
        RateDatabase contact = cursor.getCount() == 0 ? null : new RateDatabase(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1));
        cursor.close();
        // return contact
        return contact;
    }

    // Getting All Contacts
    public List<RateDatabase> getAllContacts() {
        List<RateDatabase> contactList = new ArrayList<RateDatabase>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_RATE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                RateDatabase contact = new RateDatabase();
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setName(cursor.getString(1));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    // Updating single contact
    public int updateContact(RateDatabase contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, contact.getName());


        // updating row
        return db.update(TABLE_RATE, values, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
    }

    // Getting contacts Count
    public int getContactsCount() {
        // Counts by fetching every row and reading the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_RATE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
