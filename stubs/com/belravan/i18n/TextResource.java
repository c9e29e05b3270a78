// Stand-in for the pen SDK's TextResource: one localized text.
package com.belravan.i18n;

/**
 * A text of a ResourceBundle.
 */
public class TextResource {
    private String text;

    TextResource(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
