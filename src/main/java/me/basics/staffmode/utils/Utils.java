/*
 * Builds and refreshes per-player sidebar scoreboards for four modes (staff, clan, a general
 * server board and builder), and blocks item drops and hand swaps for players in staff mode. Each
 * start method schedules a repeating synchronous Bukkit task that calls the matching build method
 * on its chosen runs. Every build creates a brand-new Scoreboard, fills one sidebar objective and
 * assigns it to the player, so the previous display is simply replaced. Task IDs pass through
 * instance fields that the next call overwrites. The static plugin reference set by the
 * constructor must exist before any handler or task runs, because every one of them reads plugin
 * lists or hands the plugin to the scheduler. The builder task also checks the player's inventory
 * on each run.
 */
package me.basics.staffmode.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.basics.staffmode.ScoreBoard.BuilderBoard;
import me.basics.staffmode.ScoreBoard.ClanBoard;
import me.basics.staffmode.ScoreBoard.RegularBoardTaskID;
import me.basics.staffmode.ScoreBoard.StaffBoard;
import me.basics.staffmode.Staffmode;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Acts both as an event listener and as the holder of the board builders and their schedulers; one
 * instance's task-ID fields are shared by every player it starts tasks for.
 */
public class Utils implements Listener {

    /**
     * Static, so each constructor call replaces it for all instances; it stays null until the
     * first Utils is built, yet the handlers and tasks dereference it.
     */
    public static Staffmode plugin;

    public Utils(Staffmode instance) {
        plugin = instance;
    }

    /**
     * Each holds the ID of the latest task scheduled by its method; nothing in this class reads
     * these back after the ID is passed on with the player's UUID.
     */
    private int staffTaskID;
    private int clanTaskID;
    private int regularTaskID;
    private int builderTaskID;

