// Stand-in for PlaceholderAPI (me.clip.placeholderapi.PlaceholderAPI): fills the player placeholders from
// the player's state; the placeholders of expansions that are not installed (%vault_rank%,
// %simpleclans_...%) stay as written, as on a server without them.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {

    private PlaceholderAPI() {
    }

    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName())
                .replace("%player_ping%", String.valueOf(player.getPing()))
                .replace("%player_health_rounded%", String.valueOf(Math.round(player.getHealth())))
                .replace("%player_max_health_rounded%", String.valueOf(Math.round(player.getMaxHealth())));
    }
}
