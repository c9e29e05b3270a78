// Stand-in for the pen SDK's SystemConfig: the pen's settings.
package com.belravan.configuration;

import com.belravan.i18n.Locale;

/**
 * The pen's settings; its locale is en_US.
 */
public class SystemConfig {
    private static SystemConfig instance = new SystemConfig();

    public static SystemConfig getInstance() {
        return instance;
    }

    public Locale getLocale() {
        return Locale.EN_US;
    }
}
