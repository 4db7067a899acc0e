// Stand-in for the Bukkit API (1.8), not part of TowerZ: what owns an inventory (TowerZ's menus
// have none).
package org.bukkit.inventory;

public interface InventoryHolder
{
}
