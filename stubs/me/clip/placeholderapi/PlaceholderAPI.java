// Stand-in for PlaceholderAPI: fills %identifier_params% through the expansion registered under
// that identifier.
package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
    private static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();

    private PlaceholderAPI() {
    }

    /**
     * Always true, as nothing is checked; PlaceholderAPI's own registration can fail and return
     * false.
     */
    public static boolean registerExpansion(PlaceholderExpansion expansion) {
        EXPANSIONS.put(expansion.getIdentifier().toLowerCase(), expansion);
        return true;
    }

    public static String setPlaceholders(Player player, String text) {
        return PLACEHOLDER.matcher(text).replaceAll(match -> {
            final PlaceholderExpansion expansion = EXPANSIONS.get(match.group(1).toLowerCase());
            final String value = expansion == null ? null : expansion.onPlaceholderRequest(player, match.group(2));
            return Matcher.quoteReplacement(value == null ? match.group() : value);
        });
    }
}
