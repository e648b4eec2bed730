/*
 * Holds the home screen's immutable UI state, and its defaults describe an empty screen with no
 * sheets open and no subscription. The nested BannerSpec hierarchy fixes the title, subtitle and
 * action of each banner kind. greeting combines name with a greeting resource.
 */
package app.home2

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import app.descriptors.DescriptorDefaults
import app.descriptors.DescriptorKeys
import app.descriptors.HomeDescriptors
import app.resources.ActionDescriptor
import app.resources.InputError
import app.text.UiText
import app.ui.UiState

/**
 * Because this is a data class, copy changes one field and keeps every other value.
 */
data class HomeViewState(
	val name: String = "",
	val newsfeed: List<NewsfeedItem> = emptyList(),
	val isMoodSheetOpen: Boolean = false,
	val isSubmittingMood: Boolean = false,
	val lastMood: Int? = null,
	val lastMoodTimestamp: String? = null,
	val showFeedbackWidget: Boolean = false,
	val showAppThreeMonthFeedbackSheet: Boolean = false,
	val sessionId: String? = null,
	val showFreshFeatures: Boolean = false,
	val hasSubscription: Boolean = false,
) : UiState {

	/**
	 * BannerSpec is sealed, and the only concrete cases are the Feedback and HelpLine data
	 * objects, so a when over them needs no else branch.
	 */
	sealed class BannerSpec {

		abstract val title: InputError

		abstract val subtitle: InputError

		abstract val action: ActionDescriptor

		sealed class BannerKind : BannerSpec() {

			data object Feedback : BannerKind() {
				/**
				 * Each banner draws its texts and action from shared descriptor constants, so all
				 * screens showing the same banner show identical content.
				 */
				override val title: InputError = DescriptorDefaults.feedbackTitle
				override val subtitle = DescriptorDefaults.feedbackSubtitle
				override val action = DescriptorKeys.feedbackAction
			}

			data object HelpLine : BannerKind() {
				override val title: InputError = DescriptorDefaults.helpLineTitle
				override val subtitle = DescriptorDefaults.helpLineSubtitle
				override val action = DescriptorKeys.helpLineAction
			}
		}
	}


	/**
	 * The greeting is built from the current name.
	 */
	fun greeting(): UiText = UiText.of(HomeDescriptors.greetingNameRes(), name)
}
