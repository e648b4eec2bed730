/*
 * Turns a window's decor view into a Wireframe window by walking its view tree, describing each
 * view with the first registered descriptor whose class the view is an instance of. extractWindow
 * filters out invisible, fully transparent or tag-excluded windows. It then builds the window
 * rectangle, plus a full-screen dim skeleton for windows that dim what lies behind them, and
 * starts the walk at extract, which hands itself to the chosen descriptor for child views. Any
 * addition marks the descriptor list stale. The next extractWindow then drops descriptors whose
 * class lookup gave null and re-sorts the rest by descending priority before walking. Timing and
 * counters accumulate in ExtractionStats, and drainStats snapshots and zeroes a set of them.
 */
package app.wireframe

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.wireframe.bridge.BridgeInterfaceRegistry
import app.wireframe.common.ColorStyle
import app.wireframe.common.ListenableList
import app.wireframe.config.ViewClassInfo
import app.wireframe.config.WireframeConfiguration
import app.wireframe.ext.ClassLoaders
import app.wireframe.ext.FieldReader
import app.wireframe.ext.WindowIds
import app.wireframe.ext.WindowParams
import app.wireframe.ext.addElement
import app.wireframe.fragment.FragmentTypeResolver
import app.wireframe.interop.BridgeInterface
import app.wireframe.stats.ExtractionStatsSnapshot
import app.wireframe.util.TransparencyChecker
import app.wireframe.util.isTagMarked
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewDescriptor
import com.cisco.android.instrumentation.recording.wireframe.descriptor.ViewGroupDescriptor
import com.cisco.android.instrumentation.recording.wireframe.model.Wireframe

object WireframeExtractor {

    /**
     * When true, extract ignores every registered descriptor and uses only the generic group or
     * default descriptor. It also records no class info.
     */
    var bypass: Boolean = false

    /**
     * Framework classes are looked up by name and each may be null. A null entry can never equal a
     * real view class in isExcluded's when, so that branch is then unreachable.
     */
    private val popupDecorClass: Class<*>? =
        ClassLoaders.findClass("android.widget.PopupWindow\$PopupDecorView")
    private val popupBackgroundClass: Class<*>? =
        ClassLoaders.findClass("android.widget.PopupWindow\$PopupBackgroundView")
    /**
     * These are three possible classes of the window decor view, and isExcluded treats a match on
     * any of them the same way.
     */
    private val decorViewClass: Class<*>? =
        ClassLoaders.findClass("com.android.internal.policy.DecorView")
    private val decorViewImplClass: Class<*>? =
        ClassLoaders.findClass("com.android.internal.policy.impl.PhoneWindow\$DecorView")
    private val phoneWindowDecorClass: Class<*>? =
        ClassLoaders.findClass("com.android.internal.policy.PhoneWindow\$DecorView")
    /**
     * Removes one listed suffix, only at the very end of the package name. For example,
     * com.example.app.debug becomes com.example.app, and com.example.app.dev.debug becomes
     * com.example.app.dev, because only the final suffix matches.
     */
    private val packageSuffixPattern = "\\.(?>debug|release|alpha|beta|dev|prod)$".toRegex()
    /**
     * Reused by every extractWindow call instead of allocating. Index 0 holds x and index 1 holds
     * y, and both are overwritten on each call.
     */
    private val locationOnScreen = IntArray(2)
    /**
     * Set by DescriptorListener on every addition and cleared by extractWindow just before it
     * prunes and re-sorts.
     */
    private var cacheStale = false
    /**
     * Keyed by fully qualified class name. Nothing in this object removes entries, so the
     * hierarchy of each class is computed at most once.
     */
    private val classInfoCache: HashMap<String, ViewClassInfo> = HashMap()
    /**
     * Fallbacks used by extract when no registered descriptor matches: groupDescriptor for
     * ViewGroups and defaultDescriptor for every other view.
     */
    private val defaultDescriptor: ViewDescriptor = ViewDescriptor()
    private val groupDescriptor: ViewGroupDescriptor = ViewGroupDescriptor()

    // Backing list; sorted and pruned directly so the listener is not notified
    private val descriptorStore = ArrayList<ViewDescriptor>()
    /**
     * Additions made through this wrapper notify DescriptorListener, which is what makes the next
     * extractWindow re-sort.
     */
    private val descriptors = ListenableList(descriptorStore, DescriptorListener())
    /**
     * Filled in init. Its order decides which resolver gets to answer first.
     */
    private val fragmentTypeResolvers = mutableListOf<FragmentTypeResolver>()


