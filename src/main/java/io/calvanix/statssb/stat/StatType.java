package io.calvanix.statssb.stat;

public enum StatType {
    KILL("kills"),
    DEATH("deaths"),
    KILL_STREAK("killstreak");

    private final String name;

    StatType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * KILL for kill or kills, DEATH for death or deaths, in any case, else null.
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
