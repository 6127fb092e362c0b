/*
 * Static holder for the current track and playing flag, written by MusicService and read through
 * the public getters; albumId stays -1 until a song plays.
 */
package com.talsator.kplayer;

public class PlaybackState {
    static String title, artist, album;
    static long albumId = -1;
    static boolean playing;

    public static String getTitle() { return title; }
    public static String getArtist() { return artist; }
    public static String getAlbum() { return album; }
    public static long getAlbumId() { return albumId; }
    public static boolean isPlaying() { return playing; }
}
