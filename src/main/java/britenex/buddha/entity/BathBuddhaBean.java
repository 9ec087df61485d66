/*
 * Serializable pair of an int Id and a MeritToContents string, each with a plain getter and setter
 * and Java defaults until set.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class BathBuddhaBean implements Serializable {
    private int Id;
    private String MeritToContents;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getMeritToContents() {
        return MeritToContents;
    }

    public void setMeritToContents(String meritToContents) {
        MeritToContents = meritToContents;
    }
}
