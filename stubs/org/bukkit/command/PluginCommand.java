// Stand-in for the Bukkit API: a command from plugin.yml, handed to its executor and tab completer.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.tabCompleter = completer;
    }

    /**
     * Only calls the executor, unlike Bukkit, which first checks that the plug-in is enabled and
     * the permission.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor.onCommand(sender, this, commandLabel, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return tabCompleter.onTabComplete(sender, this, alias, args);
    }
}