    /**
     * Returns null for windows that are not visible (unless ViewVisibility treats them as
     * visible), have alpha 0, or are excluded by tag. Otherwise it returns a Window whose single
     * root view is the described decor view. Because of the try/finally, the elapsed time is
     * counted even for early returns and exceptions.
     */
    @JvmStatic
    fun extractWindow(decorView: View): Wireframe.Frame.Scene.Window? {
        ExtractionStats.windowCount += 1
        val startTime = System.nanoTime()

        try {
            // This runs before the visibility checks, so the list is put in order even when this
            // window is skipped.
            if (cacheStale) {
                cacheStale = false
                // Pruning null-class descriptors first means firstOrNull in extract never tests
                // them.
                descriptorStore.removeAll { it.viewClass == null }
                // sortByDescending is stable, so descriptors with equal priority keep the order
                // they were added in init. For example, SwitchCompatDescriptor stays ahead of
                // CompoundButtonDescriptor if their priorities tie.
                descriptorStore.sortByDescending { it.priority }
            }

            // Either condition alone skips the window: a decor view that is not VISIBLE and not
            // overridden by ViewVisibility, or any decor view whose alpha is exactly 0.
            if ((decorView.visibility != View.VISIBLE && !ViewVisibility.isTreatedAsVisible(decorView)) || decorView.alpha == 0F) {
                return null
            }

            if (isExcluded(decorView)) {
                return null
            }

            val layoutParams = decorView.layoutParams
            // Null when the layout params are not window params, in which case the dimming branch
            // is never taken.
            val windowLayoutParams = layoutParams as? WindowManager.LayoutParams

            val extraSkeletons = mutableListOf<Wireframe.Frame.Scene.Window.View.Skeleton>()

            // Screen-space rectangle of the decor view. For example, a 1080x600 window at screen
            // position (0, 660) gives Rect(0, 660, 1080, 1260).
            decorView.getLocationOnScreen(locationOnScreen)
            val viewRect = Rect(0, 0, decorView.width, decorView.height)
            viewRect.offset(locationOnScreen[0], locationOnScreen[1])
            val windowRect: Rect

            // A window that dims behind it is treated as covering everything from its own top-left
            // corner to Int.MAX_VALUE on the right and bottom.
            if (windowLayoutParams != null && WindowParams.isDimmingBehind(windowLayoutParams)) {

                windowRect =
                    Rect(locationOnScreen[0], locationOnScreen[1], Int.MAX_VALUE, Int.MAX_VALUE)

                // Adds a black skeleton spanning the whole Int range. Its alpha is derived from
                // dimAmount by TransparencyChecker.withAlpha, and it counts as opaque only when
                // dimAmount is exactly 1.
                extraSkeletons.addElement(
                    Wireframe.Frame.Scene.Window.View.Skeleton(
                        type = Wireframe.Frame.Scene.Window.View.Skeleton.Type.GENERAL,
                        colorStyle = ColorStyle(
                            backgroundColor = TransparencyChecker.withAlpha(
                                0xFF000000.toInt(), windowLayoutParams.dimAmount
                            )
                        ),
                        additionalData = 0,
                        rect = Rect(
                            Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE
                        ),
                        bounds = null,
                        shapeType = null,
                        isOpaque = windowLayoutParams.dimAmount == 1F,
                    )
                )
            } else {
                // A copy, so the window rect and the rect passed into extract do not share state.
                windowRect = Rect(viewRect)
            }

            // The root starts at scale 1 on both axes, with the window's screen rect as both its
            // bounds and its clip bounds.
            val rootView = extract(decorView, viewRect, viewRect, 1F, 1F)
            // skeletons is null rather than an empty list when no dimming applies.
            return Wireframe.Frame.Scene.Window(
                id = WindowIds.idOf(decorView),
                windowRect = windowRect,
                skeletons = extraSkeletons.takeIf { it.isNotEmpty() },
                rootView = listOf(rootView),
                windowName = FieldReader.readWindowName(decorView)
            )
        } finally {
            // Added on every exit path, including the null returns and thrown exceptions.
            val duration = System.nanoTime() - startTime
            ExtractionStats.windowTimeNs += duration
        }
    }

