/*
 * Translates each chat message to English and shows the result to players who have opted in. On
 * enable it saves the default config, publishes the static instance, registers itself as the chat
 * listener, starts metrics and sets the translator credentials from the config. The chat handler
 * translates on the async chat thread. It sends an extra tagged line to every recipient whose name
 * is in the opt-in list. The /translate command toggles that list, and /chattranslator reports the
 * plugin version.
 */
package com.wellenia.ChatTranslator;

import com.memetix.mst.language.Language;
import com.memetix.mst.translate.Translate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

public class Main extends JavaPlugin implements Listener
{
    
    public static Main instance;
    
    public static Main getInstance()
    {
        return instance;
    }
    
    @Override
    public void onEnable()
    {
        
        saveDefaultConfig();
        
        // getInstance returns null before enable and again after onDisable clears this field.
        instance = this;
        
        System.out.println("ChatTranslator v" + getDescription().getVersion( ) + " by DevOne & DevTwo now enabled!");
        
        getServer().getPluginManager().registerEvents(this, this);
        
        try
        {
            Metrics metrics = new Metrics(this);
            metrics.start();
        }
        catch ( IOException e )
        {
            // Metrics could not be started; ignored
        }
        
        // Credentials come from the config keys clientID and clientSecret and must be set before
        // any chat message reaches getMessage.
        Translate.setClientId(getConfig().getString("clientID"));
        Translate.setClientSecret(getConfig().getString("clientSecret"));
        
    }
    
    @Override
    public void onDisable()
    {
        
        instance = null;
        
        System.out.println("ChatTranslator v" + getDescription().getVersion( ) + " by DevOne & DevTwo now disabled!");
        
    }
    
    /**
     * Player names that opted in; synchronized because onChat runs on async chat threads while
     * onCommand mutates the list on the main thread.
     */
    List<String> active = Collections.synchronizedList(new ArrayList<>());
    
    @EventHandler
    public void onChat(AsyncPlayerChatEvent event)
    {
        // Every message is translated, even when no recipient has opted in, and the call blocks
        // this async thread until the service replies.
        String translate = getMessage(event.getMessage());
        
        // Null means the translation failed; an identical result means the text was already
        // English, so no extra line is sent.
        if (translate == null || event.getMessage().equals(translate))
            return;
        
        for (Player t : event.getRecipients())
        {
            if (active.contains(t.getName()))
            {
                // For sender Bob and translation "hello", opted-in recipients see "[T] Bob>
                // hello", with the & codes turned into chat colors.
                t.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9[&8T&9] &e" + event.getPlayer().getName() + "&7>" + " &9" + translate));
            }
        }
    }
    
    public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args)
    {
        
        String cmd = command.getName();
        
        if ( cmd.equalsIgnoreCase("translate"))
        {
            if (!sender.hasPermission("chattranslator.use"))
            {
                sender.sendMessage(MessageUtil.getInstance().typeNopermission());
                return true;
            }
            else
            {
                // Toggles membership, so names are added only when absent and the list never holds
                // duplicates.
                if (active.contains(sender.getName()))
                {
                    active.remove(sender.getName());
                    sender.sendMessage(MessageUtil.getInstance().typePrefix() + ChatColor.RED + "Disabled Translator.");
                    return true;
                }
                else
                {
                    active.add(sender.getName());
                    sender.sendMessage(MessageUtil.getInstance().typePrefix() + ChatColor.GREEN + "Enabled Translator.");
                    return true;
                }
            }
        }
        else if (cmd.equalsIgnoreCase("chattranslator"))
        {
            
            sender.sendMessage(MessageUtil.getInstance().typePrefix() + ChatColor.GREEN + "v" + getDescription().getVersion() + ChatColor.BLUE + " by DevOne & DevTwo.");
            
            return true;
        }
        
        // Any other command routed here is still reported as handled.
        return true;
    }
    
    public String getMessage(String input)
    {
        try
        {
            // Any exception is printed and turned into a null return, which onChat treats as
            // nothing to send.
            return Translate.execute(input, Language.AUTO_DETECT, Language.ENGLISH);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return null;
    }
    
}
