/*
 * Opens the greenDAO translate database. After the base upgrade runs, it calls migrateToVersion
 * once per version step, so an upgrade from 2 to 4 calls it with 3 and then 4.
 */
package com.obralix.translate.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obralix.translate.data.models.DaoMaster;

public class TranslateDatabaseHelper extends DaoMaster.OpenHelper {

  public TranslateDatabaseHelper(Context context, String name) {
    super(context, name);
  }

  @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    super.onUpgrade(db, oldVersion, newVersion);
    for (int i = oldVersion + 1; i <= newVersion; i++) {
      migrateToVersion(db, i);
    }
  }

  @Override public void onConfigure(SQLiteDatabase db) {
    super.onConfigure(db);
  }

  // No schema migrations are defined yet.
  private void migrateToVersion(SQLiteDatabase db, int newVersion) {
    switch (newVersion) {
      default:
        break;
    }
  }
}
