/*
 * Base for stored entities; the id stays 0 until setId assigns it.
 */
package org.talvalio.solit.model;

/**
 * The database id that a stored entity carries.
 */
public class Identify {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
