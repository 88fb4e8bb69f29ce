/*
 * Lists the application ids of the apps that share this code, as plain string constants. Nothing
 * here decides anything: the choice of keys and ad units happens where the running package is
 * compared with these values.
 */
package unnamed;

/**
 * Package names of the sibling apps that share this code. AdUnitRegistry and BaseApplication pick
 * keys and ad units by comparing the running package with these.
 */
public final class PackageNames {
    /**
     * Each value must equal the full application id of its app, character for character. A changed
     * or mistyped value makes that app match no entry.
     */
    public static final String PACKAGE_A = "com.example.packagea";
    public static final String PACKAGE_B = "com.example.packageb";
    public static final String PACKAGE_C = "com.example.packagec";
    public static final String PACKAGE_D = "com.example.packaged";
    public static final String PACKAGE_E = "com.example.packagee";
    public static final String PACKAGE_F = "com.example.packagef";
    public static final String PACKAGE_G = "com.example.packageg";
    public static final String PACKAGE_H = "com.example.packageh";
    public static final String PACKAGE_I = "com.example.packagei";
    public static final String PACKAGE_J = "com.example.packagej";
    public static final String PACKAGE_K = "com.example.packagek";
    public static final String PACKAGE_L = "com.example.packagel";
    public static final String PACKAGE_M = "com.example.packagem";
    public static final String PACKAGE_N = "com.example.packagen";
    /**
     * The letter run has no PACKAGE_O, and the ordinal run below has no TWENTY_FIRST_APP. The
     * constants do not depend on one another, so adding or removing one leaves the others
     * unchanged.
     */
    public static final String PACKAGE_P = "com.example.packagep";
    public static final String PACKAGE_Q = "com.example.packageq";
    public static final String PACKAGE_R = "com.example.packager";
    public static final String PACKAGE_S = "com.example.packages";
    public static final String PACKAGE_T = "com.example.packaget";
    public static final String PACKAGE_U = "com.example.packageu";
    public static final String PACKAGE_V = "com.example.packagev";
    /**
     * The *_APP constants take part in matching exactly like the PACKAGE_* ones; only the naming
     * differs.
     */
    public static final String FIRST_APP = "com.example.firstapp";
    public static final String SECOND_APP = "com.example.secondapp";
    public static final String THIRD_APP = "com.example.thirdapp";
    public static final String FOURTH_APP = "com.example.fourthapp";
    public static final String FIFTH_APP = "com.example.fifthapp";
    public static final String SIXTH_APP = "com.example.sixthapp";
    public static final String SEVENTH_APP = "com.example.seventhapp";
    public static final String EIGHTH_APP = "com.example.eighthapp";
    public static final String NINTH_APP = "com.example.ninthapp";
    public static final String TENTH_APP = "com.example.tenthapp";
    public static final String ELEVENTH_APP = "com.example.eleventhapp";
    public static final String TWELFTH_APP = "com.example.twelfthapp";
    public static final String THIRTEENTH_APP = "com.example.thirteenthapp";
    public static final String FOURTEENTH_APP = "com.example.fourteenthapp";
    public static final String FIFTEENTH_APP = "com.example.fifteenthapp";
    public static final String SIXTEENTH_APP = "com.example.sixteenthapp";
    public static final String SEVENTEENTH_APP = "com.example.seventeenthapp";
    public static final String EIGHTEENTH_APP = "com.example.eighteenthapp";
    public static final String NINETEENTH_APP = "com.example.nineteenthapp";
    public static final String TWENTIETH_APP = "com.example.twentiethapp";
    public static final String TWENTY_SECOND_APP = "com.example.twentysecondapp";
}
