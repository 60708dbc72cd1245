/*
 * A PlaceholderAPI expansion named nPvpChest. It answers time_<n> with the remaining time of chest
 * n, shown in hours, minutes and seconds, and returns any other identifier unchanged.
 */
package wtf.n1zamu.placeholder;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import wtf.n1zamu.NPvpChest;
import wtf.n1zamu.dao.SpecialChest;

public class ChestPlaceHolder extends PlaceholderExpansion {

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        if (identifier.startsWith("time_")) {
            // A suffix that is not a number, such as time_abc, makes parseInt throw
            // NumberFormatException.
            int number = Integer.parseInt(identifier.replace("time_", ""));
            return getTime(number);
        }
        return identifier;
    }

    @NotNull
    @Override
    public String getIdentifier() {
        return "nPvpChest";
    }

    @NotNull
    @Override
    public String getAuthor() {
        return "chestdev";
    }

    @NotNull
    @Override
    public String getVersion() {
        return "1.0";
    }

    private String getTime(int number) {
        NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);
        SpecialChest chest = plugin.getChestManager().getByNumber(number);
        // An unknown number shows a zero countdown rather than an error.
        if (chest == null) return "0м 0с";
        int totalSeconds = chest.getTimeToOpen();

        // For 3725 seconds this gives 1 hour, 2 minutes and 5 seconds, shown as 1ч 2м 5с; 125
        // seconds gives 2м 5с, because the hour part is left out when it is zero.
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;

        if (hours == 0)
            return minutes + "м " + seconds + "с";
        else
            return hours + "ч " + minutes + "м " + seconds + "с";
    }

}
