package deals;

import com.app.schedulicity.model.scheduling.DealModel;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Works out the price of a service, class or provider row once a deal is applied.
 */
public final class DealCalculator {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private DealCalculator() {
    }

    /**
     * A deal with a positive percent takes that share off the price; otherwise its amount is
     * taken off. With floorAtZero the result never goes below zero; without it a deal worth more
     * than the price gives a negative result, which the callers treat as "no discount shown".
     * A null deal or price leaves the price as it is.
     */
    public static BigDecimal applyDeal(BigDecimal price, DealModel deal, boolean floorAtZero) {
        if (price == null || deal == null) {
            return price;
        }
        BigDecimal discount;
        BigDecimal percent = deal.getDiscountPercent();
        if (percent != null && percent.signum() > 0) {
            discount = price.multiply(percent).divide(HUNDRED, 2, RoundingMode.HALF_UP);
        } else {
            discount = deal.getDiscountAmount() != null ? deal.getDiscountAmount() : BigDecimal.ZERO;
        }
        BigDecimal result = price.subtract(discount);
        if (floorAtZero && result.signum() < 0) {
            return BigDecimal.ZERO;
        }
        return result;
    }
}
