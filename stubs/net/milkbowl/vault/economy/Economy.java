// Host stand-in: Vault's economy service; the stand-in server registers one whose balances the console sets.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {

    double getBalance(OfflinePlayer player);
}
