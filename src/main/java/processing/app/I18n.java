/*
 * tr returns its text unchanged, and format passes pattern and arguments to MessageFormat, so
 * quotes and braces follow MessageFormat's rules.
 */
package processing.app;

import java.text.MessageFormat;

/**
 * Message texts of the uploaders: tr gives the text (no translations are shipped), format fills in
 * its {0}.. arguments.
 */
public class I18n {

    public static String tr(String text) {
        return text;
    }

    public static String format(String pattern, Object[] arguments) {
        return MessageFormat.format(pattern, arguments);
    }
}