    /**
     * Staff membership is tested by player name, so StaffModeOn must hold name strings; cancelling
     * stops the main-hand and off-hand items from being exchanged.
     */
    @EventHandler
    public void onSwapHands(PlayerSwapHandItemsEvent e){
        Player p = e.getPlayer();
        if (plugin.StaffModeOn.contains(p.getName())){
            e.setCancelled(true);
        }
    }
    /**
     * Same name-based check as the swap handler; a cancelled drop leaves the item in the player's
     * inventory instead of spawning it in the world.
     */
    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        Player player = e.getPlayer();
        if (plugin.StaffModeOn.contains(player.getName())){
            e.setCancelled(true);
        }
    }

    /**
     * Runs every tick. count climbs 0..13 and is reset when it reaches 14, so case 0 fires on
     * ticks 0, 14, 28 and so on, about 0.7 s apart at 20 ticks per second; the other 13 runs only
     * increment the counter.
     */
    public void start(Player player){

        staffTaskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            // Lives in the anonymous Runnable, so each scheduled task keeps its own counter even
            // when several players have tasks.
            int count = 0;
            @Override
            public void run() {

                if (count == 14) {
                    count = 0;
                }
                switch(count) {
                    case 0:
                        createBoard(player);
                        // createBoard has just installed a board with a sidebar objective, so this
                        // lookup finds it; the title set here is the same text the objective was
                        // registered with.
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&l Staff "));
                        break;
                }
                count++;
            }
        }, 0L, 1L);
        // scheduleSyncRepeatingTask returns -1 when scheduling fails, and that value would be
        // passed on here unchanged.
        new StaffBoard(player.getUniqueId()).setID(staffTaskID);
    }
    /**
     * Reads ping, health and rank through PlaceholderAPI and the block coordinates from the
     * current location, then lays out rows ordered by score, highest at the top, from 11 down to
     * -5. It returns null on every path; the result that matters is the setScoreboard call.
     */
    public Object createBoard(Player player) {
        String ping = PlaceholderAPI.setPlaceholders(player, "%player_ping%");
        String MaxHealth = PlaceholderAPI.setPlaceholders(player, "%player_max_health_rounded%");
        String Health = PlaceholderAPI.setPlaceholders(player, "%player_health_rounded%");
        String Group = PlaceholderAPI.setPlaceholders(player, "%vault_rank%");
        int x = player.getLocation().getBlockX();
        int y = player.getLocation().getBlockY();
        int z = player.getLocation().getBlockZ();
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        // assert is only checked when the JVM runs with assertions enabled; otherwise a null
        // manager would fail on the next line instead.
        assert manager != null;
        // A fresh board on every call means registerNewObjective never meets an existing objective
        // with the same name, which it would reject.
        Scoreboard board = manager.getNewScoreboard();
        Objective obj = board.registerNewObjective("Rewards", "dummy", ChatColor.translateAlternateColorCodes('&', "&b&l Staff "));
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        // Blank spacer rows use strings of different lengths because scoreboard entries are keyed
        // by their text; two identical spacers would collapse into one row.
        Score score5 = obj.getScore("  ");
        score5.setScore(11);
        Score score4 = obj.getScore(formate( "&6&lPlayer:"));
        score4.setScore(10);
        // The row text includes the live value, so a changed value becomes a new entry; this does
        // no harm because each refresh starts from an empty board.
        Score score3 = obj.getScore(ChatColor.YELLOW + "Name: " + ChatColor.WHITE + player.getName());
        score3.setScore(9);
        Score score2 = obj.getScore(ChatColor.YELLOW + "Health: " + ChatColor.WHITE + Health + "/" + MaxHealth);
        score2.setScore(8);
        Score rankScore = obj.getScore(ChatColor.YELLOW + "Rank: " + ChatColor.WHITE + Group);
        rankScore.setScore(7);
        Score s1 = obj.getScore("      ");
        s1.setScore(6);
        Score s12 = obj.getScore(formate( "&b&lStaff:"));
        s12.setScore(5);
            // Creative and survival put their row at score 4, while spectator and adventure use 3;
            // a game mode matching none of the four branches adds no row.
            if (player.getGameMode() == GameMode.CREATIVE) {
                Score score22 = obj.getScore(ChatColor.YELLOW + "GameMode: " + ChatColor.WHITE + "Creative");
                score22.setScore(4);
            } else if (player.getGameMode() == GameMode.SURVIVAL){
                Score score22 = obj.getScore(ChatColor.YELLOW + "GameMode: " + ChatColor.WHITE + "Survival");
                score22.setScore(4);
            } else if (player.getGameMode() == GameMode.SPECTATOR){
                Score score22 = obj.getScore(ChatColor.YELLOW + "GameMode: " + ChatColor.WHITE + "Spectator");
                score22.setScore(3);
            } else if (player.getGameMode() == GameMode.ADVENTURE){
                Score score22 = obj.getScore(ChatColor.YELLOW + "GameMode: " + ChatColor.WHITE + "Adventure");
                score22.setScore(3);
            }
            // invisible_list is searched with the Player object, unlike the name-based StaffModeOn
            // checks.
            if (plugin.invisible_list.contains(player)) {
                Score score222 = obj.getScore(ChatColor.YELLOW + "Vanish Mode: " + ChatColor.WHITE + "On");
                score222.setScore(2);
            } else {
                Score score222 = obj.getScore(ChatColor.YELLOW + "Vanish Mode: " + ChatColor.WHITE + "Off");
                score222.setScore(2);
            }
                if (player.isOp()) {
                    Score score2222 = obj.getScore(ChatColor.YELLOW + "Op: " + ChatColor.WHITE + "Yes");
                    score2222.setScore(1);
                } else {
                    Score score2222 = obj.getScore(ChatColor.YELLOW + "Op: " + ChatColor.WHITE + "No");
                    score2222.setScore(1);
                }
        // getAllowFlight reports whether flight is permitted, not whether the player is in the air
        // at this moment.
        if (player.getAllowFlight()) {
            Score score22222 = obj.getScore(ChatColor.YELLOW + "Flying: " +  ChatColor.WHITE + "Yes");
            score22222.setScore(0);
        } else {
            Score score22222 = obj.getScore(ChatColor.YELLOW + "Flying: " +  ChatColor.WHITE + "No");
            score22222.setScore(0);
        }
            // Scores continue below zero, from -1 to -5, so the Info block is listed under the
            // Flying row.
            Score score1 = obj.getScore("");
            score1.setScore(-1);
            Score scoreSub1 = obj.getScore(formate( "&5&lInfo:"));
            scoreSub1.setScore(-2);
            // Block coordinates are floored integers, e.g. an x of -3.4 is shown as -4.
            Score scoreSub3 = obj.getScore(ChatColor.YELLOW + "Location: " + ChatColor.WHITE + x + ", " + y + ", " + z);
            scoreSub3.setScore(-3);
            Score scoreSub4 = obj.getScore(ChatColor.YELLOW + "Ping: " + ChatColor.WHITE + ping);
            scoreSub4.setScore(-4);
            Score scoreSub44 = obj.getScore(ChatColor.YELLOW + "World: " + ChatColor.WHITE + player.getWorld().getName());
            scoreSub44.setScore(-5);

        // Setting this board replaces whatever board the player had before, including one
        // installed by another of these tasks.
        player.setScoreboard(board);
        return null;
    }
