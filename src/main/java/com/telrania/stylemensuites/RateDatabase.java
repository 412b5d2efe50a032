package com.telrania.stylemensuites;

/**
 * One row of the rateme table: an id and a name.
 */
public class RateDatabase {
    int id;
    String name;

    public RateDatabase() {
    }

    public RateDatabase(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