    /**
     * Copies the accumulated counters into a snapshot, dividing each time total by 1,000,000 to
     * report milliseconds (3_200_000 becomes 3.2), then zeroes them so the next snapshot covers
     * only later work. windowCount and windowTimeNs are neither reported nor reset here.
     */
    @JvmStatic
    fun drainStats(): ExtractionStatsSnapshot {
        val stats = ExtractionStatsSnapshot(
            fullTimeMs = ExtractionStats.fullTimeNs.toFloat() / 1_000_000f,
            nodeCount = ExtractionStats.nodeCount,
            tempViewMs = ExtractionStats.tempViewNs.toFloat() / 1_000_000f,
            tempViewCount = ExtractionStats.tempViewCount,
            tempStringsMs = ExtractionStats.tempStringsNs.toFloat() / 1_000_000f,
            tempStringCount = ExtractionStats.tempStringCount,
            extractornMs = ExtractionStats.extractorTime.toFloat() / 1_000_000f,
            extractorCount = ExtractionStats.extractorCount,
            outputListSize = ExtractionStats.outputListSize,
        )
        // Reset
        ExtractionStats.fullTimeNs = 0L; ExtractionStats.nodeCount = 0; ExtractionStats.tempViewNs = 0L; ExtractionStats.tempViewCount = 0
        ExtractionStats.tempStringsNs = 0L; ExtractionStats.tempStringCount = 0; ExtractionStats.extractorTime = 0f; ExtractionStats.extractorCount = 0
        ExtractionStats.outputListSize = 0
        return stats
    }

    /**
     * Only additions mark the list stale. Removing elements from a sorted list leaves it sorted
     * and leaves no null-class entries behind, so removals need no re-sort.
     */
    private class DescriptorListener : ListenableList.Listener<ViewDescriptor> {
        override fun onAdded(element: ViewDescriptor) {
            cacheStale = true
        }
    }

    /**
     * Registered with BridgeInterfaceRegistry in init. It keeps one BridgeViewDescriptor in the
     * list for each interface class of each added bridge.
     */
    private class BridgeListener : BridgeInterfaceRegistry.Listener {

        override fun onBridgeInterfaceAdded(bridge: BridgeInterface<*>) {
            // Each descriptor is added through the listenable list, so the next extractWindow
            // sorts it into priority order.
            bridge.interfaceClasses.forEach { interfaceClass ->
                val clazz = interfaceClass as Class<*>
                getDescriptors().addElement(BridgeViewDescriptor(clazz, bridge))
            }
        }

        /**
         * Removes every descriptor whose viewClass is one of the bridge's interface classes,
         * whether bridge-based or built-in. Removal does not set cacheStale.
         */
        override fun onBridgeInterfaceRemoved(bridge: BridgeInterface<*>) {
            val interfaces = bridge.interfaceClasses
            getDescriptors().removeAll(
                predicate = { descriptor: ViewDescriptor ->
                    descriptor.viewClass != null && interfaces.contains(
                        descriptor.viewClass!!
                    )
                },
            )
        }
    }

    /**
     * Asks each resolver in registration order and returns the first non-null type, or null when
     * none recognises the class. It reaches descriptors as onFragmentTypeNeeded.
     */
    private fun identifyFragmentType(
        fragmentClass: Class<*>
    ): Wireframe.Frame.Scene.Window.View.Type? {
        for (resolver in fragmentTypeResolvers) {
            resolver.resolve(fragmentClass)?.let { return it }
        }
        return null
    }