/////////////////////////////////////////////////////////////////////
////////////// CLAN SCOREBOARD /////////////////
/////////////////////////////////////////////////////////

    public void ClanBoardRunable(Player player) {
        // The period is 5 ticks and count is reset as soon as it reaches 1, so case 0 runs on
        // every execution. The clan board is rebuilt four times a second at 20 ticks per second.
        clanTaskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            int count = 0;
            @Override
            public void run() {

                if (count == 1) {
                    count = 0;
                }
                switch (count) {
                    case 0:
                        ClanBoard(player);
                        // Like the staff task, this lookup hits the objective ClanBoard just
                        // registered with the same title.
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&c&l Clan Board"));
                        break;
                }
                count++;
            }
        }, 0L, 5L);
        new ClanBoard(player.getUniqueId()).setID(clanTaskID);
    }

    /**
     * Resolves six clan placeholders and three player ones up front, then builds the same Player
     * block as the staff board (scores 11 to 6) followed by clan rows scored 5 to 0. It returns
     * null on every path.
     */
    public Object ClanBoard(Player player) {
        String ClanName = PlaceholderAPI.setPlaceholders(player, "%simpleclans_clan_name%");
        String ClanRank = PlaceholderAPI.setPlaceholders(player, "%simpleclans_rank%");
        String TotalClanKills = PlaceholderAPI.setPlaceholders(player, "%simpleclans_clan_total_kills%");
        String TotalClanDeaths = PlaceholderAPI.setPlaceholders(player, "%simpleclans_clan_total_deaths%");
        String TotalClanSize = PlaceholderAPI.setPlaceholders(player, "%simpleclans_clan_size%");
        String TotalClanOnlineMembers = PlaceholderAPI.setPlaceholders(player, "%simpleclans_clan_onlinemembers_count%");
        String MaxHealth = PlaceholderAPI.setPlaceholders(player, "%player_max_health_rounded%");
        String Health = PlaceholderAPI.setPlaceholders(player, "%player_health_rounded%");
        String Group = PlaceholderAPI.setPlaceholders(player, "%vault_rank%");
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        assert manager != null;
        Scoreboard board = manager.getNewScoreboard();
        Objective obj = board.registerNewObjective("Rewards", "dummy", ChatColor.translateAlternateColorCodes('&', "&c&l Clan Board"));
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        Score score5 = obj.getScore("  ");
        score5.setScore(11);
        Score score4 = obj.getScore(formate("&6&lPlayer:"));
        score4.setScore(10);
        Score score3 = obj.getScore(ChatColor.YELLOW + "Name: " + ChatColor.WHITE + player.getName());
        score3.setScore(9);
        Score score2 = obj.getScore(ChatColor.YELLOW + "Health: " + ChatColor.WHITE + Health + "/" + MaxHealth);
        score2.setScore(8);
        Score score55 = obj.getScore(ChatColor.YELLOW + "Rank: " + ChatColor.WHITE + Group);
        score55.setScore(7);
        Score s1 = obj.getScore("      ");
        s1.setScore(6);
        // Only the clan-size value picks the branch. When it resolves to an empty string, every
        // clan row reads N/A. Otherwise the raw placeholder values are shown; for example, an
        // online count of 3 and a size of 10 give "Online Members: 3/10".
        if (TotalClanSize.equalsIgnoreCase("")) {
            Score s12 = obj.getScore(formate( "&b&lClan:"));
            s12.setScore(5);
            Score score22 = obj.getScore(ChatColor.YELLOW + "Clan Name: " + ChatColor.WHITE + "N/A");
            score22.setScore(4);
            Score score22223 = obj.getScore(ChatColor.YELLOW + "Clan Rank: " + ChatColor.WHITE + "N/A");
            score22223.setScore(3);
            Score score222 = obj.getScore(ChatColor.YELLOW + "Clan Kills: " + ChatColor.WHITE + "N/A");
            score222.setScore(2);
            Score score2222 = obj.getScore(ChatColor.YELLOW + "Clan Deaths: " + ChatColor.WHITE + "N/A");
            score2222.setScore(1);
            Score score22222 = obj.getScore(ChatColor.YELLOW + "Online Members: " + ChatColor.WHITE + "N/A");
            score22222.setScore(0);
        } else {
            // The Clan header row is the same in both branches; only the value rows differ.
            Score s12 = obj.getScore(formate( "&b&lClan:"));
            s12.setScore(5);
            Score score22 = obj.getScore(ChatColor.YELLOW + "Clan Name: " + ChatColor.WHITE + ClanName);
            score22.setScore(4);
            Score score22223 = obj.getScore(ChatColor.YELLOW + "Clan Rank: " + ChatColor.WHITE + ClanRank);
            score22223.setScore(3);
            Score score222 = obj.getScore(ChatColor.YELLOW + "Clan Kills: " + ChatColor.WHITE + TotalClanKills);
            score222.setScore(2);
            Score score2222 = obj.getScore(ChatColor.YELLOW + "Clan Deaths: " + ChatColor.WHITE + TotalClanDeaths);
            score2222.setScore(1);
            Score score22222 = obj.getScore(ChatColor.YELLOW + "Online Members: " + ChatColor.WHITE + TotalClanOnlineMembers + "/" + TotalClanSize);
            score22222.setScore(0);
        }
        player.setScoreboard(board);
        return null;
    }
