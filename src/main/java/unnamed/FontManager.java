package unnamed;

import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * The fonts of the text editor, from the font families every Android system has. The last three
 * are locked until unlocked by a rewarded ad.
 */
public class FontManager {
    private static final FontManager instance = new FontManager();

    private static final String[][] FONTS = {
            {"serif", "Serif"}, {"monospace", "Mono"}, {"sans-serif-condensed", "Condensed"},
            {"sans-serif-light", "Light"}, {"cursive", "Cursive"}, {"casual", "Casual"},
            {"serif-monospace", "Typewriter"}
    };
    private static final int FIRST_LOCKED = 4;

    private ArrayList<FilterItem> fontList;

    public static FontManager getInstance() {
        return instance;
    }

    /** All fonts (FontInfo), the system font excluded. */
    public synchronized ArrayList<FilterItem> getFontList() {
        if (fontList == null) {
            fontList = new ArrayList<>();
            for (int i = 0; i < FONTS.length; i++) {
                FontInfo font = new FontInfo();
                font.fontName = FONTS[i][0];
                font.name = FONTS[i][0];
                font.displayName = FONTS[i][1];
                font.lockType = i >= FIRST_LOCKED ? LockType.LOCK_WATCHADVIDEO : LockType.USE;
                fontList.add(font);
            }
        }
        return fontList;
    }

    public Typeface getTypeface(FontInfo font) {
        if (font == null || font.fontName == null || "default".equals(font.fontName)) {
            return Typeface.DEFAULT;
        }
        return Typeface.create(font.fontName, Typeface.NORMAL);
    }
}
