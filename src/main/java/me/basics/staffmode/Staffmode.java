/*
 * Main class of a Bukkit plugin that registers every command executor and event listener, handles
 * the vanish command itself, and holds the shared state the other classes read through the plugin
 * instance. Staff mode and builder mode both save the player's inventory and armour into maps
 * keyed by UUID, clear it, hand out mode items and start a sidebar board. Leaving a mode takes
 * those entries back out of the maps to restore them. StaffOn refuses players in BuilderMode, and
 * BuilderModeOn refuses names in StaffModeOn, so the two modes exclude each other. Player-facing
 * text is read from the config and passed through formate to turn & colour codes into chat
 * colours.
 */
package me.basics.staffmode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import me.basics.staffmode.Commands.BuilderCommand;
import me.basics.staffmode.Commands.FindCommand;
import me.basics.staffmode.Commands.FreezeCommand;
import me.basics.staffmode.Commands.KickCommand;
import me.basics.staffmode.Commands.RandomTeleportPlayerCommand;
import me.basics.staffmode.Commands.ReloadCommand;
import me.basics.staffmode.Commands.StaffCommand;
import me.basics.staffmode.Commands.StaffListCommand;
import me.basics.staffmode.ItemManager.ItemManager;
import me.basics.staffmode.ScoreBoard.BuilderBoard;
import me.basics.staffmode.ScoreBoard.RegularBoardTaskID;
import me.basics.staffmode.ScoreBoard.StaffBoard;
import me.basics.staffmode.events.JoinEvent;
import me.basics.staffmode.events.LeaveEvent;
import me.basics.staffmode.events.MoveEvent;
import me.basics.staffmode.events.OnDeathEvent;
import me.basics.staffmode.events.RespawnEvent;
import me.basics.staffmode.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.jetbrains.annotations.NotNull;

public final class Staffmode extends JavaPlugin {


    /**
     * Replaced with a new Utils each time a mode or vanish method runs, so it only holds the most
     * recent instance.
     */
    Utils utils;


    /**
     * Holds player names rather than Player objects; addFreeze and removeFreeze are the only
     * methods here that change it.
     */
    public ArrayList<String> FrozenPlayer = new ArrayList<String>();
    /**
     * Membership decides whether the vanish command turns vanish on or off for the sender.
     */
    public ArrayList<Player> invisible_list = new ArrayList<Player>();
    /**
     * StaffOn checks this list and refuses staff mode while the player is in builder mode.
     */
    public ArrayList<Player> BuilderMode = new ArrayList<Player>();
    public ArrayList<String> staff_list = new ArrayList<String>();
    /**
     * Holds names; BuilderModeOn checks it and refuses builder mode while the player is in staff
     * mode.
     */
    public ArrayList<String> StaffModeOn = new ArrayList<String>();

    /**
     * Saved when staff mode starts, and taken out when restored as it ends.
     */
    public Map<UUID, ItemStack[]> inventory = new HashMap<>();
    /**
     * Armour saved by StaffOn and restored and removed by StaffOff.
     */
    public Map<UUID, ItemStack[]> ainventory = new HashMap<>();

    /**
     * Armour saved by BuilderModeOn and restored by BuilderModeOff, kept apart from the staff-mode
     * maps.
     */
    public Map<UUID, ItemStack[]> a2inventory = new HashMap<>();
    /**
     * Main inventory contents saved by BuilderModeOn and restored by BuilderModeOff.
     */
    public Map<UUID, ItemStack[]> inventory2 = new HashMap<>();
    /**
     * Game mode the player had before builder mode switched them to creative.
     */
    public Map<UUID, GameMode> PlayerGamemode = new HashMap<>();


    /**
     * These initialisers run when the plugin object is constructed; requireNonNull makes any
     * missing key throw a NullPointerException right there.
     */
    public final String RedPrefix = formate(Objects.requireNonNull(getConfig().getString("Red-Prefix")));
    public final String GreenPrefix = formate(Objects.requireNonNull(getConfig().getString("Green-Prefix")));
    public final String StaffNotify = formate(Objects.requireNonNull(getConfig().getString("StaffNotify-Prefix")));
    /**
     * Messages are built as prefix plus text, so the red prefix always comes before the
     * no-permission text.
     */
    public final String NoPermission = RedPrefix +formate(Objects.requireNonNull(getConfig().getString("No-Permission")));

