/*
 * One audio track; getFilename keeps the path after the last slash, so "/a/01.mp3" gives "01.mp3".
 */
package io.valvaro.audiobooks.models;

public class Audio {

    public long id;
    public String path;
    public String link;
    public boolean local;

    public String getFilename() {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
