/*
 * The two audience settings an audio player can hold, stored per stack as text and sent to clients
 * as 0 or 1.
 */
package com.example.portableaudioplayer;

public enum PlaybackMode {
    PRIVATE,
    PUBLIC
}
