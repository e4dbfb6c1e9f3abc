/*
 * Checked error that BillingHelper.consume throws when consuming fails.
 */
package tw.com.pelvonor.medicalcalculator.billing;

public class BillingException extends Exception {
    BillingException(String message) {
        super(message);
    }
}
