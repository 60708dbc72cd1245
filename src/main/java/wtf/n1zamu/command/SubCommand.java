/*
 * Subcommand contract: getName is matched against the first argument, and execute receives the
 * whole argument array.
 */
package wtf.n1zamu.command;

import org.bukkit.command.CommandSender;

public interface SubCommand {


    void execute(CommandSender sender, String[] args);

    String getName();
}
