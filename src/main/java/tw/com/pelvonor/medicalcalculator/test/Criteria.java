package tw.com.pelvonor.medicalcalculator.test;

/**
 * A criteria made of a key and a value.
 * It matches any string contained in either of them.
 */
class Criteria {
    private String key;
    private String value;

    Criteria(String key, String value) {
        this.key = key;
        this.value = value;
    }

    String getKey() {
        return key;
    }

    String getValue() {
        return value;
    }

    boolean matches(String key) {
        return this.key.contains(key) || this.value.contains(key);
    }
}
