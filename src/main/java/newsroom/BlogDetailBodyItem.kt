package newsroom

import ai.elin.app.feature.data.model.domain.newsroom.NewsfeedItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.smartlook.android.core.api.extension.smartlook
import spacer.ItemVerticalSpacer
import app.text.MarkdownText
import app.theme.AppTheme
import app.theme.AppSpacing as Dimens

@Composable
internal fun LazyItemScope.BlogDetailBodyItem(item: NewsfeedItem?) {
    // Missing content renders as empty MarkdownText. The spacer sits inside this lazy item, so it
    // separates the body from the header.
    val body = item?.content ?: ""
    ItemVerticalSpacer(Dimens.spacingExtraLarge)
    MarkdownText(
        body,
        Modifier.smartlook(null, true),
        Dimens.textSpacing,
        style = AppTheme.typography.body
    )
}
