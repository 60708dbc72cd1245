// Stand-in for the Bukkit API: the colours the plug-in names, and & codes turned into § codes.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orxA-FK-ORX])", "§");
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
