/*
 * Lets a component receive an AddressText widget through one setter call.
 */
package com.quavovan.ui;

public interface AddressAware {
    public void setAddressWidget(AddressText addressWidget);
}
