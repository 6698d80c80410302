// Stand-in for Bukkit's JavaPlugin; main stands in for the server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
    private static final FileConfiguration description = new FileConfiguration(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
    private static final File config = new File("plugins/" + description.getString("name"), "config.yml");
    private static final List<Listener> listeners = new ArrayList<>();
    private static List<String> operators;

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public PluginDescriptionFile getDescription()
    {
        return new PluginDescriptionFile(description.getString("version"));
    }

    public Server getServer()
    {
        // All plugins share one static listener list, and the plugin argument is ignored.
        return () -> (listener, plugin) -> listeners.add(listener);
    }

    public void saveDefaultConfig()
    {
        try
        {
            config.getParentFile().mkdirs();
            if (!config.exists())
                Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig()
    {
        try
        {
            // Rereads the file on each call, unlike Bukkit, which loads the config once and reuses
            // it.
            return new FileConfiguration(new FileInputStream(config));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    private static Player join(String name)
    {
        return new Player()
        {
            public String getName()
            {
                return name;
            }

            public void sendMessage(String message)
            {
                System.out.println(name + " " + message);
            }

            public boolean hasPermission(String permission)
            {
                // Ignores which permission is asked: only names given to main pass, unlike Bukkit.
                return operators.contains(name);
            }
        };
    }

    public static void main(String[] args) throws Exception
    {
        operators = Arrays.asList(args);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
        plugin.onEnable();
        Map<String, Player> players = new LinkedHashMap<>();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine())
        {
            String line = input.nextLine();
            String name = line.substring(0, line.indexOf(": "));
            String text = line.substring(name.length() + 2);
            Player player = players.computeIfAbsent(name, JavaPlugin::join);
            if (text.startsWith("/"))
            {
                String[] words = text.substring(1).split(" ");
                plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
            }
            else
            {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text, new LinkedHashSet<>(players.values()));
                // Unlike Bukkit, every @EventHandler method gets the chat event, whatever its
                // parameter type.
                for (Listener listener : listeners)
                    for (Method method : listener.getClass().getMethods())
                        if (method.isAnnotationPresent(EventHandler.class))
                            method.invoke(listener, event);
                for (Player recipient : event.getRecipients())
                    recipient.sendMessage("<" + name + "> " + text);
            }
        }
        plugin.onDisable();
    }
}
