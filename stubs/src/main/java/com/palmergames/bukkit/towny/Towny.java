// Stand-in (stubs/) for Towny: only what Hitmarkers calls.
package com.palmergames.bukkit.towny;

import org.bukkit.plugin.java.JavaPlugin;

public class Towny extends JavaPlugin {
}
