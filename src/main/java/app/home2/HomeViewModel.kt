/*
 * Runs the home screen: UI events arrive through handleEvent and become updates to a single
 * HomeViewState, one-shot HomeEffect emissions and analytics clicks. OnViewAppeared calls
 * initialize, which registers the user, chat-feedback and subscription handlers through execute,
 * consumes the navigation args, and loads the news feed, today's mood, feedback eligibility,
 * language and feature visibility in that order. Mood submission updates the state before the
 * request returns and restores the previous mood if it fails. Chat ratings and three-month app
 * feedback both go through sendFeedbackUseCase, tagged CHAT or GENERIC.
 */
package app.home2

import ai.elin.app.feature.analytics.ClickEvent
import ai.elin.app.feature.analytics.ScreenEvent
import ai.elin.app.feature.data.model.domain.chat.ChatOpenerType
import ai.elin.app.feature.data.model.domain.feedback.FeedbackType
import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import ai.elin.app.feature.navigation.home.HomeArgs
import ai.elin.app.util.domain.AcceptedLanguage
import androidx.lifecycle.viewModelScope
import app.analytics.ClickEventTracker
import app.analytics.ScreenEventTracker
import app.ui.BaseViewModel
import app.bootstrap2.LanguageSupplier
import app.chat.ChatOpenerUseCase
import app.date.isDateToday
import app.descriptors.ToastDescriptors
import app.error.ErrorDialogMapper
import app.feedback.request.FeedbackRequest
import app.feedback.usecase.FeedbackRepositoryFetcher
import app.feedback.usecase.GetFeedbackUseCase
import app.feedback.usecase.SetLastChatFeedbackShowedUseCase
import app.feedback.usecase.ShouldShowChatFeedbackUseCase
import co.touchlab.kermit.Logger
import app.mood.MoodChatTrigger
import app.mood.UserSessionChecker
import app.news.NewsFeedFetcher
import app.onboarding2.ResetOnboardingUseCase
import result.Result
import app.session.ObserveCachedUserUseCase
import app.session.ObserveUserUseCase
import app.session.PersistenceDataLoader
import app.session.PersistenceInitializer
import app.text.UiText
import app.text.toUiText
import app.toast.ShowToastUseCase
import app.ui.AnimationEvent
import app.solravan.VocativeFormatter
import app.web.WebNavigator
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import localization.LanguageHolder

