package unnamed;

/**
 * Format checks of the identity numbers the profile and KYC screens take.
 */
public class FieldValidators {
    public static boolean isValidPan(String pan) {
        // The whole string must match: for example, ABCDE1234F passes, while lowercase letters or
        // spaces fail.
        return pan.matches("[A-Z]{5}[0-9]{4}[A-Z]");
    }

    public static boolean isValidAadhaar(String aadhaar) {
        // Exactly twelve digits with no separators.
        return aadhaar.matches("[0-9]{12}");
    }
}
