// Stand-in for the pen SDK's ResourceBundle: a locale's texts and sounds, read from the classpath.
package com.belravan.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Texts come from /res/LOCALE/text.properties, sounds from /res/LOCALE/KEY.wav; a missing key
 * gives null.
 */
public class ResourceBundle {
    private String folder;
    private Properties texts = new Properties();

    public ResourceBundle(Locale locale) {
        folder = "/res/" + locale + "/";
        InputStream in = getClass().getResourceAsStream(folder + "text.properties");
        if (in != null) {
            try {
                texts.load(new InputStreamReader(in, "UTF-8"));
                in.close();
            } catch (IOException e) {
                System.out.println("cannot read texts of " + locale + ": " + e);
            }
        }
    }

    public TextResource getTextResource(String key) {
        String text = texts.getProperty(key);
        return text == null ? null : new TextResource(text);
    }

    public SoundResource getSoundResource(String key) {
        String path = folder + key + ".wav";
        return getClass().getResource(path) == null ? null : new SoundResource(path);
    }
}
