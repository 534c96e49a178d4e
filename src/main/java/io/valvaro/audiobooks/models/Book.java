/*
 * Tracks of a book with its progress; record is the current Audio's id.
 */
package io.valvaro.audiobooks.models;

import java.util.ArrayList;
import java.util.List;

public class Book {

    public long id;
    public List<Audio> audios = new ArrayList<>();
    public long record;
    public int playPosition;
    public long lastRead;

    public Audio getCurrent() {
        // Falls back to the first track when no id matches; an empty list throws.
        return audios.stream().filter(audio -> audio.id == record).findFirst().orElse(audios.get(0));
    }

    public String getCurrentAudio() {
        return getCurrent().path;
    }
}
