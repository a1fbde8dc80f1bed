/*
 * Holds three constant four-byte markers as public arrays. Each is three ASCII digit characters
 * followed by a zero byte, as their trailing comments show.
 */
package app.peldevik.callbacks;

public class ProfileMarkers {
    public static final byte[] markerFirst = new byte[]{(byte) 0x30, (byte) 0x31, (byte) 0x30, (byte) 0x00};  // 010\0

    public static final byte[] markerSecond = new byte[]{(byte) 0x30, (byte) 0x30, (byte) 0x35, (byte) 0x00};  // 005\0

    public static final byte[] markerThird = new byte[]{(byte) 0x30, (byte) 0x30, (byte) 0x31, (byte) 0x00};  // 001\0
}
