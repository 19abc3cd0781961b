/*
 * Read-only summary of one book: id, category id, cover, name and level, all strings, so ids and
 * levels need parsing before numeric comparison.
 */
package com.example.teduparent.Dto;

public class BookDto {
    private String book_id;
    private String category_id;
    private String book_cover;
    private String book_name;
    private String book_level;

    public String getBook_id() {
        return book_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getBook_cover() {
        return book_cover;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_level() {
        return book_level;
    }
}
