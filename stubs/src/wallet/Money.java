// Stand-in for the acquiring (card payment + Google Pay) SDK: an amount in minor units (kopecks).
package wallet;

public final class Money {
    /** Factory instance: Money.INSTANCE.of(amount). */
    public static final Money INSTANCE = new Money(0);

    private final long coins;

    private Money(long coins) {
        this.coins = coins;
    }

    public Money of(long coins) {
        return new Money(coins);
    }

    @Override
    public String toString() {
        return String.valueOf(coins);
    }
}
