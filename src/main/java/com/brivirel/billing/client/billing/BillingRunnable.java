/*
 * A Runnable that, when run, passes its stored BillingManager to the static
 * BillingManager.dispatchInitialized.
 */
package com.brivirel.billing.client.billing;

public final class BillingRunnable implements Runnable {

    public final BillingManager manager;

    public BillingRunnable(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        BillingManager.dispatchInitialized(manager);
    }
}
