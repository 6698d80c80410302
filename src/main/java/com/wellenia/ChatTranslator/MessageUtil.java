/*
 * Supplies fixed, pre-colored chat strings through an eagerly created shared instance. The
 * constants are built once with chat color codes. typeError is the only method that combines two
 * of them, joining the prefix and the error marker.
 */
package com.wellenia.ChatTranslator;

import org.bukkit.ChatColor;

public class MessageUtil
{
    
    public static MessageUtil instance = new MessageUtil();
    
    public static MessageUtil getInstance()
    {
        return instance;
    }
    
    private static final String Error = ChatColor.GRAY + "ERROR " + ChatColor.DARK_RED;
    private static final String Nopermission = ChatColor.RED + "You don't have permission.";
    
    private static final String Prefix = ChatColor.DARK_GRAY + "[" + ChatColor.GRAY + "ChatTranslator" + ChatColor.DARK_GRAY + "] ";
    private static final String Usage = ChatColor.RED + "Usage: ";
    
    public String typeError()
    {
        // The error marker ends in dark red, so text appended by a caller takes that color.
        return Prefix + Error;
    }
    
    public String typeNopermission()
    {
        return Nopermission;
    }
    
    public String typePrefix()
    {
        return Prefix;
    }
    
    public String typeUsage()
    {
        return Usage;
    }
    
}
