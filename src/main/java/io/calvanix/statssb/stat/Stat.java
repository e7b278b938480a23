/*
 * Holds one stat's value, an Integer that starts at 0, and a rank that starts at 0.
 */
package io.calvanix.statssb.stat;

public class Stat {

    private Integer value = 0;
    private int rank;

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
