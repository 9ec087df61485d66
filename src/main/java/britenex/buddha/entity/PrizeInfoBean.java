/*
 * Holds four prize values, an id, a type id, an order number and a picture address, each set
 * through a setter that returns this for chaining. Unset ints read as 0 and the picture address as
 * null; nothing is validated.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PrizeInfoBean implements Serializable{
    private int Id;
    private int TypeId;
    private int Orders;
    private String PicUrl;

    public int getId() {
        return Id;
    }

    public PrizeInfoBean setId(int id) {
        Id = id;
        return this;
    }

    public int getTypeId() {
        return TypeId;
    }

    public PrizeInfoBean setTypeId(int typeId) {
        TypeId = typeId;
        return this;
    }

    public int getOrders() {
        return Orders;
    }

    public PrizeInfoBean setOrders(int orders) {
        Orders = orders;
        return this;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public PrizeInfoBean setPicUrl(String picUrl) {
        PicUrl = picUrl;
        return this;
    }
}