    public final String NoPermissionItem = RedPrefix +formate(Objects.requireNonNull(getConfig().getString("No-Permission-Item")));


    @Override
    public void onEnable() {
        // Creates the static ItemManager items that StaffOn, StaffOff and the listeners compare
        // against and hand out.
        ItemManager.init();
        getCommand("Staff").setExecutor(new StaffCommand(this));
        getCommand("Freeze").setExecutor(new FreezeCommand(this));
        getCommand("StaffList").setExecutor(new StaffListCommand(this));
        getCommand("Kick").setExecutor(new KickCommand(this));
        getCommand("Find").setExecutor(new FindCommand(this));
        getCommand("Builder").setExecutor(new BuilderCommand(this));
        getCommand("RandomTeleportPlayer").setExecutor(new RandomTeleportPlayerCommand(this));
        // Vanish has no separate executor class; it is routed to this class's onCommand.
        getCommand("Vanish").setExecutor(this);
        getCommand("Staffmode").setExecutor(new ReloadCommand(this));



        getServer().getPluginManager().registerEvents(new ItemManager(this), this);
        // This StaffCommand instance is a separate object from the one set as the Staff executor,
        // so fields on one are not seen by the other.
        getServer().getPluginManager().registerEvents(new StaffCommand(this), this);
        getServer().getPluginManager().registerEvents(new JoinEvent(this), this);
        getServer().getPluginManager().registerEvents(new LeaveEvent(this), this);
        getServer().getPluginManager().registerEvents(new MoveEvent(this), this);
        getServer().getPluginManager().registerEvents(new OnDeathEvent(this), this);
        getServer().getPluginManager().registerEvents(new RespawnEvent(this), this);
        getServer().getPluginManager().registerEvents(new Utils(this), this);




        // Writes the bundled config.yml to the data folder only when no file exists yet.
        saveDefaultConfig();
    }

    @Override
    public void onDisable() {

    }

