// Stand-in for the pen SDK's Image: a picture for the pen's screen; it is not decoded.
package com.belravan.display;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image read from a stream.
 */
public class Image {
    public static Image createImage(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no image");
        }
        return new Image();
    }
}