class HomeViewModel(
	initArgs: HomeArgs,
	private val getCurrentLanguageUseCase: LanguageSupplier,
	private val getLastMoodUseCase: UserSessionChecker,
	private val getNewsFeedUseCase: NewsFeedFetcher,
	private val getPluginFeatureVisibilityUseCase: PersistenceDataLoader,
	private val hidePluginFeatureUseCase: PersistenceInitializer,
	private val localeProvider: LanguageHolder,
	private val observeChatFeedbackUseCase: GetFeedbackUseCase,
	private val observeUserSubscriptionUseCase: ObserveUserUseCase,
	private val observeUserUseCase: ObserveCachedUserUseCase,
	private val sendFeedbackUseCase: FeedbackRepositoryFetcher,
	private val setLastAppFeedbackShowedUseCase: SetLastChatFeedbackShowedUseCase,
	private val shouldShowAppFeedbackUseCase: ShouldShowChatFeedbackUseCase,
	private val showFinishedOnboardingAnimationUseCase: ResetOnboardingUseCase,
	private val showToastUseCase: ShowToastUseCase,
	private val submitMoodUseCase: MoodChatTrigger,
	private val trackEventUseCase: ClickEventTracker,
	private val trackScreenEventUseCase: ScreenEventTracker,
	private val triggerChatOpenerUseCase: ChatOpenerUseCase,
	private val webNavigator: WebNavigator,
): BaseViewModel<HomeViewState, FeedbackEvent>(HomeViewState()) {

	private var language: AcceptedLanguage? = null
	/**
	 * Holds the navigation args until handleOnboardingArgs reads them and sets this to null.
	 */
	var homeArgs: HomeArgs? = initArgs
	private val logger = Logger.withTag("HomeViewModel")

	/**
	 * Runs again on every OnViewAppeared. checkFeedbackEligibility reads showFeedbackWidget, which
	 * observeChatFeedback sets, so changing the order here can change whether the three-month
	 * sheet appears.
	 */
	private suspend fun initialize() {
		observeUser()
		observeChatFeedback()
		handleOnboardingArgs()
		loadNewsFeed()
		fetchLastMood()
		checkFeedbackEligibility()
		loadCurrentLanguage()
		observeSubscription()
		loadFeatureVisibility()
	}

	fun observeUser() {
		execute(observeUserUseCase) {
			onSuccess { user ->
				update { copy(name = with(VocativeFormatter) { localeProvider.toVocative(user?.username ?: "") }) }
			}
		}
	}

	private fun observeSubscription() {
		execute(observeUserSubscriptionUseCase) {
			onSuccess { hasSubscription ->
				update { copy(hasSubscription = hasSubscription) }
			}
		}
	}

	fun observeChatFeedback() {
		execute(observeChatFeedbackUseCase) {
			onSuccess { sessionId ->
				update {
					copy(
						showFeedbackWidget = true,
						sessionId = sessionId,
					)
				}
			}
			// A chat-feedback error is ignored, so the widget stays hidden and sessionId keeps its
			// previous value.
			onError {
			}
		}
	}

	fun loadCurrentLanguage() {
		language = getCurrentLanguageUseCase()
	}

	private fun trackScreenView() {
		trackScreenEventUseCase.trackScreen(ScreenEvent.HOME)
	}

	suspend fun handleOtherClick() {
		effects.emit(HomeEffect.ShowPluginInfo)
		trackEventUseCase.trackClick(ClickEvent.Home.OtherClicked)
	}

	suspend fun handleSettingsClick() {
		effects.emit(HomeEffect.ShowNewsFeed)
		trackEventUseCase.trackClick(ClickEvent.Home.SettingsClicked)
	}

	/**
	 * A failed lookup is only logged, so lastMood keeps whatever the state already held.
	 */
	private suspend fun fetchLastMood() {
		when (val result = getLastMoodUseCase()) {
			is Result.Success -> {
				val moodResult = result.value
				// Only a mood logged today is shown on the home screen
				if (Instant.parse(moodResult.timestamp).isDateToday()) {
					update {
						copy(
							lastMood = moodResult.mood,
							lastMoodTimestamp = moodResult.timestamp,
						)
					}
				}
			}

			is Result.Failure -> {
				logger.w(result.error) { "Failed to fetch last mood" }
			}
		}
	}

	private suspend fun loadNewsFeed() {
		val newsFeed = getNewsFeedUseCase()
		update { copy(newsfeed = newsFeed) }
	}

	private suspend fun loadFeatureVisibility() {
		val state = getPluginFeatureVisibilityUseCase()
		update { copy(showFreshFeatures = state) }
	}

	/**
	 * Each flag is checked separately. The tutorial chat opener is triggered only when the
	 * onboarding animation returns Success. The notification animation's result is ignored.
	 */
	private suspend fun handleOnboardingArgs() {
		if (homeArgs?.comesFromFinishedOnboarding == true) {
			val animationComplete =
				showFinishedOnboardingAnimationUseCase.execute(
					AnimationEvent.ShowFinishedOnboardingAnimation,
				)
			if (animationComplete is Result.Success) {
				triggerChatOpenerUseCase(ChatOpenerType.TUTORIAL)
			}
		}
		if (homeArgs?.comesFromFinishedNotifications == true) {
			showFinishedOnboardingAnimationUseCase.execute(
				AnimationEvent.ShowFinishedNotificationAnimation,
			)
		}
		update {
			// Qualified with this@HomeViewModel so the view model's args are read inside the copy
			// block, and read before homeArgs is cleared below. On a later appearance the args are
			// null, so this sets isMoodSheetOpen to false.
			copy(isMoodSheetOpen = this@HomeViewModel.homeArgs?.openMoodSheet == true)
		}
		// The navigation args are consumed only once
		homeArgs = null
	}

	suspend fun handleUiAction(widget: HomeViewState.BannerSpec) {
		when (widget) {
			is HomeViewState.BannerSpec.BannerKind.HelpLine -> {
				webNavigator.openHelpLine()
				trackEventUseCase.trackClick(ClickEvent.Home.HelpLineClicked)
			}
			is HomeViewState.BannerSpec.BannerKind.Feedback -> {
				effects.emit(HomeEffect.ShowFeedback)
				trackEventUseCase.trackClick(ClickEvent.Home.FeedbackBannerClicked)
			}
		}
	}

	/**
	 * A BLOG item opens in the app as a blog detail. Any other category goes to the browser, and
	 * one with a null url is only tracked.
	 */
	suspend fun openNewsfeedItem(item: NewsfeedItem) {
		when (item.category) {
			NewsfeedItem.Category.BLOG -> {
				effects.emit(HomeEffect.ShowBlogDetail(item.id.toInt()))
				trackEventUseCase.trackClick(ClickEvent.Home.NewsItemClicked(item.id.toInt(), item.title))
			}
			else -> {
				trackEventUseCase.trackClick(ClickEvent.Home.NewsOpened)
				item.url?.let { webNavigator.openUrl(it) }
			}
		}
	}

	/**
	 * Opening the sheet tracks two clicks and closing it tracks one. For example, open with
	 * moodType 3 tracks RatingChosen(3) and then MoodSheet.Opened, while close tracks only
	 * MoodSheet.Closed.
	 */
	fun setFeedbackVisible(sheetState: Boolean, moodType: Int?) {
		update {
			copy(isMoodSheetOpen = sheetState)
		}
		if (sheetState) {
			trackEventUseCase.trackClick(
				if (moodType == null) {
					ClickEvent.Home.NoRating
				} else {
					ClickEvent.Home.RatingChosen(moodType)
				},
			)
		}
		trackEventUseCase.trackClick(
			if (sheetState) {
				ClickEvent.MoodSheet.Opened
			} else {
				ClickEvent.MoodSheet.Closed
			},
		)
	}

	/**
	 * Closes the sheet and shows the chosen mood at once. The previous lastMood is kept in
	 * currentValue so a failure can restore it.
	 */
	suspend fun submitMood(moodInt: Int) {
		val currentValue = currentState.lastMood
		update {
			copy(isMoodSheetOpen = false, isSubmittingMood = true, lastMood = moodInt)
		}
		when (val result = submitMoodUseCase(MoodChatTrigger.Args(moodInt))) {
			is Result.Success -> {
				logger.d { "Mood submitted successfully: ${result.value}" }
				update {
					copy(
						isSubmittingMood = false,
						lastMood = result.value.mood,
						lastMoodTimestamp = result.value.timestamp,
					)
				}
			}
			is Result.Failure -> {
				logger.e(result.error) { "Failed to submit mood" }
				update {
					copy(isSubmittingMood = false, lastMood = currentValue)
				}
				// Launched separately so the toast does not delay the MoodSubmitted click below.
				viewModelScope.launch {
					showToastUseCase(
						ShowToastUseCase.Args(ErrorDialogMapper.resolveErrorTitle(result.error)),
					)
				}
			}
		}
		// Tracked whether the submission succeeded or failed.
		trackEventUseCase.trackClick(ClickEvent.MoodSheet.MoodSubmitted(moodInt))
	}

	/**
	 * The outcome is only logged, and nothing in the state changes on success or failure.
	 */
	private suspend fun sendChatFeedback(sessionId: String, rating: Int) {
		when (
			val result =
				sendFeedbackUseCase(
					FeedbackRequest(
						sessionId = sessionId,
						rating = rating,
						comment = null,
						type = FeedbackType.CHAT,
					),
				)
		) {
			is Result.Success -> {
				logger.d { "Feedback successfully sent for sessionId: $sessionId" }
			}

			is Result.Failure -> {
				logger.e(result.error) { "Error sending feedback for sessionId: $sessionId" }
			}
		}
	}

	/**
	 * Maps every event to one handler, and each handler runs in the caller's coroutine, so a slow
	 * case such as OnViewAppeared finishes before this returns.
	 */
	override suspend fun handleEvent(event: FeedbackEvent) {
		when (event) {
			is FeedbackEvent.OnFeedbackRatingSelected -> {
				trackChatClick(event.rating)
			}
			FeedbackEvent.OnViewAppeared -> {
				initialize()
			}
			is FeedbackEvent.OnNewsItemClicked -> {
				openNewsfeedItem(event.item)
			}
			is FeedbackEvent.OnWidgetClicked -> {
				handleUiAction(event.widget)
			}
			is FeedbackEvent.SubmitMood -> {
				submitMood(event.moodInt)
			}
			is FeedbackEvent.OnMoodSheetStateChanged -> {
				setFeedbackVisible(event.open, event.moodType)
			}
			FeedbackEvent.OnAppFeedbackSheetDismissed -> {
				dismissFeedback()
			}
			is FeedbackEvent.OnAppThreeMonthFeedbackRatingChanged -> {
				trackFeedbackClick(event.rating)
			}
			is FeedbackEvent.OnAppThreeMonthFeedbackSubmitted -> {
				submitFeedback(event.rating, event.comment)
			}
			FeedbackEvent.OnDismissChatFeedbackPrompt -> {
				update { copy(showFeedbackWidget = false) }
			}
			is FeedbackEvent.OnFeedbackSubmit -> {
				submitRating(event.rating)
			}
			FeedbackEvent.OnClosePluginFeature -> {
				hidePluginFeature()
			}
			FeedbackEvent.OnPluginFeature -> {
				handleOtherClick()
			}
			FeedbackEvent.OnNewsFeed -> {
				handleSettingsClick()
			}
			FeedbackEvent.TrackScreen -> {
				trackScreenView()
			}
		}
	}

	fun trackChatClick(rating: Int) {
		trackEventUseCase.trackClick(ClickEvent.Home.ChatClicked(rating))
	}

	/**
	 * Hides the widget and shows the thanks toast before the request is sent, so the user sees the
	 * thanks even if sending fails. Without a sessionId from observeChatFeedback nothing is sent.
	 */
	private suspend fun submitRating(rating: Int) {
		onFeedbackOpened()
		showToastOnError(ToastDescriptors.feedbackThanks().toUiText())
		trackEventUseCase.trackClick(ClickEvent.Home.RatingSelected(rating))
		val sessionId = currentState.sessionId
		if (sessionId != null) {
			sendChatFeedback(sessionId, rating)
		} else {
			logger.e { "No sessionId available for feedback rating" }
		}
	}

	fun trackFeedbackClick(rating: Int) {
		trackEventUseCase.trackClick(ClickEvent.Feedback.RatingClicked(rating))
	}

	/**
	 * The thanks toast appears only on success. The sheet is dismissed and Submitted is tracked in
	 * both cases, and dismissFeedback also tracks Dismissed, so one submission records both
	 * clicks.
	 */
	private suspend fun submitFeedback(mood: Int, comment: String?) {
		when (
			val result =
				sendFeedbackUseCase(
					FeedbackRequest(
						rating = mood,
						comment = comment,
						type = FeedbackType.GENERIC,
					),
				)
		) {
			is Result.Success -> {
				showToastOnError(ToastDescriptors.feedbackThanks().toUiText())
			}

			is Result.Failure -> {
				logger.e(result.error) { "Error submitting feedback: ${result.error.message}" }
			}

		}
		dismissFeedback()
		trackEventUseCase.trackClick(ClickEvent.Feedback.Submitted(mood))
	}

	fun dismissFeedback() {
		update {
			copy(showAppThreeMonthFeedbackSheet = false)
		}
		// Recording the showing is launched in the background, so the sheet hides and the click is
		// tracked without waiting for it.
		viewModelScope.launch {
			setLastAppFeedbackShowedUseCase()
		}
		trackEventUseCase.trackClick(ClickEvent.Feedback.Dismissed)
	}

	/**
	 * Runs in its own coroutine, so initialize does not wait for it. While the chat feedback
	 * widget is visible, the three-month sheet stays hidden and the use case is not called.
	 */
	fun checkFeedbackEligibility() {
		viewModelScope.launch {
			if (currentState.showFeedbackWidget) return@launch
			val shouldShow = shouldShowAppFeedbackUseCase()
			update { copy(showAppThreeMonthFeedbackSheet = shouldShow) }
		}
	}

	/**
	 * Shows the given text every time it is called. The name refers only to the error log written
	 * when showing the toast itself fails.
	 */
	private fun showToastOnError(text: UiText) {
		viewModelScope.launch {
			when (val result = showToastUseCase(ShowToastUseCase.Args(text))) {
				is Result.Success -> Unit
				is Result.Failure -> {
					logger.e(result.error) { "Error showing toast" }
				}
			}
		}
	}

	/**
	 * Hides the feature in the state before the use case runs, so the UI updates without waiting
	 * for it.
	 */
	private suspend fun hidePluginFeature() {
		update { copy(showFreshFeatures = false) }
		hidePluginFeatureUseCase()
		trackEventUseCase.trackClick(ClickEvent.Home.PluginFeatureHidden)
	}

	/**
	 * Hides the chat feedback widget. submitRating calls this before it sends the rating.
	 */
	fun onFeedbackOpened() {
		update { copy(showFeedbackWidget = false) }
		trackEventUseCase.trackClick(ClickEvent.Home.FeedbackOpened)
	}
}
