/*
 * A read-only view that Membership.getTranslate returns in place of its PaymentTranslate field.
 */
package tn.multisite.api.data;

/**
 * The localized period texts of a payment package.
 */
public interface IPaymentTranslate {

    String getAccrualPeriod();

    String getPriceDisplayPeriod();
}
