/*
 * Holds one int Money value, stored and returned unchanged without range checks.
 */
package britenex.buddha.entity;

public class MoneyBean {
    private int Money;

    public int getMoney() {
        return Money;
    }

    public void setMoney(int money) {
        Money = money;
    }
}
