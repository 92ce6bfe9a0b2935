/*
 * Renewal outcome callbacks; success hands over the new jwt string, and failure passes nothing.
 */
package com.velnetix.makeme.android.model.listeners;

public interface RenewAuthenticationListener {
    void authenticationRenewed(String jwt);
    void authenticationNotRenewed();
}
