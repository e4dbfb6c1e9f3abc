package tw.com.pelvonor.medicalcalculator.billing;

/**
 * One item the user owns.
 */
public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
