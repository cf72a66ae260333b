package com.galbeto.multisite.payment.factory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for InAppFragmentFactory: newArray and createFromParcel delegate to
 * createArray and createInstance, which allocate a typed array or call the factory's Parcel
 * constructor.
 */
final class InAppFragmentFactoryCreator implements Parcelable.Creator {
    public InAppFragmentFactory[] newArray(int size) {
        return createArray(size);
    }

    public InAppFragmentFactory createFromParcel(Parcel source) {
        return createInstance(source);
    }

    public InAppFragmentFactory[] createArray(int size) {
        return new InAppFragmentFactory[size];
    }

    public InAppFragmentFactory createInstance(Parcel source) {
        return new InAppFragmentFactory(source);
    }
}
