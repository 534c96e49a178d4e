/*
 * Shares one mutable current Book through a static singleton; it is null until setBook is called.
 */
package io.valvaro.audiobooks.holders;

import io.valvaro.audiobooks.models.Book;

public class BookHolder {

    public static final BookHolder holder = new BookHolder();
    private Book book;

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }
}
