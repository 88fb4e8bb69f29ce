/*
 * Robolectric tests of the filter catalogue. They cover the lists FilterListFactory returns by
 * type, FilterRepository.Companion's builders for filter lists and store packs, and the lock rules
 * that follow PurchaseManager's premium flag. FilterStore.INSTANCE caches some lists for the whole
 * process, so emptyStore runs before and after each test: it clears those caches and resets
 * premium to false. The d helper prints an item's class, id, name and asset path; heads joins
 * header captions; assertLocks recomputes each item's expected lock from per-group free counts.
 */
package unnamed;

import static org.junit.Assert.*;

import com.camera.hipstamatic.pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FilterRepositoryTest {
    private static final FilterRepository.Companion REPO = FilterRepository.Companion;
    private static final FilterRepository.FilterStore STORE = FilterRepository.FilterStore.INSTANCE;

    /** The cached lists are process-wide: each test starts from an empty store. */
    @Before
    @After
    public void emptyStore() {
        // Premium is reset first, so lists rebuilt afterwards use the unpaid lock rules.
        PurchaseManager.Companion.setPremium(false);
        // Only these six cached lists are cleared; the store's header list is not.
        for (List<?> list : List.of(STORE.getDustFilters(), STORE.getThreeDFilters(), STORE.getGradientFilters(),
                STORE.getColorBlendFilters(), STORE.getMaskFilters(), STORE.getVignetteFilters())) {
            list.clear();
        }
    }

    private static String d(FilterInfo f) {
        // Null fields print as "null", and an empty asset path leaves a trailing space, as in
        // "LookupFilter null ORI ".
        return f.getClass().getSimpleName() + " " + f.filterId + " " + f.name + " " + f.assetPath;
    }

    private static String heads(List<? extends FilterInfo> list) {
        StringBuilder s = new StringBuilder();
        for (FilterInfo f : list) {
            // A header carries its caption in curString; other items are skipped.
            if (f instanceof FilterHeader) s.append(f.curString).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void factoryHandsOutEachCatalogueListByTypeAndNullForATypeWithoutOne() {
        List<FilterInfo> lookup = FilterListFactory.getFilterList(FilterType.FILTER_LOOKUP);
        // 110 = 1 original entry + 9 headers + 100 pack items (15+13+10+9+13+10+10+10+10). Index 1
        // is the FILM header, so index 4 is the third FILM item and index 109 is PALETTE 10.
        assertEquals(110, lookup.size());
        assertEquals("FILM FUJI MOOD KODAK NORMAL CUBE RETRO DUOTONE PALETTE", heads(lookup));
        assertEquals("LookupFilter null ORI ", d(lookup.get(0)));
        assertEquals("LookupFilter lookup_PRO_3 FILM 3 lookup/lookup_pro3.jpg", d(lookup.get(4)));
        assertEquals(R.drawable.icon_origin_pro, lookup.get(4).iconRes);
        assertEquals("LookupFilter lookupfilter_palette_10 PALETTE 10 lookup/lookup_palette10.jpg", d(lookup.get(109)));
        assertEquals(R.drawable.icon_origin_palette, lookup.get(109).iconRes);

        List<FilterInfo> leaks = FilterListFactory.getFilterList(FilterType.LightLeak);
        // 49 = 1 original + 4 headers + 44 items (11+10+13+10); index 2 is the first Normal item,
        // and index 48 is the last Side item.
        assertEquals(49, leaks.size());
        assertEquals("Normal New Model Side", heads(leaks));
        assertEquals("LightLeakFilter lightleaknormalfilter_1 Normal 1 lightleak/lightleak_normal1.webp", d(leaks.get(2)));
        assertEquals("LightLeakFilter lightleaksidefilter_10 Side 10 lightleak/lightleak_side10.webp", d(leaks.get(48)));

        List<FilterInfo> dust = FilterListFactory.getFilterList(FilterType.Grain);
        // 22 = the original entry at index 0 plus 21 dust items, so D 21 sits at index 21.
        assertEquals(22, dust.size());
        assertEquals("DustFilterInfo null ORI ", d(dust.get(0)));
        assertEquals(R.drawable.lorigin, dust.get(0).iconRes);
        assertEquals("DustFilterInfo dustfilter_21 D 21 dust/dust_21.webp", d(dust.get(21)));

        List<FilterInfo> gradients = FilterListFactory.getFilterList(FilterType.Gradient);
        assertEquals(24, gradients.size());
        assertEquals("GradientFilter GRADIENT filter 0 G 0 gradient/gradient0.png", d(gradients.get(1)));

        List<FilterInfo> threeD = FilterListFactory.getFilterList(FilterType.ThreeD_Effect);
        assertEquals(12, threeD.size());
        // 3D items have no asset path, and the last one's index field equals its position, 11.
        assertEquals("ThreeDFilter 3D filter 11 3D 11 null", d(threeD.get(11)));
        assertEquals(11, ((ThreeDFilter) threeD.get(11)).index);

        List<FilterInfo> masks = FilterListFactory.getFilterList(FilterType.MASKILTER);
        assertEquals(24, masks.size());
        assertEquals("Dark Light", heads(masks));
        assertEquals("MaskFilter Dk 1 filterId Dk 1 lomo/mask_dark1.webp", d(masks.get(2)));
        assertEquals("MaskFilter Lt 10 filterId Lt 10 lomo/mask_light10.webp", d(masks.get(23)));

        List<FilterInfo> colors = FilterListFactory.getFilterList(FilterType.ColorBlend);
        assertEquals(61, colors.size());
        // Nine headers appear in the colour list, and the first entry is the white one.
        assertEquals(9, heads(colors).split(" ").length);
        assertTrue(((ColorBlendFilter) colors.get(0)).isWhite);
        assertEquals("ColorBlendFilter color filter 51 Color 51 null", d(colors.get(60)));
        ColorBlendFilter black = (ColorBlendFilter) colors.get(2);
        // Index 2, Color 1, has a blend red of 0.0 and uses bgcolor_salmon.
        assertEquals("Color 1 0.0 " + R.color.bgcolor_salmon, black.name + " " + black.getBlendR() + " " + black.colorRes);

        List<FilterInfo> tools = FilterListFactory.getFilterList(FilterType.ADJUST);
        StringBuilder names = new StringBuilder();
        for (FilterInfo f : tools) names.append(f.name).append(':').append(f.filterType).append(' ');
        // The ADJUST list holds eight tools in this fixed order, shown as name:filterType.
        assertEquals("Vignette:VIGNETTE Contrast:CONTRAST Saturation:SATURATION ColorTemp:Whitebalance_Temp "
                + "Sharpen:SHARPEN Level:BRIGHTNESS HUE:HUE Exposure:EXPOSURE ", names.toString());

        // A type with no catalogue list gives null, not an empty list.
        assertNull(FilterListFactory.getFilterList(FilterType.GLITCH));
        assertNull(FilterListFactory.getFilterList(FilterType.HSL));
    }

    @Test
    public void storePacksHoldTheirItemsAndAreAlwaysLocked() {
        StringBuilder s = new StringBuilder();
        // Every lookup pack is LOCK_WATCHADVIDEO, and its first entry's curString is
        // "FILTER_LOOKUP".
        for (FilterItem item : REPO.buildLookupPacks()) {
            LookupFilterPack pack = (LookupFilterPack) item;
            s.append(pack.name).append(pack.listArray.size()).append(' ');
            assertEquals(LockType.LOCK_WATCHADVIDEO, pack.lockType);
            assertEquals("FILTER_LOOKUP", pack.listArray.get(0).curString);
        }
        Set<String> ids = new HashSet<>();
        for (FilterItem item : REPO.buildLightLeakPacks()) {
            LookupFilterPack pack = (LookupFilterPack) item;
            s.append(pack.name).append(pack.listArray.size()).append(pack.packType).append(' ');
            // HashSet.add returns false on a repeat, so this asserts filter ids are unique across
            // all light leak packs.
            for (FilterInfo filter : pack.listArray) assertTrue(ids.add(filter.filterId));
        }
        // The light leak builder's packs also print their packType, and the last of them is a dust
        // pack with 21 items.
        assertEquals("PRO15 FUJI13 MOOD10 KODAK9 NORMAL13 CUBE10 RETRO10 DUOTONE10 PALETTE10 "
                + "LIGHT LEAK(NORMAL)11LightLeak LIGHT LEAK(NEW)10LightLeak LIGHT LEAK(MODEL)13LightLeak "
                + "LIGHT LEAK(SIDE)10LightLeak DUST21Grain ", s.toString());
        LookupFilterPack pro = (LookupFilterPack) REPO.buildLookupPacks().get(0);
        assertEquals("kodacam/bigimage_pro.jpg file:///android_asset/lookup/lookup_pro2.jpg", pro.bigImagePath + " " + pro.getThumbnail());
        assertTrue(FilterManager.getInstance().thumbnails.contains("file:///android_asset/lookup/lookup_palette2.jpg"));
    }

    /** Expected lock of every item, unpaid: n counts items since the last header; past its group's free count it locks. */
    private static void assertLocks(List<? extends FilterInfo> list, boolean unpaid, String freeCounts) {
        Map<String, Integer> free = new HashMap<>();
        // Each pair is caption=count; an empty caption gives the count for a list without headers.
        for (String pair : freeCounts.split(",")) free.put(pair.split("=")[0], Integer.valueOf(pair.split("=")[1]));
        // Lists without headers use the "" entry from the start; otherwise the limit is replaced
        // at the first header.
        int limit = free.getOrDefault("", 0);
        int n = 0;
        for (FilterInfo f : list) {
            if (f instanceof FilterHeader) {
                limit = free.get(f.curString);
                // Because n++ compares before incrementing and starts at 1 after a header, with
                // FILM=8 the items FILM 1 to FILM 8 are free and FILM 9 locks.
                n = 1;
                continue;
            }
            // Locking needs both unpaid and a position past the limit; the item name is the
            // failure message.
            assertEquals(f.name, unpaid && n++ > limit ? LockType.LOCK_WATCHADVIDEO : LockType.USE, f.lockType);
        }
    }

    private static void assertAllLocks(boolean unpaid) {
        assertLocks(REPO.buildLookupFilters(), unpaid, "FILM=8,FUJI=8,MOOD=6,KODAK=6,NORMAL=8,CUBE=5,RETRO=5,DUOTONE=5,PALETTE=5");
        assertLocks(REPO.buildLightLeakFilters(), unpaid, "Normal=8,New=5,Model=5,Side=5");
        // Without headers n starts at 0 on the original entry, so with =10 the items D 1 to D 10
        // stay free and D 11 locks.
        assertLocks(REPO.buildDustFilters(), unpaid, "=10");
        assertLocks(REPO.buildGradientFilters(), unpaid, "=12");
        assertLocks(REPO.buildMaskFilters(), unpaid, "Dark=6,Light=6");
        // Vignettes are checked as always unlocked, whatever the premium flag.
        assertLocks(REPO.buildVignetteFilters(), false, "=0");
        // Fourteen free counts, in order: the nine lookup packs, then the five packs from
        // buildLightLeakPacks.
        String[] packFree = {"8", "8", "6", "6", "8", "5", "5", "5", "5", "8", "5", "5", "5", "15"};
        List<FilterItem> packs = new ArrayList<>(REPO.buildLookupPacks());
        packs.addAll(REPO.buildLightLeakPacks());
        for (int i = 0; i < packs.size(); i++) {
            List<FilterInfo> items = new ArrayList<>(((LookupFilterPack) packs.get(i)).listArray);
            // A leading plain entry takes n = 0, so the pack's first item counts as 1, as in the
            // headerless catalogue lists.
            items.add(0, new FilterInfo());
            assertLocks(items, unpaid, "=" + packFree[i]);
        }
        List<FilterInfo> threeD = REPO.build3DFilters();
        for (int i = 0; i < threeD.size(); i++) {
            // Unpaid, only positions 3, 5, 7, 10 and 11 of the 3D list lock.
            boolean locks = unpaid && List.of(3, 5, 7, 10, 11).contains(i);
            assertEquals(locks ? LockType.LOCK_WATCHADVIDEO : LockType.USE, threeD.get(i).lockType);
        }
        List<FilterInfo> colors = REPO.buildColorBlendFilters();
        int locked = 0;
        for (int i = 0; i < colors.size(); i++) {
            boolean locks = colors.get(i).lockType == LockType.LOCK_WATCHADVIDEO;
            // A locked colour must sit past index 28 and must not be a header.
            assertTrue(!locks || i > 28 && !(colors.get(i) instanceof FilterHeader));
            locked += locks ? 1 : 0;
        }
        // Unpaid, exactly 27 colours lock; with premium, none do.
        assertEquals(unpaid ? 27 : 0, locked);
    }

    @Test
    public void itemsPastEachFreeCountLockOnlyUntilEverythingIsBought() {
        assertAllLocks(true);
        // The caches are cleared before turning premium on; otherwise the cached lists would keep
        // their unpaid locks.
        emptyStore();
        PurchaseManager.Companion.setPremium(true);
        assertAllLocks(false);
    }

    @Test
    public void cachedListsKeepTheirFirstBuildWhileRebuiltListsRereadTheLockState() {
        List<FilterInfo> dust = REPO.buildDustFilters();
        List<FilterInfo> leaks = REPO.buildLightLeakFilters();
        FilterInfo leak = leaks.get(12);
        // Index 12 is Normal 11, the first Normal item past the free count of 8 that is still
        // locked.
        assertEquals("Normal 11 LOCK_WATCHADVIDEO", leak.name + " " + leak.lockType);
        PurchaseManager.Companion.setPremium(true);

        assertSame(dust, REPO.buildDustFilters());
        // The cached dust list comes back as the same object with its old lock, even though
        // premium is now on.
        assertEquals(LockType.LOCK_WATCHADVIDEO, dust.get(21).lockType);
        assertSame(leaks, REPO.buildLightLeakFilters());
        assertNotSame(leak, leaks.get(12));
        // The light leak list is the same object, but its item was replaced with a new one that
        // reads the new state and is unlocked.
        assertEquals(LockType.USE, leaks.get(12).lockType);
        assertEquals(45, REPO.buildLightLeakList(false).size());

        // Clearing the cached list forces the next build to reread premium and store its result in
        // the cache.
        STORE.getDustFilters().clear();
        List<FilterInfo> rebuilt = REPO.buildDustFilters();
        assertNotSame(dust, rebuilt);
        assertSame(rebuilt, STORE.getDustFilters());
        assertEquals(LockType.USE, rebuilt.get(21).lockType);
        // Lookup packs are built fresh on each call, not cached.
        assertNotSame(REPO.buildLookupPacks(), REPO.buildLookupPacks());
        // The header list holds nine entries, one per lookup header caption, even though
        // emptyStore never clears it.
        assertEquals(9, STORE.getHeaderFilters().size());
    }
}
