// Stand-in for the usage-statistics client: that service cannot be reached from here, so it sends nothing.
package io.calvanix.statssb.metrics;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    public Metrics(JavaPlugin plugin) {
    }
}
