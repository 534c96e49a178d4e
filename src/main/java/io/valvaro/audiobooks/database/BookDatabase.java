/*
 * Stores reading progress per book in SQLite. open creates the database and the books table and
 * must come first, since db is null until then; saveBook's Single runs the insert only when it is
 * subscribed.
 */
package io.valvaro.audiobooks.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.reactivex.Single;
import io.valvaro.audiobooks.models.Book;

public class BookDatabase {

    private SQLiteDatabase db;

    public void open(Context context, String name, int version) {
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS books (id INTEGER PRIMARY KEY, record INTEGER, play_position INTEGER, last_read INTEGER)");
    }

    public Single<Boolean> saveBook(Book book) {
        return Single.fromCallable(() -> {
            // Replaces any row with the same id, so each book keeps one row.
            db.execSQL("INSERT OR REPLACE INTO books VALUES (?, ?, ?, ?)",
                    new Object[]{book.id, book.record, book.playPosition, book.lastRead});
            return true;
        });
    }
}
