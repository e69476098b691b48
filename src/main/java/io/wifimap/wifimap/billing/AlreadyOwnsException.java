/*
 * BillingException subtype with a null message, creatable only inside the package.
 */
package io.wifimap.wifimap.billing;

public class AlreadyOwnsException extends BillingException {
    protected AlreadyOwnsException() { super((String) null);}
}
