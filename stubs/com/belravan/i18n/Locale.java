// Stand-in for the pen SDK's Locale: the languages that the printed pages come in.
package com.belravan.i18n;

/**
 * One locale an instance; prints as en_US and so on.
 */
public class Locale {
    public static final Locale EN_US = new Locale("en_US");
    public static final Locale DE_DE = new Locale("de_DE");
    public static final Locale FR_FR = new Locale("fr_FR");
    public static final Locale ES_ES = new Locale("es_ES");
    public static final Locale IT_IT = new Locale("it_IT");

    private String name;

    private Locale(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
