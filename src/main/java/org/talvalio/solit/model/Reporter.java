/*
 * Plain holder for a reporter read from the database, inheriting its id from Identify; every field
 * starts null and the setters take any value, null included, without checks.
 */
package org.talvalio.solit.model;

/**
 * The person giving a talk. Company name and position may be null.
 */
public class Reporter extends Identify {
    private String name;
    private String companyName;
    private String position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
