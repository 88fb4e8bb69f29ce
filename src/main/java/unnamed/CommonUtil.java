package unnamed;

import java.util.Locale;

public class CommonUtil {

    /** Whether the device language is Chinese (any region). */
    public static boolean isChineseLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
