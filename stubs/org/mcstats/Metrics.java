// Stand-in for MCStats' Metrics, whose server is gone: it sends nothing.
package org.mcstats;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics
{
    public Metrics(Plugin plugin) throws IOException
    {
    }

    public boolean start()
    {
        return false;
    }
}
