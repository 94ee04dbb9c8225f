/*
 * Mutable holder for one half inning, filled through setters; all counts but running start at
 * zero.
 */
package model;

/**
 * One half inning's counts. A running of -1 marks an inning with no score yet.
 */
public class InningStats {
    public int inning;
    /**
     * The scoreboard shows -1 as an empty cell but 0 as "0".
     */
    public int running = -1;
    public int hits;
    public int errors;
    public int balls;

    public void setInning(int inning) {
        this.inning = inning;
    }

    public void setRunning(int running) {
        this.running = running;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setErrors(int errors) {
        this.errors = errors;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }
}
