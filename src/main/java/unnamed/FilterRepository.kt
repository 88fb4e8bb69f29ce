/*
 * Builds the catalogs of filter entries that callers list and pick from: tone tools, lookup-table
 * filters, light leaks, dust, gradients, color blends, masks and 3D effects, most of them pointing
 * at an asset file or a drawable. Each builder follows one of three patterns. It fills a
 * FilterStore list once and returns that same list on every later call, or it clears and refills a
 * FilterStore list on every call, or it builds a new list of packs each time. Every builder that
 * assigns locks reads FilterLockUtil.isLocked once per build and marks entries past a fixed
 * position in each group with LockType.LOCK_WATCHADVIDEO only when that call returns false.
 * FilterHeader entries are mixed into several lists as group separators, so code walking those
 * lists has to check each element's type before treating it as a filter.
 */
package unnamed

import android.graphics.Color
import com.camera.hipstamatic.pro.R
import galdevio.camera.com.commonlib.BaseApplication

/**
 * Has no instance members. Every builder is in the companion object, and every list that is kept
 * between calls lives in the nested FilterStore object.
 */
class FilterRepository {
    /**
     * Builders are called as FilterRepository.buildX without an instance and mutate FilterStore
     * directly. Two builders that write the same list share the result: after buildLookupFilters,
     * a call to buildLookupList(false) leaves that list without headers, and whichever runs last
     * decides.
     */
    companion object {
        /**
         * Fills vignetteFilters once with eight tool entries in a fixed order and returns the
         * stored list on every later call. The emptiness check is the only cache guard. If
         * something clears the list, the next call appends all eight entries again; if something
         * adds to it before the first call, nothing is built. None of these entries gets a
         * filterId, assetPath or lockType here.
         */
        fun buildVignetteFilters(): ArrayList<FilterInfo> {
            if (FilterStore.vignetteFilters.size > 0) {
                return FilterStore.vignetteFilters
            }
            // One variable is reused for every entry. Each add stores the current object before
            // the variable is pointed at a new NormalFilterInfo, so the eight list elements are
            // distinct objects.
            var vignetteFilterInfo: FilterInfo
            vignetteFilterInfo = NormalFilterInfo()
            vignetteFilterInfo.iconRes = R.drawable.tool_btn_vignette
            vignetteFilterInfo.name = "Vignette"
            vignetteFilterInfo.filterType = FilterType.VIGNETTE
            FilterStore.vignetteFilters.add(vignetteFilterInfo)
            vignetteFilterInfo = NormalFilterInfo()
            vignetteFilterInfo.iconRes = R.drawable.tool_btn_contrast
            vignetteFilterInfo.name = "Contrast"
            vignetteFilterInfo.filterType = FilterType.CONTRAST
            FilterStore.vignetteFilters.add(vignetteFilterInfo)
            vignetteFilterInfo = NormalFilterInfo()
            vignetteFilterInfo.iconRes = R.drawable.tool_btn_saturation
            vignetteFilterInfo.name = "Saturation"
            vignetteFilterInfo.filterType = FilterType.SATURATION
            FilterStore.vignetteFilters.add(vignetteFilterInfo)
            vignetteFilterInfo = NormalFilterInfo()
            vignetteFilterInfo.iconRes = R.drawable.tool_btn_warmth
            vignetteFilterInfo.name = "ColorTemp"
            vignetteFilterInfo.filterType = FilterType.Whitebalance_Temp
            FilterStore.vignetteFilters.add(vignetteFilterInfo)
            vignetteFilterInfo = NormalFilterInfo()
            vignetteFilterInfo.iconRes = R.drawable.tool_btn_sharpen
            vignetteFilterInfo.name = "Sharpen"
            vignetteFilterInfo.filterType = FilterType.SHARPEN
            FilterStore.vignetteFilters.add(vignetteFilterInfo)
            vignetteFilterInfo = NormalFilterInfo()
            vignetteFilterInfo.iconRes = R.drawable.tool_btn_grain
            // Name, icon and type are set independently. This entry is named Level, uses the grain
            // icon and carries FilterType.BRIGHTNESS, and only filterType among these fields names
            // the effect kind.
            vignetteFilterInfo.name = "Level"
            vignetteFilterInfo.filterType = FilterType.BRIGHTNESS
            FilterStore.vignetteFilters.add(vignetteFilterInfo)
            vignetteFilterInfo = NormalFilterInfo()
            vignetteFilterInfo.iconRes = R.drawable.tool_btn_highlight
            vignetteFilterInfo.name = "HUE"
            vignetteFilterInfo.filterType = FilterType.HUE
            FilterStore.vignetteFilters.add(vignetteFilterInfo)
            vignetteFilterInfo = NormalFilterInfo()
            vignetteFilterInfo.iconRes = R.drawable.tool_btn_color
            vignetteFilterInfo.name = "Exposure"
            vignetteFilterInfo.filterType = FilterType.EXPOSURE
            FilterStore.vignetteFilters.add(vignetteFilterInfo)
            // Returns the stored list itself, not a copy, so changes a caller makes to it show up
            // on every later call.
            return FilterStore.vignetteFilters
        }

        /**
         * Returns a new list of nine lookup packs on every call. Nothing is cached in
         * FilterStore, so the lock state is re-read each time. The LookupFilter objects here are
         * separate instances from those in FilterStore.lookupFilters.
         */
        fun buildLookupPacks(): ArrayList<FilterItem> {
            // Packs are appended in a fixed order: PRO, FUJI, MOOD, KODAK, NORMAL, CUBE, RETRO,
            // DUOTONE, PALETTE. Each pack's listArray holds its filters numbered from 1, using the
            // same filterId and assetPath strings that buildLookupList uses, so an id from either
            // source names the same asset. The nine packs hold 15, 13, 10, 9, 13, 10, 10, 10 and
            // 10 filters, 100 in all.
            val list = ArrayList<FilterItem>()
            // i is declared once and reset to 1 before each pack's loop, and each loop runs up to
            // its own bound, inclusive.
            var i = 0
            // Holds the negation of FilterLockUtil.isLocked, read once and used for every filter
            // in all nine packs. Filters are marked LOCK_WATCHADVIDEO only when that call returns
            // false; when it returns true they keep the lockType they were constructed with. A
            // later change in lock state is not seen until the next call.
            val isLocked = !FilterLockUtil.isLocked(BaseApplication.baseContext)
            val lookupFilterPackPRO = LookupFilterPack()
            lookupFilterPackPRO.packType = FilterType.FILTER_LOOKUP
            lookupFilterPackPRO.name = "PRO"
            lookupFilterPackPRO.bigImagePath = "kodacam/bigimage_pro.jpg"
            lookupFilterPackPRO.resourceSource = ResourceSource.ASSET
            i = 1
            // For PRO the loop creates filters 1 to 15, and i ends at 16 before FUJI resets it.
            while (i <= 15) {
                val filterInfo = LookupFilter()
                // filterId and assetPath carry the same counter, so lookup_PRO_3 always pairs with
                // lookup_pro3.jpg, while the display name uses the different prefix FILM.
                filterInfo.filterId = "lookup_PRO_$i"
                filterInfo.assetPath = "lookup/lookup_pro$i.jpg"
                filterInfo.previewUrl = ""
                filterInfo.name = "FILM $i"
                filterInfo.iconRes = R.drawable.icon_origin_pro
                filterInfo.filterType = FilterType.FILTER_LOOKUP
                // curString comes from FILTER_LOOKUP's getCurString, called again for each filter,
                // so every filter in every pack gets the value that call returns.
                filterInfo.curString = filterInfo.filterType.getCurString()
                // For PRO, filters 9 to 15 (seven of the fifteen) are marked when the lock check
                // reads false, and filters 1 to 8 stay as constructed. Each pack has its own
                // cut-off: 8 for PRO, FUJI and NORMAL, 6 for MOOD and KODAK, and 5 for CUBE,
                // RETRO, DUOTONE and PALETTE.
                if (i > 8) {
                    if (isLocked) {
                        filterInfo.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackPRO.listArray.add(filterInfo)
                i++
            }
            // Index 1 is the pack's second item, so each pack needs at least two items or this
            // throws IndexOutOfBoundsException.
            lookupFilterPackPRO.thumbnail = lookupFilterPackPRO.listArray[1].thumbnail
            // The pack's own lockType is set to LOCK_WATCHADVIDEO without checking the lock
            // result, so every pack is marked even when none of its filters are. isNew is likewise
            // always true.
            lookupFilterPackPRO.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackPRO.isNew = true
            list.add(lookupFilterPackPRO)
            // FUJI has thirteen filters, and 9 to 13 are marked when the check reads false. Its
            // ids use lowercase fuji while PRO's use uppercase PRO, so ids must be matched with
            // exact case.
            val lookupFilterPackFUJi = LookupFilterPack()
            lookupFilterPackFUJi.packType = FilterType.FILTER_LOOKUP
            lookupFilterPackFUJi.name = "FUJI"
            lookupFilterPackFUJi.bigImagePath = "kodacam/bigimage_fuji.jpg"
            lookupFilterPackFUJi.resourceSource = ResourceSource.ASSET
            i = 1
            while (i <= 13) {
                val filterInfo2 = LookupFilter()
                filterInfo2.filterId = "lookup_fuji_$i"
                filterInfo2.assetPath = "lookup/lookup_fuji$i.jpg"
                filterInfo2.previewUrl = ""
                filterInfo2.name = "FUJI $i"
                filterInfo2.iconRes = R.drawable.icon_origin_fuji
                filterInfo2.filterType = FilterType.FILTER_LOOKUP
                filterInfo2.curString = filterInfo2.filterType.getCurString()
                if (i > 8) {
                    if (isLocked) {
                        filterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackFUJi.listArray.add(filterInfo2)
                i++
            }
            lookupFilterPackFUJi.thumbnail = lookupFilterPackFUJi.listArray[1].thumbnail
            lookupFilterPackFUJi.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackFUJi.isNew = true
            list.add(lookupFilterPackFUJi)
            // MOOD has ten filters with a cut-off of 6, so MOOD 7 to MOOD 10 can be marked. The id
            // prefix is lookup_Mood_ with a capital M, while the asset file name uses lowercase
            // mood.
            val lookupFilterPackMood = LookupFilterPack()
            lookupFilterPackMood.packType = FilterType.FILTER_LOOKUP
            lookupFilterPackMood.name = "MOOD"
            lookupFilterPackMood.bigImagePath = "kodacam/bigimage_mood.jpg"
            lookupFilterPackMood.resourceSource = ResourceSource.ASSET
            i = 1
            while (i <= 10) {
                val filterInfo3 = LookupFilter()
                filterInfo3.filterId = "lookup_Mood_$i"
                filterInfo3.assetPath = "lookup/lookup_mood$i.jpg"
                filterInfo3.previewUrl = ""
                filterInfo3.name = "MOOD $i"
                filterInfo3.iconRes = R.drawable.icon_origin_mood
                filterInfo3.filterType = FilterType.FILTER_LOOKUP
                filterInfo3.curString = filterInfo3.filterType.getCurString()
                if (i > 6) {
                    if (isLocked) {
                        filterInfo3.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackMood.listArray.add(filterInfo3)
                i++
            }
            lookupFilterPackMood.thumbnail = lookupFilterPackMood.listArray[1].thumbnail
            lookupFilterPackMood.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackMood.isNew = true
            list.add(lookupFilterPackMood)
            // KODAK is the smallest pack at nine filters. With a cut-off of 6, only KODAK 7 to
            // KODAK 9 can be marked.
            val lookupFilterPackKodk = LookupFilterPack()
            lookupFilterPackKodk.packType = FilterType.FILTER_LOOKUP
            lookupFilterPackKodk.name = "KODAK"
            lookupFilterPackKodk.bigImagePath = "kodacam/bigimage_kodak.jpg"
            lookupFilterPackKodk.resourceSource = ResourceSource.ASSET
            i = 1
            while (i <= 9) {
                val filterInfo4 = LookupFilter()
                filterInfo4.filterId = "lookup_kodak_$i"
                filterInfo4.assetPath = "lookup/lookup_kodak$i.jpg"
                filterInfo4.previewUrl = ""
                filterInfo4.name = "KODAK $i"
                filterInfo4.iconRes = R.drawable.icon_origin_kodak
                filterInfo4.filterType = FilterType.FILTER_LOOKUP
                filterInfo4.curString = filterInfo4.filterType.getCurString()
                if (i > 6) {
                    if (isLocked) {
                        filterInfo4.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackKodk.listArray.add(filterInfo4)
                i++
            }
            lookupFilterPackKodk.thumbnail = lookupFilterPackKodk.listArray[1].thumbnail
            lookupFilterPackKodk.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackKodk.isNew = true
            list.add(lookupFilterPackKodk)
            // From NORMAL onward the id prefix changes from lookup_ to lookupfilter_, in step with
            // buildLookupList.
            val lookupFilterPackNormal = LookupFilterPack()
            lookupFilterPackNormal.packType = FilterType.FILTER_LOOKUP
            lookupFilterPackNormal.name = "NORMAL"
            lookupFilterPackNormal.bigImagePath = "kodacam/bigimage_normal.jpg"
            lookupFilterPackNormal.resourceSource = ResourceSource.ASSET
            i = 1
            while (i <= 13) {
                val filterInfo5 = LookupFilter()
                filterInfo5.filterId = "lookupfilter_normal_$i"
                filterInfo5.assetPath = "lookup/lookup_normal$i.jpg"
                filterInfo5.previewUrl = ""
                filterInfo5.name = "NORMAL $i"
                filterInfo5.iconRes = R.drawable.icon_origin_normal
                filterInfo5.filterType = FilterType.FILTER_LOOKUP
                filterInfo5.curString = filterInfo5.filterType.getCurString()
                if (i > 8) {
                    if (isLocked) {
                        filterInfo5.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackNormal.listArray.add(filterInfo5)
                i++
            }
            lookupFilterPackNormal.thumbnail = lookupFilterPackNormal.listArray[1].thumbnail
            lookupFilterPackNormal.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackNormal.isNew = true
            list.add(lookupFilterPackNormal)
            // CUBE, RETRO, DUOTONE and PALETTE each hold ten filters with a cut-off of 5, so
            // filters 6 to 10 (half of each pack) can be marked.
            val lookupFilterPackCube = LookupFilterPack()
            lookupFilterPackCube.packType = FilterType.FILTER_LOOKUP
            lookupFilterPackCube.name = "CUBE"
            lookupFilterPackCube.bigImagePath = "kodacam/bigimage_cube.jpg"
            lookupFilterPackCube.resourceSource = ResourceSource.ASSET
            i = 1
            while (i <= 10) {
                val filterInfo6 = LookupFilter()
                filterInfo6.filterId = "lookupfilter_cube_$i"
                filterInfo6.assetPath = "lookup/lookup_cube$i.jpg"
                filterInfo6.previewUrl = ""
                filterInfo6.name = "CUBE $i"
                filterInfo6.iconRes = R.drawable.icon_origin_cube
                filterInfo6.filterType = FilterType.FILTER_LOOKUP
                filterInfo6.curString = filterInfo6.filterType.getCurString()
                if (i > 5) {
                    if (isLocked) {
                        filterInfo6.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackCube.listArray.add(filterInfo6)
                i++
            }
            lookupFilterPackCube.thumbnail = lookupFilterPackCube.listArray[1].thumbnail
            lookupFilterPackCube.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackCube.isNew = true
            list.add(lookupFilterPackCube)
            val lookupFilterPackRetro = LookupFilterPack()
            lookupFilterPackRetro.packType = FilterType.FILTER_LOOKUP
            lookupFilterPackRetro.name = "RETRO"
            lookupFilterPackRetro.bigImagePath = "kodacam/bigimage_retro.jpg"
            lookupFilterPackRetro.resourceSource = ResourceSource.ASSET
            i = 1
            while (i <= 10) {
                val filterInfo7 = LookupFilter()
                filterInfo7.filterId = "lookupfilter_retro_$i"
                filterInfo7.assetPath = "lookup/lookup_retro$i.jpg"
                filterInfo7.previewUrl = ""
                filterInfo7.name = "RETRO $i"
                filterInfo7.iconRes = R.drawable.icon_origin_retro
                filterInfo7.filterType = FilterType.FILTER_LOOKUP
                filterInfo7.curString = filterInfo7.filterType.getCurString()
                if (i > 5) {
                    if (isLocked) {
                        filterInfo7.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackRetro.listArray.add(filterInfo7)
                i++
            }
            lookupFilterPackRetro.thumbnail = lookupFilterPackRetro.listArray[1].thumbnail
            lookupFilterPackRetro.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackRetro.isNew = true
            list.add(lookupFilterPackRetro)
            val lookupFilterPackDuotone = LookupFilterPack()
            lookupFilterPackDuotone.packType = FilterType.FILTER_LOOKUP
            lookupFilterPackDuotone.name = "DUOTONE"
            lookupFilterPackDuotone.bigImagePath = "kodacam/bigimage_duotone.jpg"
            lookupFilterPackDuotone.resourceSource = ResourceSource.ASSET
            i = 1
            while (i <= 10) {
                val filterInfo8 = LookupFilter()
                filterInfo8.filterId = "lookupfilter_duotone_$i"
                filterInfo8.assetPath = "lookup/lookup_duotone$i.jpg"
                filterInfo8.previewUrl = ""
                filterInfo8.name = "DUOTONE $i"
                filterInfo8.iconRes = R.drawable.icon_origin_duotone
                filterInfo8.filterType = FilterType.FILTER_LOOKUP
                filterInfo8.curString = filterInfo8.filterType.getCurString()
                if (i > 5) {
                    if (isLocked) {
                        filterInfo8.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackDuotone.listArray.add(filterInfo8)
                i++
            }
            lookupFilterPackDuotone.thumbnail = lookupFilterPackDuotone.listArray[1].thumbnail
            lookupFilterPackDuotone.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackDuotone.isNew = true
            list.add(lookupFilterPackDuotone)
            val lookupFilterPackPalette = LookupFilterPack()
            lookupFilterPackPalette.packType = FilterType.FILTER_LOOKUP
            lookupFilterPackPalette.name = "PALETTE"
            lookupFilterPackPalette.bigImagePath = "kodacam/bigimage_palette.jpg"
            lookupFilterPackPalette.resourceSource = ResourceSource.ASSET
            i = 1
            while (i <= 10) {
                val filterInfo9 = LookupFilter()
                filterInfo9.filterId = "lookupfilter_palette_$i"
                filterInfo9.assetPath = "lookup/lookup_palette$i.jpg"
                filterInfo9.iconRes = R.drawable.icon_origin_palette
                filterInfo9.previewUrl = ""
                filterInfo9.name = "PALETTE $i"
                filterInfo9.filterType = FilterType.FILTER_LOOKUP
                filterInfo9.curString = filterInfo9.filterType.getCurString()
                if (i > 5) {
                    if (isLocked) {
                        filterInfo9.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackPalette.listArray.add(filterInfo9)
                i++
            }
            lookupFilterPackPalette.thumbnail = lookupFilterPackPalette.listArray[1].thumbnail
            lookupFilterPackPalette.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackPalette.isNew = true
            // Only the PALETTE pack's thumbnail is passed to FilterManager; the other eight packs
            // are not.
            FilterManager.getInstance().addFilters(lookupFilterPackPalette.thumbnail)
            // PALETTE is added after the FilterManager call and is last in the returned list, at
            // index 8.
            list.add(lookupFilterPackPalette)
            // The returned list is not stored in FilterStore, so keeping the packs between calls
            // is up to the caller.
            return list
        }

        /**
         * Builds five packs on every call. Four are light-leak packs (NORMAL 11, NEW 10, MODEL 13
         * and SIDE 10 filters), and the fifth is a DUST pack of 21 entries whose packType is
         * Grain. Assets here end in .jpg, while buildLightLeakList and buildDustFilters point at
         * .webp files with the same base names. The thumbnails of SIDE and DUST go to
         * FilterManager.addFilters; the other three packs' thumbnails do not.
         */
        fun buildLightLeakPacks(): ArrayList<FilterItem> {
            // Read once for all five packs. As in the other builders, entries are marked only when
            // FilterLockUtil.isLocked returns false.
            val isLocked = !FilterLockUtil.isLocked(BaseApplication.baseContext)
            val list = ArrayList<FilterItem>()
            val lookupFilterPackNormal = LookupFilterPack()
            lookupFilterPackNormal.packType = FilterType.LightLeak
            lookupFilterPackNormal.name = "LIGHT LEAK(NORMAL)"
            lookupFilterPackNormal.bigImagePath = "kodacam/bigimage_lightleak_normal.jpg"
            lookupFilterPackNormal.resourceSource = ResourceSource.ASSET
            var i = 1
            while (i <= 11) {
                val filterInfo = LightLeakFilter()
                filterInfo.filterId = "lightleaknormalfilter_$i"
                filterInfo.assetPath = "lightleak/lightleak_normal$i.jpg"
                filterInfo.previewUrl = "file:///android_asset/lightleak/lightleak_normal$i.jpg"
                // Names repeat across packs: NEW below also uses N 1 to N 10, so within this
                // method only filterId tells a NORMAL entry from a NEW one.
                filterInfo.name = "N $i"
                filterInfo.filterType = FilterType.LightLeak
                filterInfo.curString = filterInfo.filterType.getCurString()
                // NORMAL marks filters 9 to 11. NEW, MODEL and SIDE mark from 6 upward, and DUST
                // from 16 upward.
                if (i > 8) {
                    if (isLocked) {
                        filterInfo.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackNormal.listArray.add(filterInfo)
                i++
            }
            // The thumbnail is copied from the second filter, as in buildLookupPacks. Every pack
            // here has at least ten entries, so index 1 exists.
            lookupFilterPackNormal.thumbnail = lookupFilterPackNormal.listArray[1].thumbnail
            lookupFilterPackNormal.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackNormal.isNew = true
            list.add(lookupFilterPackNormal)
            val lookupFilterPackNew = LookupFilterPack()
            lookupFilterPackNew.packType = FilterType.LightLeak
            lookupFilterPackNew.name = "LIGHT LEAK(NEW)"
            lookupFilterPackNew.bigImagePath = "kodacam/bigimage_lightleak_new.jpg"
            lookupFilterPackNew.resourceSource = ResourceSource.ASSET
            i = 1
            while (i <= 10) {
                val filterInfo2 = LightLeakFilter()
                filterInfo2.filterId = "lightleaknewfilter_$i"
                filterInfo2.assetPath = "lightleak/lightleak_new$i.jpg"
                filterInfo2.previewUrl = "file:///android_asset/lightleak/lightleak_new$i.jpg"
                filterInfo2.name = "N $i"
                filterInfo2.filterType = FilterType.LightLeak
                filterInfo2.curString = filterInfo2.filterType.getCurString()
                if (i > 5) {
                    if (isLocked) {
                        filterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackNew.listArray.add(filterInfo2)
                i++
            }
            lookupFilterPackNew.thumbnail = lookupFilterPackNew.listArray[1].thumbnail
            lookupFilterPackNew.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackNew.isNew = true
            list.add(lookupFilterPackNew)
            val lookupFilterPackModel = LookupFilterPack()
            lookupFilterPackModel.packType = FilterType.LightLeak
            lookupFilterPackModel.name = "LIGHT LEAK(MODEL)"
            lookupFilterPackModel.bigImagePath = "kodacam/bigimage_lightleak_model.jpg"
            lookupFilterPackModel.resourceSource = ResourceSource.ASSET
            // MODEL uses its own counter i2 and has 13 filters; 6 to 13, eight in all, can be
            // marked. i keeps its value of 11 from the NEW loop until SIDE resets it.
            var i2 = 1
            while (i2 <= 13) {
                val filterInfo3 = LightLeakFilter()
                filterInfo3.filterId = "lightleakmodelfilter_$i2"
                filterInfo3.assetPath = "lightleak/lightleak_model$i2.jpg"
                filterInfo3.previewUrl = "file:///android_asset/lightleak/lightleak_model$i2.jpg"
                filterInfo3.name = "M $i2"
                filterInfo3.filterType = FilterType.LightLeak
                filterInfo3.curString = filterInfo3.filterType.getCurString()
                if (i2 > 5) {
                    if (isLocked) {
                        filterInfo3.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackModel.listArray.add(filterInfo3)
                i2++
            }
            lookupFilterPackModel.thumbnail = lookupFilterPackModel.listArray[1].thumbnail
            lookupFilterPackModel.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackModel.isNew = true
            list.add(lookupFilterPackModel)
            val lookupFilterPackSide = LookupFilterPack()
            lookupFilterPackSide.packType = FilterType.LightLeak
            lookupFilterPackSide.name = "LIGHT LEAK(SIDE)"
            lookupFilterPackSide.bigImagePath = "kodacam/bigimage_lightleak_side.jpg"
            lookupFilterPackSide.resourceSource = ResourceSource.ASSET
            i = 1
            while (i <= 10) {
                val filterInfo4 = LightLeakFilter()
                filterInfo4.filterId = "lightleaksidefilter_$i"
                filterInfo4.assetPath = "lightleak/lightleak_side$i.jpg"
                filterInfo4.previewUrl = "file:///android_asset/lightleak/lightleak_side$i.jpg"
                filterInfo4.name = "S $i"
                filterInfo4.filterType = FilterType.LightLeak
                filterInfo4.curString = filterInfo4.filterType.getCurString()
                if (i > 5) {
                    if (isLocked) {
                        filterInfo4.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                lookupFilterPackSide.listArray.add(filterInfo4)
                i++
            }
            lookupFilterPackSide.thumbnail = lookupFilterPackSide.listArray[1].thumbnail
            lookupFilterPackSide.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackSide.isNew = true
            list.add(lookupFilterPackSide)
            // Passes SIDE's thumbnail, copied from its second filter, to FilterManager.addFilters.
            // DUST's thumbnail is passed the same way at the end.
            FilterManager.getInstance().addFilters(lookupFilterPackSide.thumbnail)
            val lookupFilterPackDust = LookupFilterPack()
            // DUST uses FilterType.Grain for both the pack and its entries, and DustFilterInfo
            // rather than LightLeakFilter, so a test for packType LightLeak does not match it.
            lookupFilterPackDust.packType = FilterType.Grain
            lookupFilterPackDust.name = "DUST"
            lookupFilterPackDust.bigImagePath = "kodacam/bigimage_lightleak_dust.jpg"
            lookupFilterPackDust.resourceSource = ResourceSource.ASSET
            var i3 = 1
            while (i3 <= 21) {
                val filterInfo5 = DustFilterInfo()
                filterInfo5.filterId = "dustfilter_$i3"
                filterInfo5.assetPath = "dust/dust_$i3.jpg"
                filterInfo5.previewUrl = "file:///android_asset/dust/dust_$i3.jpg"
                filterInfo5.name = "D $i3"
                filterInfo5.filterType = FilterType.Grain
                filterInfo5.curString = filterInfo5.filterType.getCurString()
                // The entry is added before its lockType is set. The pack holds the same object,
                // so the later assignment still shows there.
                lookupFilterPackDust.listArray.add(filterInfo5)
                // Of the 21 dust entries, D 16 to D 21 (six in all) can be marked here, while
                // buildDustFilters marks D 11 to D 21.
                if (i3 > 15) {
                    if (isLocked) {
                        filterInfo5.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                i3++
            }
            lookupFilterPackDust.thumbnail = lookupFilterPackDust.listArray[1].thumbnail
            lookupFilterPackDust.lockType = LockType.LOCK_WATCHADVIDEO
            lookupFilterPackDust.isNew = true
            list.add(lookupFilterPackDust)
            FilterManager.getInstance().addFilters(lookupFilterPackDust.thumbnail)
            // Returns a new list on every call; nothing from this method is stored in FilterStore.
            return list
        }

        /**
         * Fills colorBlendFilters once and returns the same list afterwards. The list holds 61
         * entries: a white entry at index 0, then nine groups, each opened by a FilterHeader, with
         * 7, 5, 9, 4, 5, 5, 5, 5 and 6 colors, 52 colors in all. Entries are added with only a
         * color set. Ids, names, background color resources and locks are assigned in one pass at
         * the end, and that pass depends on the final order.
         */
        fun buildColorBlendFilters(): ArrayList<FilterInfo> {
            if (FilterStore.colorBlendFilters.size > 0) {
                return FilterStore.colorBlendFilters
            }
            // Both variables are reused. Each add stores the current object before the variable is
            // reassigned, so every element is a separate instance.
            var colorBlendFilter: ColorBlendFilter
            var filterHeader: FilterHeader
            colorBlendFilter = ColorBlendFilter()
            // Opaque white, which matches isWhite = true. It sits at index 0, ahead of the first
            // header.
            colorBlendFilter.setColor(Color.WHITE)
            colorBlendFilter.isWhite = true
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            filterHeader = FilterHeader()
            // Header curString values are plain text. The pass below reads only an element's type,
            // never a header's curString, so changing these values does not shift ids, colors or
            // locks.
            filterHeader.curString = "2"
            FilterStore.colorBlendFilters.add(filterHeader)
            colorBlendFilter = ColorBlendFilter()
            // Group one begins here: seven colors at indices 2 to 8.
            colorBlendFilter.setColor(Color.rgb(0, 0, 0))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(253, 215, 207))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(246, 171, 161))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(233, 94, 103))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(199, 54, 74))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(201, 32, 45))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(249, 22, 40))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            filterHeader = FilterHeader()
            filterHeader.curString = "2"
            FilterStore.colorBlendFilters.add(filterHeader)
            colorBlendFilter = ColorBlendFilter()
            // Group two: five colors at indices 10 to 14.
            colorBlendFilter.setColor(Color.rgb(255, 240, 206))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(251, 225, 128))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(240, 174, 103))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(248, 127, 78))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(233, 67, 45))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            filterHeader = FilterHeader()
            filterHeader.curString = "3"
            FilterStore.colorBlendFilters.add(filterHeader)
            colorBlendFilter = ColorBlendFilter()
            // Group three has nine colors at indices 16 to 24. Some RGB values repeat within it
            // and in the next group, for example 251,166,186 and 231,213,230. The duplicates still
            // get distinct ids and names because the pass below numbers entries by position.
            colorBlendFilter.setColor(Color.rgb(255, 241, 242))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(253, 225, 227))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(251, 166, 186))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(251, 108, 159))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(246, 55, 123))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(231, 213, 230))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(251, 166, 186))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(251, 108, 159))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(246, 55, 123))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            filterHeader = FilterHeader()
            filterHeader.curString = "2"
            FilterStore.colorBlendFilters.add(filterHeader)
            colorBlendFilter = ColorBlendFilter()
            // Group four holds four colors at indices 26 to 29.
            colorBlendFilter.setColor(Color.rgb(231, 213, 230))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(183, 106, 172))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(161, 65, 140))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(99, 44, 137))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            filterHeader = FilterHeader()
            filterHeader.curString = "4"
            FilterStore.colorBlendFilters.add(filterHeader)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(156, 211, 245))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(133, 175, 230))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(47, 101, 164))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(21, 52, 133))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(24, 35, 126))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            filterHeader = FilterHeader()
            filterHeader.curString = "2"
            FilterStore.colorBlendFilters.add(filterHeader)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(169, 231, 245))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(131, 227, 250))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(42, 177, 205))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(34, 141, 188))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(19, 71, 123))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            filterHeader = FilterHeader()
            filterHeader.curString = "2"
            FilterStore.colorBlendFilters.add(filterHeader)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(222, 239, 233))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(180, 208, 196))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(85, 174, 158))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(45, 136, 123))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(27, 101, 79))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            filterHeader = FilterHeader()
            filterHeader.curString = "2"
            FilterStore.colorBlendFilters.add(filterHeader)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(211, 227, 172))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(172, 204, 141))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(164, 173, 74))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(110, 128, 54))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(56, 96, 53))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            filterHeader = FilterHeader()
            filterHeader.curString = "2"
            FilterStore.colorBlendFilters.add(filterHeader)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(228, 216, 194))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(212, 194, 151))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(161, 129, 95))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(113, 70, 51))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            colorBlendFilter.setColor(Color.rgb(62, 49, 43))
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            colorBlendFilter = ColorBlendFilter()
            // The last color is given as a raw signed int rather than through Color.rgb. It still
            // counts as an ordinary color, Color 51, at index 60.
            colorBlendFilter.setColor(-0x73d70e)
            FilterStore.colorBlendFilters.add(colorBlendFilter)
            // The pass runs only on the first build, after the cache check, so ids, colorRes and
            // locks are fixed at that moment and never recomputed.
            run {
                val isLocked: Boolean
                // Holds the negation of FilterLockUtil.isLocked, read once; colors are marked only
                // when that call returns false.
                isLocked = !FilterLockUtil.isLocked(BaseApplication.baseContext)
                // With the entries above, size is 61, and it is read once before the loop.
                val size = FilterStore.colorBlendFilters.size
                // j counts the headers seen so far and picks the background color group
                var j = -1
                var colorIndex = 0
                for (i in 0 until size) {
                    val filterInfo = FilterStore.colorBlendFilters[i]
                    if (filterInfo is ColorBlendFilter) {
                        // colorIndex counts colors only, so ids and names run from Color 0 to
                        // Color 51 and skip headers. Inserting a header leaves them unchanged;
                        // inserting a color renumbers everything after it.
                        filterInfo.filterId = "color filter " + colorIndex
                        filterInfo.name = "Color $colorIndex"
                        // Index 0, the white entry, gets no colorRes. Because j starts at -1 and
                        // the first header moves it to 0, any other color placed before the first
                        // header would see j % 4 equal to -1 in Kotlin, match no branch, and also
                        // keep its colorRes unset.
                        if (i != 0) {
                            // Groups cycle through four background colors by header count: group
                            // one salmon, two skyblue, three tomato, four blue_l, five salmon
                            // again, and so on, so group nine is salmon.
                            when (j % 4) {
                                0 -> {
                                    filterInfo.colorRes = R.color.bgcolor_salmon
                                }

                                1 -> {
                                    filterInfo.colorRes = R.color.bgcolor_skyblue
                                }

                                2 -> {
                                    filterInfo.colorRes = R.color.bgcolor_tomato
                                }

                                3 -> {
                                    filterInfo.colorRes = R.color.bgcolor_blue_l
                                }
                            }
                        }
                        // With 61 entries, size - 33 is 28, so colors at indices 29 to 60 are
                        // marked. That is the last color of group four plus every color of groups
                        // five to nine, 27 colors. Headers in that range are skipped because only
                        // ColorBlendFilter entries reach this test. The cut-off moves with the
                        // list size, so appending entries shifts which colors are marked.
                        if (i > FilterStore.colorBlendFilters.size - 33) {
                            if (isLocked) {
                                filterInfo.lockType = LockType.LOCK_WATCHADVIDEO
                            }
                        }
                        colorIndex++
                    } else {
                        ++j
                    }
                }
            }
            // Returns the stored list itself, and the ids and locks set in the pass stay on the
            // shared objects.
            return FilterStore.colorBlendFilters
        }

        /**
         * Fills dustFilters once: an ORI entry at index 0, then D 1 to D 21 from dust_N.webp. The
         * field is replaced by a new ArrayList before filling, so a reference taken from
         * FilterStore.dustFilters before the first build does not see these entries.
         */
        fun buildDustFilters(): ArrayList<FilterInfo> {
            if (FilterStore.dustFilters.size > 0) {
                return FilterStore.dustFilters
            }
            FilterStore.dustFilters = ArrayList()
            var dustFilterInfo = DustFilterInfo()
            dustFilterInfo.assetPath = ""
            // ORI gets an icon but no filterId or previewUrl, and it is the only entry with an
            // empty assetPath.
            dustFilterInfo.iconRes = R.drawable.lorigin
            dustFilterInfo.name = "ORI"
            dustFilterInfo.filterType = FilterType.Grain
            FilterStore.dustFilters.add(dustFilterInfo)
            var i = 1
            while (i <= 21) {
                dustFilterInfo = DustFilterInfo()
                dustFilterInfo.filterId = "dustfilter_$i"
                // Paths use .webp, while the DUST pack in buildLightLeakPacks uses .jpg for the
                // same base names.
                dustFilterInfo.assetPath = "dust/dust_$i.webp"
                dustFilterInfo.previewUrl = "file:///android_asset/dust/dust_$i.webp"
                // Because ORI takes index 0, D N sits at index N.
                dustFilterInfo.name = "D $i"
                dustFilterInfo.filterType = FilterType.Grain
                FilterStore.dustFilters.add(dustFilterInfo)
                i++
            }
            run {
                val size: Int
                val isLocked: Boolean
                isLocked = !FilterLockUtil.isLocked(BaseApplication.baseContext)
                size = FilterStore.dustFilters.size
                // With 22 entries the loop runs from index 11 to 21, so D 11 to D 21 (eleven
                // entries) are marked when FilterLockUtil.isLocked returns false. The range counts
                // back from the end, so adding entries changes which ones are marked. With fewer
                // than 11 entries the start index would be negative and the first access would
                // throw IndexOutOfBoundsException.
                var i = size - 11
                while (i <= size - 1) {
                    val filterInfo = FilterStore.dustFilters[i]
                    if (isLocked) {
                        filterInfo.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                    i++
                }
            }
            return FilterStore.dustFilters
        }

        /**
         * Fills gradientFilters once: ORI at index 0, then G 0 to G 22 from
         * gradient/gradientN.png, 24 entries in all. Unlike dustFilters, this list is never
         * replaced, only appended to.
         */
        fun buildGradientFilters(): ArrayList<FilterInfo> {
            if (FilterStore.gradientFilters.size > 0) {
                return FilterStore.gradientFilters
            }
            var gradientFilter: GradientFilter
            var i: Int
            gradientFilter = GradientFilter()
            gradientFilter.iconRes = R.drawable.lorigin
            gradientFilter.name = "ORI"
            // ORI has an empty assetPath and no filterId or previewUrl.
            gradientFilter.assetPath = ""
            gradientFilter.filterType = FilterType.Gradient
            FilterStore.gradientFilters.add(gradientFilter)
            // Numbering starts at 0 here, so G N sits at index N + 1.
            i = 0
            while (i <= 22) {
                gradientFilter = GradientFilter()
                // filterId takes the form GRADIENT filter N, with spaces, unlike the underscore
                // ids of the lookup, light-leak and dust entries.
                gradientFilter.previewUrl = "file:///android_asset/gradient/gradient$i.png"
                gradientFilter.name = "G $i"
                gradientFilter.filterId = "GRADIENT filter $i"
                gradientFilter.assetPath = "gradient/gradient$i.png"
                gradientFilter.filterType = FilterType.Gradient
                FilterStore.gradientFilters.add(gradientFilter)
                i++
            }
            run {
                val size: Int
                val isLocked: Boolean
                isLocked = !FilterLockUtil.isLocked(BaseApplication.baseContext)
                size = FilterStore.gradientFilters.size
                // With 24 entries the loop covers indices 13 to 23, which are G 12 to G 22, eleven
                // entries. As in buildDustFilters, the range counts from the end, and a list
                // shorter than 11 would make the first index negative.
                var i = size - 11
                while (i <= size - 1) {
                    val filterInfo = FilterStore.gradientFilters[i]
                    if (isLocked) {
                        filterInfo.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                    i++
                }
            }
            return FilterStore.gradientFilters
        }

        /**
         * Always asks for headers. The result is FilterStore.lightLeakFilters itself, which the
         * next call to either light-leak builder clears and refills.
         */
        fun buildLightLeakFilters(): ArrayList<FilterInfo> {
            return buildLightLeakList(true)
        }

        /**
         * Clears and refills FilterStore.lightLeakFilters on every call, so no cache applies and
         * the lock check is read fresh each time. The list stays the same object across calls, so
         * a caller holding an earlier result sees it emptied and rebuilt. Without headers it has
         * 45 entries (ORI plus 11, 10, 13 and 10 filters); with headers it has four more.
         */
        fun buildLightLeakList(addFilterHeader: Boolean): ArrayList<FilterInfo> {
            var filterHeader: FilterHeader
            var i: Int
            FilterStore.lightLeakFilters.clear()
            var lightLeakFilterInfo = LightLeakFilter()
            lightLeakFilterInfo.assetPath = ""
            lightLeakFilterInfo.iconRes = R.drawable.lorigin
            lightLeakFilterInfo.name = "ORI"
            lightLeakFilterInfo.filterType = FilterType.LightLeak
            FilterStore.lightLeakFilters.add(lightLeakFilterInfo)
            // A header object is created even when addFilterHeader is false, and in that case it
            // is never added.
            filterHeader = FilterHeader()
            if (addFilterHeader) {
                filterHeader.curString = "Normal"
                FilterStore.lightLeakFilters.add(filterHeader)
            }
            run {
                val isLocked: Boolean
                isLocked = !FilterLockUtil.isLocked(BaseApplication.baseContext)
                i = 1
                while (i <= 11) {
                    lightLeakFilterInfo = LightLeakFilter()
                    lightLeakFilterInfo.filterId = "lightleaknormalfilter_$i"
                    // Assets are .webp here against .jpg in buildLightLeakPacks, though the
                    // filterId strings are the same in both.
                    lightLeakFilterInfo.assetPath = "lightleak/lightleak_normal$i.webp"
                    lightLeakFilterInfo.previewUrl = "file:///android_asset/lightleak/lightleak_normal$i.webp"
                    // Names here spell out the group, as in Normal 3, while the packs use short
                    // forms such as N 3, so only filterId is shared between the two sources.
                    lightLeakFilterInfo.name = "Normal $i"
                    lightLeakFilterInfo.filterType = FilterType.LightLeak
                    // The cut-offs match buildLightLeakPacks: 8 for Normal, and 5 for New, Model
                    // and Side.
                    if (i > 8) {
                        if (isLocked) {
                            lightLeakFilterInfo.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lightLeakFilters.add(lightLeakFilterInfo)
                    i++
                }
                if (addFilterHeader) {
                    filterHeader = FilterHeader()
                    filterHeader.curString = "New"
                    FilterStore.lightLeakFilters.add(filterHeader)
                }
                // All four groups share one counter, which is reset to 1 before each group.
                i = 1
                while (i <= 10) {
                    lightLeakFilterInfo = LightLeakFilter()
                    lightLeakFilterInfo.filterId = "lightleaknewfilter_$i"
                    lightLeakFilterInfo.assetPath = "lightleak/lightleak_new$i.webp"
                    lightLeakFilterInfo.previewUrl = "file:///android_asset/lightleak/lightleak_new$i.webp"
                    lightLeakFilterInfo.name = "New $i"
                    lightLeakFilterInfo.filterType = FilterType.LightLeak
                    if (i > 5) {
                        if (isLocked) {
                            lightLeakFilterInfo.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lightLeakFilters.add(lightLeakFilterInfo)
                    i++
                }
                if (addFilterHeader) {
                    filterHeader = FilterHeader()
                    filterHeader.curString = "Model"
                    FilterStore.lightLeakFilters.add(filterHeader)
                }
                i = 1
                while (i <= 13) {
                    lightLeakFilterInfo = LightLeakFilter()
                    lightLeakFilterInfo.filterId = "lightleakmodelfilter_$i"
                    lightLeakFilterInfo.assetPath = "lightleak/lightleak_model$i.webp"
                    lightLeakFilterInfo.previewUrl = "file:///android_asset/lightleak/lightleak_model$i.webp"
                    lightLeakFilterInfo.name = "Model $i"
                    lightLeakFilterInfo.filterType = FilterType.LightLeak
                    if (i > 5) {
                        if (isLocked) {
                            lightLeakFilterInfo.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lightLeakFilters.add(lightLeakFilterInfo)
                    i++
                }
                if (addFilterHeader) {
                    filterHeader = FilterHeader()
                    filterHeader.curString = "Side"
                    FilterStore.lightLeakFilters.add(filterHeader)
                }
                i = 1
                while (i <= 10) {
                    lightLeakFilterInfo = LightLeakFilter()
                    lightLeakFilterInfo.filterId = "lightleaksidefilter_$i"
                    lightLeakFilterInfo.assetPath = "lightleak/lightleak_side$i.webp"
                    lightLeakFilterInfo.previewUrl = "file:///android_asset/lightleak/lightleak_side$i.webp"
                    lightLeakFilterInfo.name = "Side $i"
                    lightLeakFilterInfo.filterType = FilterType.LightLeak
                    if (i > 5) {
                        if (isLocked) {
                            lightLeakFilterInfo.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lightLeakFilters.add(lightLeakFilterInfo)
                    i++
                }
            }
            return FilterStore.lightLeakFilters
        }

        /**
         * Always includes headers. Calling buildLookupList(false) afterwards removes them from the
         * same list object that any earlier caller already holds.
         */
        fun buildLookupFilters(): ArrayList<FilterInfo> {
            return buildLookupList(true)
        }

        /**
         * Rebuilds lookupFilters and headerFilters from scratch on each call. Without headers the
         * list has 101 entries, ORI plus 100 filters; with headers it has 110. Unlike
         * buildLookupPacks, this method never sets curString on its entries.
         */
        fun buildLookupList(addFilterHeader: Boolean): ArrayList<FilterInfo> {
            // Both lists are cleared at the start, so each call fully replaces their contents, and
            // callers holding either list see it change.
            FilterStore.lookupFilters.clear()
            FilterStore.headerFilters.clear()
            var lookupFilterInfo = LookupFilter()
            var lookupFilterInfo2: LookupFilter
            var filterHeader: FilterHeader
            // ORI has an empty assetPath and the PRO icon, and it is the only entry without a
            // filterId.
            lookupFilterInfo.assetPath = ""
            lookupFilterInfo.iconRes = R.drawable.icon_origin_pro
            lookupFilterInfo.name = "ORI"
            lookupFilterInfo.filterType = FilterType.FILTER_LOOKUP
            FilterStore.lookupFilters.add(lookupFilterInfo)
            filterHeader = FilterHeader()
            filterHeader.curString = "FILM"
            // Added to headerFilters unconditionally, so that list always holds all nine headers.
            // When addFilterHeader is true, the same header objects also appear in lookupFilters.
            FilterStore.headerFilters.add(filterHeader)
            if (addFilterHeader) {
                FilterStore.lookupFilters.add(filterHeader)
            }
            // i is shared by all nine loops and reset to 1 before each.
            var i: Int
            run {
                val isLocked: Boolean
                // Read once for all nine groups. Entries are marked only when
                // FilterLockUtil.isLocked returns false, using the same per-group cut-offs as
                // buildLookupPacks.
                isLocked = !FilterLockUtil.isLocked(BaseApplication.baseContext)
                i = 1
                while (i <= 15) {
                    lookupFilterInfo2 = LookupFilter()
                    lookupFilterInfo2.filterId = "lookup_PRO_$i"
                    lookupFilterInfo2.assetPath = "lookup/lookup_pro$i.jpg"
                    lookupFilterInfo2.previewUrl = ""
                    lookupFilterInfo2.name = "FILM $i"
                    lookupFilterInfo2.iconRes = R.drawable.icon_origin_pro
                    lookupFilterInfo2.filterType = FilterType.FILTER_LOOKUP
                    if (i > 8) {
                        if (isLocked) {
                            lookupFilterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lookupFilters.add(lookupFilterInfo2)
                    i++
                }
                // Each following group repeats the same steps: create a header, always add it to
                // headerFilters, add it to lookupFilters only when headers were requested, then
                // append the group's filters.
                filterHeader = FilterHeader()
                filterHeader.curString = "FUJI"
                FilterStore.headerFilters.add(filterHeader)
                if (addFilterHeader) {
                    FilterStore.lookupFilters.add(filterHeader)
                }
                i = 1
                while (i <= 13) {
                    lookupFilterInfo2 = LookupFilter()
                    lookupFilterInfo2.filterId = "lookup_fuji_$i"
                    lookupFilterInfo2.assetPath = "lookup/lookup_fuji$i.jpg"
                    lookupFilterInfo2.previewUrl = ""
                    lookupFilterInfo2.name = "FUJI $i"
                    lookupFilterInfo2.iconRes = R.drawable.icon_origin_fuji
                    lookupFilterInfo2.filterType = FilterType.FILTER_LOOKUP
                    if (i > 8) {
                        if (isLocked) {
                            lookupFilterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lookupFilters.add(lookupFilterInfo2)
                    i++
                }
                filterHeader = FilterHeader()
                filterHeader.curString = "MOOD"
                FilterStore.headerFilters.add(filterHeader)
                if (addFilterHeader) {
                    FilterStore.lookupFilters.add(filterHeader)
                }
                i = 1
                while (i <= 10) {
                    lookupFilterInfo2 = LookupFilter()
                    lookupFilterInfo2.filterId = "lookup_Mood_$i"
                    lookupFilterInfo2.assetPath = "lookup/lookup_mood$i.jpg"
                    lookupFilterInfo2.previewUrl = ""
                    lookupFilterInfo2.name = "MOOD $i"
                    lookupFilterInfo2.iconRes = R.drawable.icon_origin_mood
                    lookupFilterInfo2.filterType = FilterType.FILTER_LOOKUP
                    if (i > 6) {
                        if (isLocked) {
                            lookupFilterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lookupFilters.add(lookupFilterInfo2)
                    i++
                }
                filterHeader = FilterHeader()
                filterHeader.curString = "KODAK"
                FilterStore.headerFilters.add(filterHeader)
                if (addFilterHeader) {
                    FilterStore.lookupFilters.add(filterHeader)
                }
                i = 1
                while (i <= 9) {
                    lookupFilterInfo2 = LookupFilter()
                    lookupFilterInfo2.filterId = "lookup_kodak_$i"
                    lookupFilterInfo2.assetPath = "lookup/lookup_kodak$i.jpg"
                    lookupFilterInfo2.previewUrl = ""
                    lookupFilterInfo2.name = "KODAK $i"
                    lookupFilterInfo2.iconRes = R.drawable.icon_origin_kodak
                    lookupFilterInfo2.filterType = FilterType.FILTER_LOOKUP
                    if (i > 6) {
                        if (isLocked) {
                            lookupFilterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lookupFilters.add(lookupFilterInfo2)
                    i++
                }
                filterHeader = FilterHeader()
                filterHeader.curString = "NORMAL"
                FilterStore.headerFilters.add(filterHeader)
                if (addFilterHeader) {
                    FilterStore.lookupFilters.add(filterHeader)
                }
                i = 1
                while (i <= 13) {
                    lookupFilterInfo2 = LookupFilter()
                    lookupFilterInfo2.filterId = "lookupfilter_normal_$i"
                    lookupFilterInfo2.assetPath = "lookup/lookup_normal$i.jpg"
                    lookupFilterInfo2.previewUrl = ""
                    lookupFilterInfo2.name = "NORMAL $i"
                    lookupFilterInfo2.iconRes = R.drawable.icon_origin_normal
                    lookupFilterInfo2.filterType = FilterType.FILTER_LOOKUP
                    if (i > 8) {
                        if (isLocked) {
                            lookupFilterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lookupFilters.add(lookupFilterInfo2)
                    i++
                }
                filterHeader = FilterHeader()
                filterHeader.curString = "CUBE"
                FilterStore.headerFilters.add(filterHeader)
                if (addFilterHeader) {
                    FilterStore.lookupFilters.add(filterHeader)
                }
                i = 1
                while (i <= 10) {
                    lookupFilterInfo2 = LookupFilter()
                    lookupFilterInfo2.filterId = "lookupfilter_cube_$i"
                    lookupFilterInfo2.assetPath = "lookup/lookup_cube$i.jpg"
                    lookupFilterInfo2.previewUrl = ""
                    lookupFilterInfo2.name = "CUBE $i"
                    lookupFilterInfo2.iconRes = R.drawable.icon_origin_cube
                    lookupFilterInfo2.filterType = FilterType.FILTER_LOOKUP
                    if (i > 5) {
                        if (isLocked) {
                            lookupFilterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lookupFilters.add(lookupFilterInfo2)
                    i++
                }
                filterHeader = FilterHeader()
                filterHeader.curString = "RETRO"
                FilterStore.headerFilters.add(filterHeader)
                if (addFilterHeader) {
                    FilterStore.lookupFilters.add(filterHeader)
                }
                i = 1
                while (i <= 10) {
                    lookupFilterInfo2 = LookupFilter()
                    lookupFilterInfo2.filterId = "lookupfilter_retro_$i"
                    lookupFilterInfo2.assetPath = "lookup/lookup_retro$i.jpg"
                    lookupFilterInfo2.previewUrl = ""
                    lookupFilterInfo2.name = "RETRO $i"
                    lookupFilterInfo2.iconRes = R.drawable.icon_origin_retro
                    lookupFilterInfo2.filterType = FilterType.FILTER_LOOKUP
                    if (i > 5) {
                        if (isLocked) {
                            lookupFilterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lookupFilters.add(lookupFilterInfo2)
                    i++
                }
                filterHeader = FilterHeader()
                filterHeader.curString = "DUOTONE"
                FilterStore.headerFilters.add(filterHeader)
                if (addFilterHeader) {
                    FilterStore.lookupFilters.add(filterHeader)
                }
                i = 1
                while (i <= 10) {
                    lookupFilterInfo2 = LookupFilter()
                    lookupFilterInfo2.filterId = "lookupfilter_duotone_$i"
                    lookupFilterInfo2.assetPath = "lookup/lookup_duotone$i.jpg"
                    lookupFilterInfo2.previewUrl = ""
                    lookupFilterInfo2.name = "DUOTONE $i"
                    lookupFilterInfo2.iconRes = R.drawable.icon_origin_duotone
                    lookupFilterInfo2.filterType = FilterType.FILTER_LOOKUP
                    if (i > 5) {
                        if (isLocked) {
                            lookupFilterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lookupFilters.add(lookupFilterInfo2)
                    i++
                }
                filterHeader = FilterHeader()
                filterHeader.curString = "PALETTE"
                FilterStore.headerFilters.add(filterHeader)
                if (addFilterHeader) {
                    FilterStore.lookupFilters.add(filterHeader)
                }
                i = 1
                while (i <= 10) {
                    lookupFilterInfo2 = LookupFilter()
                    lookupFilterInfo2.filterId = "lookupfilter_palette_$i"
                    lookupFilterInfo2.assetPath = "lookup/lookup_palette$i.jpg"
                    lookupFilterInfo2.iconRes = R.drawable.icon_origin_palette
                    lookupFilterInfo2.previewUrl = ""
                    lookupFilterInfo2.name = "PALETTE $i"
                    lookupFilterInfo2.filterType = FilterType.FILTER_LOOKUP
                    if (i > 5) {
                        if (isLocked) {
                            lookupFilterInfo2.lockType = LockType.LOCK_WATCHADVIDEO
                        }
                    }
                    FilterStore.lookupFilters.add(lookupFilterInfo2)
                    i++
                }
            }
            // Returns FilterStore.lookupFilters itself. headerFilters is filled as a side effect
            // and is not returned.
            return FilterStore.lookupFilters
        }

        /**
         * Fills maskFilters once with 24 entries: ORI, a Dark header, Dk 1 to Dk 11, a Light
         * header, then Lt 1 to Lt 10. The lock check runs before the cache check, so it is called
         * on every call, but its value is used only when the list is empty and gets built.
         */
        fun buildMaskFilters(): ArrayList<FilterInfo> {
            var filterHeader: FilterHeader
            var i: Int
            var i2: Int
            val isLocked: Boolean
            isLocked = !FilterLockUtil.isLocked(BaseApplication.baseContext)
            if (FilterStore.maskFilters.size > 0) {
                return FilterStore.maskFilters
            }
            var maskFilter: MaskFilter
            maskFilter = MaskFilter()
            maskFilter.assetPath = ""
            maskFilter.iconRes = R.drawable.lorigin
            maskFilter.name = "ORI"
            // Only ORI gets a filterType here. The mask entries after it keep the filterType
            // MaskFilter is constructed with.
            maskFilter.filterType = FilterType.MASKILTER
            FilterStore.maskFilters.add(maskFilter)
            filterHeader = FilterHeader()
            filterHeader.curString = "Dark"
            FilterStore.maskFilters.add(filterHeader)
            i = 1
            while (i <= 11) {
                maskFilter = MaskFilter()
                maskFilter.name = "Dk $i"
                // filterId is derived from name, so name must be set first. Ids come out as Dk 1
                // filterId and so on, and renaming an entry changes its id.
                maskFilter.filterId = maskFilter.name + " filterId"
                maskFilter.intensity = 1.0f
                maskFilter.assetPath = "lomo/mask_dark$i.webp"
                // previewUrl is built from assetPath, so assetPath must be assigned first. In the
                // other order, the URL would be built from the value assetPath had at
                // construction.
                maskFilter.previewUrl = "file:///android_asset/${maskFilter.assetPath}"
                // Dk 7 to Dk 11, five entries, are marked when FilterLockUtil.isLocked returns
                // false.
                if (i > 6) {
                    if (isLocked) {
                        maskFilter.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                FilterStore.maskFilters.add(maskFilter)
                i++
            }
            filterHeader = FilterHeader()
            filterHeader.curString = "Light"
            FilterStore.maskFilters.add(filterHeader)
            i2 = 1
            while (i2 <= 10) {
                maskFilter = MaskFilter()
                maskFilter.name = "Lt $i2"
                maskFilter.filterId = maskFilter.name + " filterId"
                maskFilter.intensity = 1.0f
                maskFilter.assetPath = "lomo/mask_light$i2.webp"
                maskFilter.previewUrl = "file:///android_asset/${maskFilter.assetPath}"
                // Lt 7 to Lt 10, four entries, follow the same rule.
                if (i2 > 6) {
                    if (isLocked) {
                        maskFilter.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                FilterStore.maskFilters.add(maskFilter)
                i2++
            }
            return FilterStore.maskFilters
        }

        /**
         * Fills threeDFilters once with twelve entries, 3D 0 to 3D 11. As with dustFilters, the
         * field is replaced with a new ArrayList on the first build.
         */
        fun build3DFilters(): ArrayList<FilterInfo> {
            val isLocked: Boolean
            if (FilterStore.threeDFilters.size > 0) {
                return FilterStore.threeDFilters
            }
            FilterStore.threeDFilters = ArrayList()
            var threeDFilter: ThreeDFilter
            var i = 0
            // The bound is inclusive, so the loop runs for 0 to 11 and creates twelve entries.
            while (i <= 11) {
                threeDFilter = ThreeDFilter()
                threeDFilter.name = "3D $i"
                threeDFilter.filterId = "3D filter $i"
                // index equals the entry's list position and the number in its name and id.
                threeDFilter.index = i
                threeDFilter.filterType = FilterType.ThreeD_Effect
                threeDFilter.iconRes = R.drawable.icon_origin_threed
                FilterStore.threeDFilters.add(threeDFilter)
                i++
            }
            // Read only on the first build, after the entries exist.
            isLocked = !FilterLockUtil.isLocked(BaseApplication.baseContext)
            // These are list positions, not names. With twelve entries they pick 3D 3, 3D 5, 3D 7,
            // 3D 10 and 3D 11. The bounds test skips any position at or past the list size, so a
            // shorter list drops marks instead of throwing.
            val lockInts = intArrayOf(3, 5, 7, 10, 11)
            i = 0
            while (i < lockInts.size) {
                if (lockInts[i] < FilterStore.threeDFilters.size) {
                    val filterInfo = FilterStore.threeDFilters[lockInts[i]]
                    if (isLocked) {
                        filterInfo.lockType = LockType.LOCK_WATCHADVIDEO
                    }
                }
                i++
            }
            return FilterStore.threeDFilters
        }
    }

    /**
     * Holds the lists the builders keep between calls. As a Kotlin object it has a single
     * instance, and each list is a plain ArrayList handed out by reference to whoever receives it
     * from a builder. dustFilters and threeDFilters are var because their builders assign new
     * lists; the others are val and are only cleared or appended to.
     */
    object FilterStore {
        /**
         * Filled by buildLookupList, and holds headers only when that call asked for them.
         */
        val lookupFilters = ArrayList<FilterInfo>()
        /**
         * After each buildLookupList call it holds exactly the nine lookup group headers, whether
         * or not they are also in lookupFilters.
         */
        val headerFilters = ArrayList<FilterHeader>()
        /**
         * Cleared and refilled by buildLightLeakList on every call.
         */
        val lightLeakFilters = ArrayList<FilterInfo>()
        /**
         * Replaced, not cleared, by buildDustFilters on the first build.
         */
        var dustFilters = ArrayList<FilterInfo>()
        var threeDFilters = ArrayList<FilterInfo>()
        val gradientFilters = ArrayList<FilterInfo>()
        val vignetteFilters = ArrayList<FilterInfo>()
        /**
         * Built once, and its numbering pass leaves ids Color 0 to Color 51 on the color entries,
         * skipping headers.
         */
        val colorBlendFilters = ArrayList<FilterInfo>()
        val maskFilters = ArrayList<FilterInfo>()
    }
}