    /**
     * The listener, lists and cacheStale are declared above this block, so their initializers have
     * already run and the true set by each addition is kept. The first extractWindow therefore
     * prunes descriptors whose class was not found and sorts the rest by priority. Within equal
     * priority, the order of this listing is kept.
     */
    init {
        descriptors.addElement(RippleContainerDescriptor())
        descriptors.addElement(ComposeViewDescriptor())
        descriptors.addElement(ComposeViewHolderDescriptor())
        descriptors.addElement(ComposeViewWrapperDescriptor())
        descriptors.addElement(PopupViewContainerDescriptor())
        descriptors.addElement(DialogViewAnimatorDescriptor())
        descriptors.addElement(PopupDecorViewDescriptor())
        descriptors.addElement(ViewAnimatorDescriptor())
        descriptors.addElement(ContentLoadingProgressBarDescriptor())
        descriptors.addElement(DatePickerDescriptor())
        descriptors.addElement(ShapeableImageViewDescriptor())
        descriptors.addElement(MaterialCardViewDescriptor())
        descriptors.addElement(MaterialToolbarDescriptor())
        descriptors.addElement(SearchViewDescriptor())
        descriptors.addElement(MaterialCheckBoxDescriptor())
        descriptors.addElement(PhoneWindowDecorViewDescriptor())
        descriptors.addElement(PercentFrameLayoutDescriptor())
        descriptors.addElement(TableRowDescriptor())
        descriptors.addElement(HorizontalBarChartDescriptor())
        descriptors.addElement(BarChartDescriptor())
        descriptors.addElement(BarLineChartBaseDescriptor())
        descriptors.addElement(ChartBaseDescriptor())
        descriptors.addElement(TextInputTimePickerViewDescriptor())
        descriptors.addElement(SimpleMonthViewDescriptor())
        descriptors.addElement(DayPickerViewPagerDescriptor())
        descriptors.addElement(DayPickerViewDescriptor())
        descriptors.addElement(CalendarViewDescriptor())
        descriptors.addElement(ChipGroupDescriptor())
        descriptors.addElement(FlowLayoutDescriptor())
        descriptors.addElement(FixedDrawerLayoutDescriptor())
        descriptors.addElement(ActionBarContextViewDescriptor())
        descriptors.addElement(SearchAutoCompleteDescriptor())
        descriptors.addElement(AppCompatAutoCompleteTextViewDescriptor())
        descriptors.addElement(AutoCompleteTextViewDescriptor())
        descriptors.addElement(BottomNavigationViewDescriptor())
        descriptors.addElement(BottomNavigationItemViewDescriptor())
        descriptors.addElement(BaselineLayoutDescriptor())
        descriptors.addElement(FlexboxLayoutDescriptor())
        descriptors.addElement(CircleImageViewDescriptor())
        descriptors.addElement(ActionBarContainerDescriptor())
        descriptors.addElement(ActionBarOverlayLayoutDescriptor())
        descriptors.addElement(MenuDropDownListViewDescriptor())
        descriptors.addElement(ListMenuItemViewDescriptor())
        descriptors.addElement(AppCompatCheckBoxDescriptor())
        descriptors.addElement(CheckBoxDescriptor())
        descriptors.addElement(MaterialSwitchDescriptor())
        descriptors.addElement(SnackbarContentLayoutDescriptor())
        descriptors.addElement(SnackbarLayoutDescriptor())
        descriptors.addElement(FloatingActionButtonDescriptor())
        descriptors.addElement(ExtendedFloatingActionButtonDescriptor())
        descriptors.addElement(DialogTitleDescriptor())
        descriptors.addElement(ButtonBarLayoutDescriptor())
        descriptors.addElement(AlertRecycleListViewDescriptor())
        descriptors.addElement(SpaceDescriptor())
        descriptors.addElement(OverflowMenuButtonDescriptor())
        descriptors.addElement(AppCompatMenuDropDownListViewDescriptor())
        descriptors.addElement(DropDownListViewDescriptor())
        descriptors.addElement(ListViewDescriptor())
        descriptors.addElement(AlertDialogLayoutDescriptor())
        descriptors.addElement(PopupBackgroundViewDescriptor())
        descriptors.addElement(AppCompatCheckedTextViewDescriptor())
        descriptors.addElement(CheckedTextViewDescriptor())
        descriptors.addElement(NavigationMenuViewDescriptor())
        descriptors.addElement(NavigationMenuItemViewDescriptor())
        descriptors.addElement(NavigationViewDescriptor())
        descriptors.addElement(ScrimInsetsFrameLayoutDescriptor())
        descriptors.addElement(ActionMenuItemViewDescriptor())
        descriptors.addElement(SwipeRefreshLayoutDescriptor())
        descriptors.addElement(NestedScrollViewDescriptor())
        descriptors.addElement(ToolbarDescriptor())
        descriptors.addElement(ActionMenuViewDescriptor())
        descriptors.addElement(LinearLayoutCompatDescriptor())
        descriptors.addElement(AppBarLayoutDescriptor())
        descriptors.addElement(TabLayoutDescriptor())
        descriptors.addElement(TabViewDescriptor())
        descriptors.addElement(CollapsingToolbarLayoutDescriptor())
        descriptors.addElement(CoordinatorLayoutDescriptor())
        descriptors.addElement(RecyclerViewDescriptor())
        descriptors.addElement(AppCompatRatingBarDescriptor())
        descriptors.addElement(RatingBarBaseDescriptor())
        descriptors.addElement(ChipDescriptor())
        descriptors.addElement(MaterialButtonDescriptor())
        descriptors.addElement(AppCompatButtonDescriptor())
        descriptors.addElement(MaterialRadioButtonDescriptor())
        descriptors.addElement(AppCompatRadioButtonDescriptor())
        descriptors.addElement(RadioButtonDescriptor())
        descriptors.addElement(TextInputLayoutDescriptor())
        descriptors.addElement(AppCompatSpinnerDescriptor())
        descriptors.addElement(AppCompatSeekBarDescriptor())
        descriptors.addElement(SeekBarDescriptor())
        descriptors.addElement(RadioGroupDescriptor())
        descriptors.addElement(NumericTextViewDescriptor())
        descriptors.addElement(MaterialButtonToggleGroupDescriptor())
        descriptors.addElement(ToggleButtonDescriptor())
        descriptors.addElement(CheckableImageButtonDescriptor())
        descriptors.addElement(ImageViewDescriptor())
        descriptors.addElement(AppCompatImageButtonDescriptor())
        descriptors.addElement(ImageButtonDescriptor())
        descriptors.addElement(AppCompatImageViewDescriptor())
        descriptors.addElement(AppCompatEditTextDescriptor())
        descriptors.addElement(AppCompatTextViewDescriptor())
        descriptors.addElement(TextInputEditTextDescriptor())
        descriptors.addElement(MaterialTextViewDescriptor())
        descriptors.addElement(RadialTimePickerDescriptor())
        descriptors.addElement(NumberPickerDescriptor())
        descriptors.addElement(MenuViewBaseDescriptor())
        descriptors.addElement(ExpandedMenuViewDescriptor())
        descriptors.addElement(IconMenuItemViewDescriptor())
        descriptors.addElement(SpinnerDescriptor())
        descriptors.addElement(ButtonPanelDescriptor())
        descriptors.addElement(InternalAlertDialogLayoutDescriptor())
        descriptors.addElement(DatePickerHeaderDescriptor())
        descriptors.addElement(YearPickerViewDescriptor())
        descriptors.addElement(MaterialCalendarDescriptor())
        descriptors.addElement(ViewSwitcherDescriptor())
        descriptors.addElement(ScrollViewDescriptor())
        descriptors.addElement(DecorViewDescriptor())
        descriptors.addElement(ContentFrameLayoutDescriptor())
        descriptors.addElement(TableLayoutDescriptor())
        descriptors.addElement(RelativeLayoutDescriptor())
        descriptors.addElement(FrameLayoutDescriptor())
        descriptors.addElement(LinearLayoutDescriptor())
        descriptors.addElement(ConstraintLayoutDescriptor())
        descriptors.addElement(GridViewDescriptor())
        descriptors.addElement(TimePickerDescriptor())
        descriptors.addElement(HorizontalScrollViewDescriptor())
        descriptors.addElement(ViewPagerBaseDescriptor())
        descriptors.addElement(ViewPagerDescriptor())
        descriptors.addElement(WebViewDescriptor())
        descriptors.addElement(SurfaceViewDescriptor())
        descriptors.addElement(TextureViewDescriptor())
        descriptors.addElement(VideoViewDescriptor())
        descriptors.addElement(MapViewDescriptor())
        descriptors.addElement(AbsListViewDescriptor())
        descriptors.addElement(AdapterViewDescriptor())
        descriptors.addElement(EditTextDescriptor())
        descriptors.addElement(LegacyViewDescriptor())
        descriptors.addElement(AbsSeekBarDescriptor())
        descriptors.addElement(ProgressBarBaseDescriptor())
        // SwitchCompat and Switch are CompoundButton subclasses, so CompoundButtonDescriptor would
        // also match them through isInstance. Listing these two first keeps them ahead whenever
        // priorities tie.
        descriptors.addElement(SwitchCompatDescriptor())
        descriptors.addElement(SwitchDescriptor())
        descriptors.addElement(CompoundButtonDescriptor())
        descriptors.addElement(ButtonBaseDescriptor())
        descriptors.addElement(TextViewBaseDescriptor())
        descriptors.addElement(ImageViewBaseDescriptor())
        descriptors.addElement(ViewStubDescriptor())
        descriptors.addElement(MultiAutoCompleteTextViewDescriptor())
        descriptors.addElement(ChronometerDescriptor())
        // DefaultFragmentTypeResolver is the only resolver registered here.
        fragmentTypeResolvers.addElement(DefaultFragmentTypeResolver())
        // Bridge additions reported by the registry from this point on add descriptors through
        // BridgeListener.
        BridgeInterfaceRegistry.listeners.addElement(BridgeListener())
    }

