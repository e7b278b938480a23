package io.calvanix.statssb.stat;

public enum StatType {
    KILL("kills"),
    DEATH("deaths"),
    KILL_STREAK("killstreak");

    private final String name;

    StatType(String name) {
        this.name = name;
    }

    /**
     * The placeholder, the database column and what commands print.
     */
    public String getName() {
        return name;
    }

    /**
     * Gives KILL for kill or kills and DEATH for death or deaths, in any case, else null. The
     * commands take those two only.
     */
    public static StatType fromString(String s) {
        for (StatType type : new StatType[]{KILL, DEATH}) {
            if (type.name().equalsIgnoreCase(s) || type.name.equalsIgnoreCase(s)) {
                return type;
            }
        }
        return null;
    }
}
