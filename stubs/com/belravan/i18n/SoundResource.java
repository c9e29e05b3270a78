// Stand-in for the pen SDK's SoundResource: one localized sound, a WAV file on the classpath.
package com.belravan.i18n;

import java.io.InputStream;

/**
 * A sound of a ResourceBundle; each call of getInputStream opens it anew.
 */
public class SoundResource {
    private String path;

    SoundResource(String path) {
        this.path = path;
    }

    public InputStream getInputStream() {
        return getClass().getResourceAsStream(path);
    }

    public String getMimeType() {
        return "audio/x-wav";
    }

    public String toString() {
        return path;
    }
}
