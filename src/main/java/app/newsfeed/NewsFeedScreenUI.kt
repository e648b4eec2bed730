/*
 * Renders the news feed screen in Compose from a view state, sending user actions back through one
 * event callback. NewsFeedScreenUI shows a toolbar and a lazy list that holds either one empty
 * placeholder card or one NewsFeedItem card per feed entry. A tap on a card passes its item up
 * through onNewsItemClicked, where it is wrapped as NewsFeedEvent.ItemClick and handed to
 * onIntent. The toolbar's back action sends NewsFeedEvent.Click. The screen keeps no state of its
 * own except the remembered haze state that the toolbar and the list share.
 */
package app.newsfeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import coil3.compose.AsyncImage
import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import resources.Res
import app.newsfeed2.NewsFeedEvent
import app.newsfeed2.NewsFeedViewState
import app.theme.AppSpacing
import app.theme.AppTheme
import app.ui.toolbar.ElinToolbar
import app.text.UiText
import spacer.VerticalSpacer
import modifiers.clickableItem
import app.ui.tag.NewsFeedTag
import ai.elin.app.platform.DateTimeFormatSkeleton
import localization.DateFormatter
import blur.rememberHazeState
import blur.hazeSource

/**
 * Placeholder card shown in place of the list when the feed has no entries. It has a fixed height
 * and uses the same surface colour and rounded shape as the item cards.
 */
@Composable
private fun EmptyView() {
  Box(
    modifier =
      Modifier
        .fillMaxWidth()
        .clip(shape = RoundedCornerShape(AppSpacing.space24))
        .background(color = AppTheme.colors.surface)
        .height(height = AppSpacing.space160)
        .padding(all = AppSpacing.space16),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = stringResource(id = Res.string.newsfeedEmpty),
      color = AppTheme.colors.onSurfaceVariant,
      style = AppTheme.typography.bodyMedium,
      textAlign = TextAlign.Center,
    )
  }
}

/**
 * Card for one feed entry: image with its tag, title, a shortened description and the publish
 * date. The whole card is clickable and reports the same item it was given.
 */
@Composable
internal fun NewsFeedItem(
  item: NewsfeedItem,
  `onNewsItemClicked`: (NewsfeedItem) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Clipping comes before background, so the surface colour painted later in the chain is bounded
  // by the rounded corners.
  Column(
    modifier =
      modifier
        .fillMaxWidth()
        .clip(shape = RoundedCornerShape(AppSpacing.space24))
        .clickableItem { `onNewsItemClicked`.invoke(item) }
        .background(color = AppTheme.colors.surface)
        .padding(all = AppSpacing.space16),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Box(modifier = Modifier.fillMaxWidth()) {
      // The image keeps a 1.7 width-to-height ratio whatever its source size, with Crop filling
      // the frame. For example, a 340dp-wide card gets a 200dp-tall image.
      AsyncImage(model = item.imageUrl, contentDescription = null, modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.7f)
        .clip(shape = AppTheme.shapes.small)
        .background(color = AppTheme.colors.surface), contentScale = ContentScale.Crop)

      // Placed after the image inside the same Box, so the tag draws over the image's top-right
      // corner.
      NewsFeedTag(
        tag = item.tag,
        modifier = Modifier.align(alignment = Alignment.TopEnd),
      )
    }
    VerticalSpacer(AppSpacing.space16)
    Text(
      text = item.title,
      modifier = Modifier.fillMaxWidth(),
      color = AppTheme.colors.onSurface,
      style = AppTheme.typography.titleMedium,
    )
    VerticalSpacer(AppSpacing.space16)
    // The description is cut to two lines and ends in an ellipsis, which keeps card heights close
    // to one another.
    Text(
      text = item.description,
      modifier = Modifier.fillMaxWidth(),
      color = AppTheme.colors.onSurfaceVariant,
      style = AppTheme.typography.bodyMedium,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
    )
    VerticalSpacer(AppSpacing.space16)
    // publishedAt is formatted as month, day and year, with no time of day.
    Text(
      text = DateFormatter.formatInstant(item.publishedAt, DateTimeFormatSkeleton.MONTH_DAY_YEAR),
      modifier = Modifier.fillMaxWidth(),
      color = AppTheme.colors.onSurface,
      style = AppTheme.typography.labelSmall,
    )
  }
}

/**
 * Stateless entry point: everything it shows comes from viewState, and every user action leaves
 * through onIntent.
 */
@Composable
fun NewsFeedScreenUI(
  viewState: NewsFeedViewState,
  `onIntent`: (NewsFeedEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  // This one instance must be passed to both the toolbar and the list's hazeSource modifier,
  // because that shared instance is what links the two.
  val areaManager = rememberHazeState()
  Scaffold(
    modifier = modifier,
    topBar = {
      ElinToolbar(
        onBack = {
          `onIntent`.invoke(NewsFeedEvent.Click)
        },
        title = UiText.of(Res.string.newsfeedTitle),
        hazeState = areaManager,
      )
    },
  ) { paddingValues ->
    LazyColumn(
      modifier =
        Modifier
          .hazeSource(areaManager)
          .padding(all = AppSpacing.space16),
      contentPadding = paddingValues,
      verticalArrangement = Arrangement.spacedBy(space = AppSpacing.space16),
    ) {
      // When the feed is empty, the list gets a single item holding the placeholder, so spacing
      // and padding still apply to it.
      if (viewState.newsfeed.isEmpty()) {
        item {
          EmptyView()
        }
      } else {
        // Keys come from item ids, so Compose can keep each card's state when the list changes.
        // LazyColumn throws if two items share an id.
        items(
          items = viewState.newsfeed,
          key = { it.id },
        ) { item ->
          NewsFeedItem(
            item = item,
            `onNewsItemClicked` = { `it` ->
              `onIntent`.invoke(NewsFeedEvent.ItemClick(`it`))
            },
          )
        }
      }
    }
  }
}