    /**
     * A view marked by its own tag is always excluded. Beyond that, a popup decor view is judged
     * by its first child, or by its grandchild when that child is the popup background view. A
     * window decor view is judged only by its android.R.id.content view.
     */
    @JvmStatic
    fun isExcluded(view: View): Boolean {
        if (view.isTagMarked()) {
            return true
        }

        if (view is ViewGroup) {
            // Compares exact runtime classes, so subclasses of these framework classes skip both
            // branches and fall through to the final tag check.
            when (view::class.java) {
                // A popup with no children gets null from getChildAt, fails the ViewGroup test and
                // is not excluded.
                popupDecorClass -> {
                    val viewToCheck = view.getChildAt(0)
                    if (viewToCheck !is ViewGroup
                        || viewToCheck::class.java != popupBackgroundClass
                    ) {
                        if (viewToCheck?.isTagMarked() != true) {
                            return false
                        }
                    } else {
                        // Only the background's first child is checked, so a background with no
                        // children leaves the popup not excluded.
                        if (viewToCheck.getChildAt(0)?.isTagMarked() != true) {
                            return false
                        }
                    }
                    return true
                }

                // If no content view is found, findViewById returns null and the window is not
                // excluded.
                decorViewImplClass, decorViewClass, phoneWindowDecorClass -> {
                    val viewToCheck = view.findViewById<View>(android.R.id.content)
                    return viewToCheck?.isTagMarked() == true
                }
            }
        }

        // Reached by non-ViewGroups and by groups that match neither branch.
        return view.isTagMarked()
    }

