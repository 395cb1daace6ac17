// Stand-in for the Bukkit server API (org.bukkit.ChatColor): the colours the plug-in names, as section-sign codes.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), BOLD('l'), GRAY('7'), RED('c'), WHITE('f'), YELLOW('e');

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789abcdefklmnor";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    /** Turns each altColorChar that stands before a colour or format code into the section sign. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i + 1 < chars.length; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
