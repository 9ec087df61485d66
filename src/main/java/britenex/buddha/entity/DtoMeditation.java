/*
 * Read-only description of one meditation: Id, Title, Name, TypeId, Status, CityId, StartTime,
 * BgUrl, Guests and MaxOnlineUsers. None of the fields can be set from this class, so they come
 * from outside it or keep their defaults.
 */
package britenex.buddha.entity;

public class DtoMeditation {
    private String BgUrl;
    private int CityId;
    private String Guests;
    private int Id;
    /**
     * This is a String, not an int, so it has to be parsed before any numeric comparison.
     */
    private String MaxOnlineUsers;
    private String Name;
    private String StartTime;
    private int Status;
    private String Title;
    private int TypeId;

    public String getBgUrl() {
        return BgUrl;
    }

    public int getCityId() {
        return CityId;
    }

    public String getGuests() {
        return Guests;
    }

    public int getId() {
        return Id;
    }

    public String getMaxOnlineUsers() {
        return MaxOnlineUsers;
    }

    public String getName() {
        return Name;
    }

    public String getStartTime() {
        return StartTime;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public int getTypeId() {
        return TypeId;
    }
}