//////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////////////////
/////////         REGULAR BOARD TASK AND METHOD
/////////////////////////////////////////////////////////////////////
    public void startRegularBoard(Player player){

        // Runs every 3 ticks through 17 frames, since count resets at 17, so one full cycle is 17
        // x 3 = 51 ticks, about 2.55 s at 20 ticks per second; the board itself is rebuilt only in
        // frame 0.
        regularTaskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            int count = 0;
            @Override
            public void run() {

                if (count == 17) {
                    count = 0;
                }
                switch(count) {
                    case 0:
                        createRegularBoard(player);
                        // return leaves run before count++, so a missing sidebar objective makes
                        // the same frame repeat on the next run instead of advancing.
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoServer"));
                        break;
                    case 1:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        // Frames 1 to 10 each give one successive letter of the title a different
                        // colour code, moving a highlight along the name.
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&b&l D&3&lemoServer"));
                        break;
                    case 2:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l D&b&le&3&lmoServer"));
                        break;
                    case 3:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l De&b&lm&3&loServer"));
                        break;
                    case 4:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l Dem&b&lo&3&lServer"));
                        break;
                    case 5:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l Demo&b&lS&3&lerver"));
                        break;
                    case 6:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoS&b&le&3&lrver"));
                        break;
                    case 7:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoSe&b&lr&3&lver"));
                        break;
                    case 8:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoSer&b&lv&3&ler"));
                        break;
                    case 9:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoServ&b&le&3&lr"));
                        break;
                    case 10:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoServe&b&lr"));
                        break;
                    case 11:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        // Frames 11 to 16 all show the plain title, a still pause of 6 x 3 = 18
                        // ticks before frame 0 rebuilds the board.
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoServer"));
                        break;
                    case 12:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoServer"));
                        break;
                    case 13:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoServer"));
                        break;
                    case 14:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoServer"));
                        break;
                    case 15:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoServer"));
                        break;
                    case 16:
                        if (player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) {
                            return;
                        }
                        player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(ChatColor.translateAlternateColorCodes('&', "&3&l DemoServer"));
                        break;
                }
                count++;
            }
        }, 0L, 3L);
        // Stored for this player at once, since regularTaskID is shared and a later call for another
        // player overwrites it; a mode turned on before the first run still stops the task.
        new RegularBoardTaskID(player.getUniqueId()).setID(regularTaskID);
    }

    /**
     * Builds a board scored 9 down to 0 showing the player's name, ping and the server time.
     * Because it runs once per 51-tick cycle, the displayed time can be up to about 2.5 s old. It
     * returns null on every path.
     */
    public Object createRegularBoard(Player p) {
        // The pattern yields the date, the literal word at, a 24-hour time and the zone
        // abbreviation; a new formatter is made per call, so no SimpleDateFormat instance is
        // shared between calls.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss z");
        Date date = new Date(System.currentTimeMillis());
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        assert manager != null;
        Scoreboard RegularBoard = manager.getNewScoreboard();
        // The registered title is replaced by the animation frames on the task's following runs.
        Objective obj = RegularBoard.registerNewObjective("RegularBoard", "dummy", ChatColor.translateAlternateColorCodes('&', "&3&l DemoServer "));
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        Score score4 = obj.getScore(formate( "&b&m--------------------------"));
        score4.setScore(9);
        Score score3 = obj.getScore(formate( "&b&l> &3&lPlayer Name:"));
        score3.setScore(8);
        Score score2 = obj.getScore( ChatColor.AQUA + p.getName());
        score2.setScore(7);
        // A four-space spacer, kept different from the two-space one below so both rows survive as
        // separate entries.
        Score score1 = obj.getScore("    ");
        score1.setScore(6);
        Score score01 = obj.getScore(formate("&b&l> &3&lPing: "));
        score01.setScore(5);
        // formate runs over the already-coloured ping text, so any & codes in the resolved value
        // are translated too.
        Score score0111 = obj.getScore(formate( ChatColor.AQUA + PlaceholderAPI.setPlaceholders(p, "%player_ping%")));
        score0111.setScore(4);
        // Passing a two-space string through formate leaves it unchanged; it still differs from
        // the four-space spacer above.
        Score score0122 = obj.getScore(formate("  "));
        score0122.setScore(3);
        Score score011 = obj.getScore(formate( "&b&l> &3&lServer Time: "));
        score011.setScore(2);
        Score scoreSub1 = obj.getScore(ChatColor.AQUA + formatter.format(date));
        scoreSub1.setScore(1);
        // The bottom rule has an AQUA prefix added before translation, so it is a different entry
        // from the top rule even apart from its length.
        Score scoreSub2 = obj.getScore(formate( ChatColor.AQUA + "&m-------------------------"));
        scoreSub2.setScore(0);


        p.setScoreboard(RegularBoard);
        return null;
    }

    /**
     * Same layout as the staff board without the vanish and op rows, scored 13 down to 0 so no
     * score goes negative; every game-mode branch uses score 6. It returns null on every path.
     */
    public Object BuilderScoreboard(Player player){
        String ping = PlaceholderAPI.setPlaceholders(player, "%player_ping%");
        String MaxHealth = PlaceholderAPI.setPlaceholders(player, "%player_max_health_rounded%");
        String Health = PlaceholderAPI.setPlaceholders(player, "%player_health_rounded%");
        String Group = PlaceholderAPI.setPlaceholders(player, "%vault_rank%");
        int x = player.getLocation().getBlockX();
        int y = player.getLocation().getBlockY();
        int z = player.getLocation().getBlockZ();
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        assert manager != null;
        Scoreboard board = manager.getNewScoreboard();
        Objective obj = board.registerNewObjective("Rewards", "dummy", ChatColor.translateAlternateColorCodes('&', "&b&l Builder "));
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        Score score5 = obj.getScore("  ");
        score5.setScore(13);
        Score score4 = obj.getScore(formate( "&6&lPlayer:"));
        score4.setScore(12);
        Score score3 = obj.getScore(ChatColor.YELLOW + "Name: " + ChatColor.WHITE + player.getName());
        score3.setScore(11);
        Score score2 = obj.getScore(ChatColor.YELLOW + "Health: " + ChatColor.WHITE + Health + "/" + MaxHealth);
        score2.setScore(10);
        Score rankScore = obj.getScore(ChatColor.YELLOW + "Rank: " + ChatColor.WHITE + Group);
        rankScore.setScore(9);
        Score s1 = obj.getScore("      ");
        s1.setScore(8);
        Score s12 = obj.getScore(formate( "&b&lBuilder:"));
        s12.setScore(7);
        if (player.getGameMode() == GameMode.CREATIVE) {
            Score score22 = obj.getScore(ChatColor.YELLOW + "GameMode: " + ChatColor.WHITE + "Creative");
            score22.setScore(6);
        } else if (player.getGameMode() == GameMode.SURVIVAL){
            Score score22 = obj.getScore(ChatColor.YELLOW + "GameMode: " + ChatColor.WHITE + "Survival");
            score22.setScore(6);
        } else if (player.getGameMode() == GameMode.SPECTATOR){
            Score score22 = obj.getScore(ChatColor.YELLOW + "GameMode: " + ChatColor.WHITE + "Spectator");
            score22.setScore(6);
        } else if (player.getGameMode() == GameMode.ADVENTURE){
            Score score22 = obj.getScore(ChatColor.YELLOW + "GameMode: " + ChatColor.WHITE + "Adventure");
            score22.setScore(6);
        }
        // As on the staff board, this reflects permission to fly rather than current flight.
        if (player.getAllowFlight()) {
            Score score22222 = obj.getScore(ChatColor.YELLOW + "Flying: " +  ChatColor.WHITE + "Yes");
            score22222.setScore(5);
        } else {
            Score score22222 = obj.getScore(ChatColor.YELLOW + "Flying: " +  ChatColor.WHITE + "No");
            score22222.setScore(5);
        }
        Score score1 = obj.getScore("");
        score1.setScore(4);
        Score scoreSub1 = obj.getScore(formate( "&5&lInfo:"));
        scoreSub1.setScore(3);
        Score scoreSub3 = obj.getScore(ChatColor.YELLOW + "Location: " + ChatColor.WHITE + x + ", " + y + ", " + z);
        scoreSub3.setScore(2);
        Score scoreSub4 = obj.getScore(ChatColor.YELLOW + "Ping: " + ChatColor.WHITE + ping);
        scoreSub4.setScore(1);
        Score scoreSub44 = obj.getScore(ChatColor.YELLOW + "World: " + ChatColor.WHITE + player.getWorld().getName());
        scoreSub44.setScore(0);

        player.setScoreboard(board);
        return null;
    }

    public void BuilderModeRunable(Player player) {
        // As with the clan task, count is always 0 at the switch, so the board rebuild and the
        // inventory checks run on every execution, every 5 ticks.
        builderTaskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            int count = 0;
            @Override
            public void run() {

                if (count == 1) {
                    count = 0;
                }
                switch (count) {
                    case 0:
                        // A plain one-item lava bucket used for comparison; ItemStack.equals also
                        // compares amount and metadata, so only a held stack matching in all of
                        // those counts.
                        ItemStack lava = new ItemStack(Material.LAVA_BUCKET);
                        // The board is rebuilt before the inventory checks on each run, so the
                        // sidebar is refreshed even when items are removed afterwards.
                        BuilderScoreboard(player);
                        // contains(Material) is true if any slot holds that type in any amount.
                        // The checks cover the undyed box plus 16 coloured ones, and a single hit
                        // clears the entire inventory, not only the boxes.
                        if (player.getInventory().contains(Material.SHULKER_BOX)
                                ||player.getInventory().contains(Material.WHITE_SHULKER_BOX)
                                ||player.getInventory().contains(Material.ORANGE_SHULKER_BOX)
                                ||player.getInventory().contains(Material.MAGENTA_SHULKER_BOX)
                                ||player.getInventory().contains(Material.BLUE_SHULKER_BOX)
                                ||player.getInventory().contains(Material.YELLOW_SHULKER_BOX)
                                ||player.getInventory().contains(Material.LIME_SHULKER_BOX)
                                ||player.getInventory().contains(Material.PINK_SHULKER_BOX)
                                ||player.getInventory().contains(Material.BLACK_SHULKER_BOX)
                                ||player.getInventory().contains(Material.GRAY_SHULKER_BOX)
                                ||player.getInventory().contains(Material.CYAN_SHULKER_BOX)
                                ||player.getInventory().contains(Material.PURPLE_SHULKER_BOX)
                                ||player.getInventory().contains(Material.LIGHT_BLUE_SHULKER_BOX)
                                ||player.getInventory().contains(Material.LIGHT_GRAY_SHULKER_BOX)
                                ||player.getInventory().contains(Material.BROWN_SHULKER_BOX)
                                ||player.getInventory().contains(Material.GREEN_SHULKER_BOX)
                                ||player.getInventory().contains(Material.RED_SHULKER_BOX)) {
                            player.sendMessage(plugin.RedPrefix + "Don't put shulker boxes into your inventory");
                            player.getInventory().clear();
                        }
                        // Runs after the clear, so when boxes were found the main hand is already
                        // empty and this branch does not fire in the same run.
                        if (player.getInventory().getItemInMainHand().equals(lava)){
                            player.getInventory().getItemInMainHand().setAmount(0);
                            player.sendMessage(plugin.RedPrefix + "Builder mode does not allow you to hold lava.");
                        }

                        break;
                }
                count++;
            }
        }, 0L, 5L);
        new BuilderBoard(player.getUniqueId()).setID(builderTaskID);
    }

    /**
     * Turns & colour codes into Minecraft's section-sign codes. Text without & passes through
     * unchanged, which the spacer and pre-coloured rows depend on.
     */
    private String formate(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

}
