/*
 * Read-only holder of three ints: a BuddhaId, its own Id and an Order.
 */
package britenex.buddha.entity;

public class BuddhaItemBean {
    private int BuddhaId;
    private int Id;
    private int Order;

    public int getBuddhaId() {
        return BuddhaId;
    }

    public int getId() {
        return Id;
    }

    public int getOrder() {
        return Order;
    }
}