    /**
     * Toggles vanish for a player sender that has the use permission. A console sender gets no
     * reply, and returning true in every case keeps Bukkit from printing the usage text.
     */
    @Override
    public boolean onCommand(@NotNull CommandSender sender, Command command, @NotNull String label, String[] args) {
        if (sender instanceof Player) {
            utils = new Utils(this);
            Player player = (Player) sender;
            if (player.hasPermission("StaffMode.Vanish.use")){
                //Vanish off
                if (invisible_list.contains(player)) {
                    invisible_list.remove(player);
                    player.sendMessage(GreenPrefix + formate(Objects.requireNonNull(getConfig().getString("Vanish-Leave-Message"))));
                    getServer().broadcastMessage(formate(Objects.requireNonNull(getConfig().getString("Vanish-Leave-Server-Message")) + player.getName()));
                    player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1, 1);
                    for (Player people : Bukkit.getOnlinePlayers()) {
                        if (people.hasPermission("StaffMode.Staff.notify")) {
                            people.sendMessage(StaffNotify + player.getName()
                                    + formate(Objects.requireNonNull(getConfig().getString("Vanish-Leave-StaffNotify-Message"))));
                        }
                        people.showPlayer(this, player);
                    }
                    //Vanish On
                }else {
                    invisible_list.add(player);
                    player.sendMessage(GreenPrefix + formate(Objects.requireNonNull(getConfig().getString("Vanish-Join-Message"))));
                    getServer().broadcastMessage(formate(Objects.requireNonNull(getConfig().getString("Vanish-Join-Server-Message")) + player.getName()));
                    // A pitch of 2 here against 1 when leaving lets the player tell the two sounds
                    // apart.
                    player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 1, 2);
                    for (Player people : Bukkit.getOnlinePlayers()) {
                        if (people.hasPermission("StaffMode.Staff.notify")) {
                            people.sendMessage(StaffNotify + player.getName()
                                    + formate(Objects.requireNonNull(getConfig().getString("Vanish-Join-StaffNotify-Message"))));
                        }
                        // Viewers with the see permission are shown the player, so vanished staff
                        // stay visible to one another.
                        if (people.hasPermission("StaffMode.Vanish.see")) {
                            people.showPlayer(this, player);
                        } else {
                            people.hidePlayer(this, player);
                        }
                    }
                }
            }else {
                sender.sendMessage(NoPermission);
            }
        }
        return true;
    }




    /**
     * Duration Integer.MAX_VALUE ticks makes both effects last for as long as the server runs, and
     * amplifier 128 gives a strength far above normal levels.
     */
    public void addFreeze(Player player){
        FrozenPlayer.add(player.getName());
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 128));
        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 128));
    }

    /**
     * Removes the blindness and slowness effects outright, including any the player had from
     * another source.
     */
    public void removeFreeze(Player player){
        FrozenPlayer.remove(player.getName());
        player.removePotionEffect(PotionEffectType.BLINDNESS);
        player.removePotionEffect(PotionEffectType.SLOW);
    }


    /**
     * Notifies staff and takes the four staff items back. It then restores the inventory and
     * armour StaffOn saved and stops the staff and builder boards before clearing the sidebar.
     */
    public void StaffOff(Player player){

        for (Player people : Bukkit.getOnlinePlayers()) {
            if (people.hasPermission("StaffMode.Staff.notify")) {
                people.sendMessage(StaffNotify + player.getName() +
                        formate(Objects.requireNonNull(getConfig().getString("StaffMode-Leave-StaffNotify-Message"))));
            }
        }

        // Removes items matching the ItemManager stacks; any other items picked up during staff
        // mode stay unless the saved contents overwrite them below.
        player.getInventory().removeItem(ItemManager.StaffList, ItemManager.Vanish, ItemManager.RTP, ItemManager.FreezeStick);
        if (inventory.containsKey(player.getUniqueId())) {
            // remove both returns the saved array and deletes the entry, so a second StaffOff
            // finds nothing to restore and leaves the inventory as it is.
            player.getInventory().setContents(inventory.remove(player.getUniqueId()));
        }
        if (ainventory.containsKey(player.getUniqueId())) {
            // Armour is applied after the contents, so the saved armour array decides the armour
            // slots.
            player.getInventory().setArmorContents(ainventory.remove(player.getUniqueId()));
        }
        StaffModeOn.remove(player.getName());
        // stop is only called when hasID reports a recorded board task for this UUID.
        StaffBoard board = new StaffBoard(player.getUniqueId());
        if (board.hasID()) {
            board.stop();
        }

        BuilderBoard board4 = new BuilderBoard(player.getUniqueId());
        if (board4.hasID()) {
            board4.stop();
        }
        utils = new Utils(this);
        player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
        player.sendMessage(GreenPrefix + formate(Objects.requireNonNull(getConfig().getString("StaffMode-Leave-Message"))));
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
    }


    /**
     * Blocked for players in BuilderMode. Otherwise it saves and clears the inventory, stops the
     * regular and builder boards, gives the staff items and starts the staff board through Utils.
     */
    public void StaffOn(Player player){
        if (!BuilderMode.contains(player)) {
            for (Player people : Bukkit.getOnlinePlayers()) {
                if (people.hasPermission("StaffMode.Staff.notify")) {
                    people.sendMessage(StaffNotify + player.getName() +
                            formate(Objects.requireNonNull(getConfig().getString("StaffMode-Join-StaffNotify-Message"))));
                }
            }

            // put replaces any earlier save for this UUID, so a second StaffOn before StaffOff
            // would overwrite the saved items with the staff items.
            inventory.put(player.getUniqueId(), player.getInventory().getContents());
            ainventory.put(player.getUniqueId(), player.getInventory().getArmorContents());
            // Clearing after the save means the saved arrays hold the player's own items, not the
            // staff items placed below.
            player.getInventory().clear();
            this.StaffModeOn.add(player.getName());
            player.sendMessage(GreenPrefix + formate(Objects.requireNonNull(getConfig().getString("StaffMode-Join-Message"))));

            RegularBoardTaskID board = new RegularBoardTaskID(player.getUniqueId());
            if (board.hasID()) {
                board.stop();
            }
            BuilderBoard board4 = new BuilderBoard(player.getUniqueId());
            if (board4.hasID()) {
                board4.stop();
            }
            // Hotbar slots: Vanish in slot 0, FreezeStick in 3, StaffList in 4 and RTP in 8, the
            // last hotbar slot.
            player.getInventory().setItem(0, ItemManager.Vanish);
            player.getInventory().setItem(3, ItemManager.FreezeStick);
            player.getInventory().setItem(4, ItemManager.StaffList);
            player.getInventory().setItem(8, ItemManager.RTP);
            utils = new Utils(this);
            // The board is created before start begins the task that uses it for this player.
            utils.createBoard(player);
            utils.start(player);
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
        }else {
            player.sendMessage(RedPrefix + formate(Objects.requireNonNull(getConfig().getString("StaffMode-Join-BuilderMode-Message"))));
        }
    }



    /**
     * Blocked for names in StaffModeOn. Otherwise it saves the game mode, inventory and armour,
     * then switches to creative and gives a wooden axe. It stops the regular and staff boards and
     * starts the builder board through Utils.
     */
    public void BuilderModeOn(Player player){
        if (!this.StaffModeOn.contains(player.getName())) {

            for (Player people : Bukkit.getOnlinePlayers()) {
                if (people.hasPermission("StaffMode.Staff.notify")) {
                    people.sendMessage(StaffNotify + player.getName() +
                            formate(Objects.requireNonNull(getConfig().getString("BuilderMode-Join-StaffNotify-Message"))));
                }
            }

            // The game mode is saved before setGameMode below changes it, so BuilderModeOff can
            // restore the original.
            PlayerGamemode.put(player.getUniqueId(), player.getGameMode());
            inventory2.put(player.getUniqueId(), player.getInventory().getContents());
            a2inventory.put(player.getUniqueId(), player.getInventory().getArmorContents());
            player.getInventory().clear();
            player.setGameMode(GameMode.CREATIVE);
            this.BuilderMode.add(player);
            player.sendMessage(GreenPrefix + formate(Objects.requireNonNull(getConfig().getString("BuilderMode-Join-Message"))));

            RegularBoardTaskID board = new RegularBoardTaskID(player.getUniqueId());
            if (board.hasID()) {
                board.stop();
            }

            StaffBoard board2 = new StaffBoard(player.getUniqueId());
            if (board2.hasID()) {
                board2.stop();
            }

            // Slot 0 is the first hotbar slot, so the axe is in hand straight after the switch.
            player.getInventory().setItem(0, new ItemStack(Material.WOODEN_AXE));
            utils = new Utils(this);
            utils.BuilderScoreboard(player);
            utils.BuilderModeRunable(player);
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);

        }else {
            player.sendMessage(GreenPrefix + formate(Objects.requireNonNull(getConfig().getString("BuilderMode-Join-StaffMode-Message"))));

        }
    }

    /**
     * Notifies staff, clears the builder items, then restores the saved game mode, inventory and
     * armour where entries exist. It stops all three board types and clears the sidebar.
     */
    public void BuilderModeOff(Player player){
        for (Player people : Bukkit.getOnlinePlayers()) {
            if (people.hasPermission("StaffMode.Staff.notify")) {
                people.sendMessage(StaffNotify + player.getName() +
                        formate(Objects.requireNonNull(getConfig().getString("BuilderMode-Leave-StaffNotify-Message"))));
            }
        }

        // Clearing comes first; if no contents were saved for this UUID, the player is left with
        // an empty inventory.
        player.getInventory().clear();
        if (PlayerGamemode.containsKey(player.getUniqueId())) {
            // When no game mode was saved, the player stays in their current mode, which may still
            // be creative.
            player.setGameMode(PlayerGamemode.remove(player.getUniqueId()));
        }
        if (this.inventory2.containsKey(player.getUniqueId())) {
            player.getInventory().setContents(this.inventory2.remove(player.getUniqueId()));
        }
        if (this.a2inventory.containsKey(player.getUniqueId())) {
            player.getInventory().setArmorContents(this.a2inventory.remove(player.getUniqueId()));
        }
        BuilderMode.remove(player);
        StaffBoard board = new StaffBoard(player.getUniqueId());
        if (board.hasID()) {
            board.stop();
        }
        // Stops any regular board as well, so after leaving builder mode the player has no board
        // task and an empty sidebar.
        RegularBoardTaskID board2 = new RegularBoardTaskID(player.getUniqueId());
        if (board2.hasID()) {
            board2.stop();
        }
        BuilderBoard board4 = new BuilderBoard(player.getUniqueId());
        if (board4.hasID()) {
            board4.stop();
        }
        utils = new Utils(this);
        player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
        player.sendMessage(GreenPrefix + formate(Objects.requireNonNull(getConfig().getString("BuilderMode-Leave-Message"))));
        player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
    }

    /**
     * Turns & colour codes into Minecraft colour codes, so "&aReady" is shown as green "Ready".
     */
    private String formate(String msg){
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
