/*
 * Payment route fixed per manager; `CHOOSE` asks the user each time.
 */
package com.galbeto.multisite.payment.manager;

public enum PaymentMethod {

    IN_APP,

    WEB,

    CHOOSE

}
