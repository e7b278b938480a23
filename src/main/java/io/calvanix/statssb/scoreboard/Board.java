/*
 * Manages one player's private sidebar scoreboard. Two flags gate it: allowed, which is set from
 * outside, and toggled, the player's choice, which defaults to the config value. start creates and
 * attaches the scoreboard once, and update rewrites its lines from the configured layout. remove
 * puts the player back on the main scoreboard and drops the board, so the next start builds a new
 * one.
 */
package io.calvanix.statssb.scoreboard;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.utils.Utilities;
import io.calvanix.statssb.utils.files.ConfigFile;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Board {

    private final PlayerData playerData;
    private boolean allowed;
    private boolean toggled;
    private Scoreboard scoreboard;

    public Board(PlayerData playerData) {
        this.playerData = playerData;
        this.toggled = StatsSB.getInstance().getFileUtil().getConfigFile().isScoreboardToggledByDefault();
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    /**
     * Shows the sidebar when allowed, toggled on and the player is online. When already shown, it only
     * refreshes.
     */
    public void start() {
        Player player = Bukkit.getPlayer(playerData.getUuid());
        if (!allowed || !toggled || player == null) {
            return;
        }
        if (scoreboard == null) {
            scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
            // The objective name is fixed; update finds the objective again by its sidebar slot.
            scoreboard.registerNewObjective("statssb", "dummy").setDisplaySlot(DisplaySlot.SIDEBAR);
            player.setScoreboard(scoreboard);
        }
        update();
    }

    public void update() {
        if (scoreboard == null) {
            return;
        }
        ConfigFile config = StatsSB.getInstance().getFileUtil().getConfigFile();
        Objective objective = scoreboard.getObjective(DisplaySlot.SIDEBAR);
        objective.setDisplayName(config.getScoreboardTitle());
        // All old entries are reset first, because lines are keyed by their text and a changed
        // value would otherwise leave the old line behind.
        scoreboard.getEntries().forEach(scoreboard::resetScores);
        List<String> layout = config.getScoreboardLayout();
        for (int i = 0; i < layout.size(); i++) {
            // Scores count down so that the first layout line sits at the top, e.g. a five-line
            // layout gets scores 5, 4, 3, 2 and 1. Lines whose text is identical after
            // placeholders are filled collapse into one entry.
            objective.getScore(Utilities.replacePlaceholders(layout.get(i), playerData)).setScore(layout.size() - i);
        }
    }

    public void remove() {
        Player player = Bukkit.getPlayer(playerData.getUuid());
        if (player != null && scoreboard != null) {
            // The player is switched back only when online and only when a board exists; the field
            // is cleared in every case.
            player.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
        }
        scoreboard = null;
    }
}
