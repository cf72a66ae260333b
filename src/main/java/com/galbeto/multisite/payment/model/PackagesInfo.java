package com.galbeto.multisite.payment.model;

import tn.multisite.api.data.Packages;

/**
 * Wraps a Packages object in a public, reassignable field.
 */
public class PackagesInfo {
    public Packages packages;

    public PackagesInfo(Packages packages) {
        this.packages = packages;
    }
}
