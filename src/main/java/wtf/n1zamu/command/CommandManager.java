/*
 * Routes the plugin command to one of three subcommands by the exact text of its first argument,
 * and builds tab completions. onCommand needs at least two arguments. Tab completion reads chest
 * numbers from the plugin's chest manager for "remove", and enum constant names for "set".
 */
package wtf.n1zamu.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import wtf.n1zamu.NPvpChest;
import wtf.n1zamu.command.impl.HandleSubCommand;
import wtf.n1zamu.command.impl.RemoveSubCommand;
import wtf.n1zamu.command.impl.SetSubCommand;
import wtf.n1zamu.constant.ChestType;

public class CommandManager implements CommandExecutor, TabCompleter {
    private final List<SubCommand> subCommands = new ArrayList<>();

    public CommandManager() {

        subCommands.addAll(
                Arrays.asList(new RemoveSubCommand(), new HandleSubCommand(), new SetSubCommand())
        );
    }


    @Override
    public boolean onCommand(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Fewer than two arguments returns false without running anything. For example, "set"
        // alone shows the usage line.
        if (args.length < 2) return false;

        final String stringSubCommand = args[0];

        subCommands.forEach(subCommand -> {

            // The match here is case-sensitive, while tab completion below compares with
            // equalsIgnoreCase. So "Set" gets completions but runs nothing here.
            if (!subCommand.getName().equals(stringSubCommand)) return;

            subCommand.execute(commandSender, args);
        });

        // False, for no matching subcommand, makes the server show the usage line.
        return subCommands.stream().anyMatch(subCommand -> subCommand.getName().equals(stringSubCommand));
    }

    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender commandSender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {

        final NPvpChest plugin = NPvpChest.getPlugin(NPvpChest.class);

        // After "remove", this offers the keys of the special chest map as strings; for example,
        // keys 1 and 3 give "1" and "3". It needs the chest manager to exist, which is only true
        // after the delayed start task.
        if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
            final List<String> numbers = new ArrayList<>();

            plugin.getChestManager().getSpecialChestMap().keySet().forEach(key -> numbers.add(key + ""));

            return numbers;
        }

        if (args.length == 2 && args[0].equalsIgnoreCase("set")) {
            final List<String> values = new ArrayList<>();

            // Constant names are offered as declared, in upper case, which is the exact form
            // ChestType.valueOf accepts in the subcommands.
            Arrays.asList(ChestType.values()).forEach(type -> values.add(type.name()));

            return values;
        }

        // Every other case falls back to the three subcommand names. That includes the second
        // argument after "handle" and any argument past the second.
        final List<String> completes = new ArrayList<>();

        subCommands.forEach(subCommand -> completes.add(subCommand.getName()));

        return completes;
    }
}