    /**
     * Picks a descriptor for the view, records class info for views not described by an
     * exact-class descriptor, then lets that descriptor build the node. The descriptor is handed
     * this function for child views and identifyFragmentType for fragments, so the same selection
     * repeats at every level of the tree.
     */
    private fun extract(
        view: View, bounds: Rect, clipBounds: Rect, scaleX: Float, scaleY: Float
    ): Wireframe.Frame.Scene.Window.View {

        val descriptor: ViewDescriptor? = if (bypass) {
            null
        } else {
            // isInstance also matches subclasses, so the list order (priority, then registration)
            // decides between, for example, SwitchDescriptor and CompoundButtonDescriptor for a
            // Switch.
            descriptors.firstOrNull { it.viewClass?.isInstance(view) ?: false }
        }

        val finalDescriptor = descriptor ?: if (view is ViewGroup) {
            groupDescriptor
        } else {
            defaultDescriptor
        }

        // Records class info only when bypass is off and the chosen descriptor's viewClass is not
        // exactly this view's class. Beyond that, either a specialised descriptor must have
        // matched something other than a plain View, or the generic group descriptor must have
        // been chosen. For example, a custom ViewGroup with no matching descriptor falls to
        // groupDescriptor and passes the second test. A custom non-group view falling to
        // defaultDescriptor passes neither test and is not recorded.
        if (view::class.java != finalDescriptor.viewClass && !bypass && (
                    (finalDescriptor::class.java !=
                            ViewDescriptor::class.java &&
                            view::class.java !=
                                        View::class.java)
                    || finalDescriptor::class.java ==
                        ViewGroupDescriptor::class.java)
        ) {
            val className = view::class.java.name
            // Stores the class name, its hierarchy names and whether the name starts with the
            // app's package minus one trailing suffix. For example, package com.example.app.debug
            // with class com.example.app.ui.Card gives true.
            if (!classInfoCache.containsKey(className)) {
                classInfoCache[className] = ViewClassInfo(
                    className, ClassHierarchy.namesOf(view::class.java), className.startsWith(
                        view.context.packageName.replace(packageSuffixPattern, "")
                    )
                )
            }
        }

        return finalDescriptor.describe(
            view, bounds, clipBounds, scaleX, scaleY, onChildExtractionNeeded = ::extract,
            onFragmentTypeNeeded = ::identifyFragmentType)
    }

    /**
     * Exposes the listenable wrapper, not the backing store, so additions made by callers mark the
     * list stale and take their priority position from the next extractWindow call.
     */
    fun getDescriptors(): MutableCollection<ViewDescriptor> = descriptors

    /**
     * Delegates entirely to ViewDescriptor.applyConfiguration. Nothing in this object keeps the
     * configuration.
     */
    fun configure(configuration: WireframeConfiguration) {
        ViewDescriptor.applyConfiguration(configuration)
    }
}
