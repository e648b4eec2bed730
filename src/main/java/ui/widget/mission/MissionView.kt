/*
 * Renders a mission as a rounded card whose header shows the badge, the title, and either the
 * description or a completed marker. Tapping the header flips a local collapsed flag, which
 * reveals or hides the task list. The task list draws a bullet timeline beside the tasks and lays
 * click targets over them. Both the timeline and the click targets take their sizes from task
 * heights that are measured after layout and kept in Compose state, so the first frame draws
 * zero-length lines and a later recomposition stretches them. Each task shows a progress bar that
 * animates toward progress divided by total.
 */
package ui.widget.mission

import ai.elin.app.feature.data.model.domain.mission.Mission
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.AppSpacing
import app.theme.AppTheme
import buttons.PrimaryButton
import spacer.HorizontalSpacer
import spacer.VerticalSpacer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.Res
import util.pxToDp

/**
 * BulletSize sizes each bullet and is also subtracted from each connecting line. Bullet plus line
 * therefore spans one task height plus one extraLarge spacer, the same span each click target
 * covers.
 */
private val BulletSize = 12.dp
/**
 * Also passed, negated, as the progress bar's gapSize.
 */
private val ProgressIndicatorHeight = 16.dp
private val CardCornerRadius = 24.dp
private val BadgeCornerRadius = 16.dp
private val TitleIconSize = 24.dp

/**
 * The getter is composable because it reads theme colors, and it builds a new brush on every read.
 * The brush fades from half-transparent background at the top to fully transparent at the bottom.
 */
private val ContentBackgroundGradient: Brush
    @Composable get() = Brush.verticalGradient(
        colors = listOf(AppTheme.colors.background.copy(alpha = 0.5f), Color.Transparent)
    )

/**
 * The collapse flag is remembered with no keys, so initiallyCollapsed is read only on first
 * composition and later changes to it are ignored. onViewStateChanged receives the new collapsed
 * value, where true means the tasks are hidden.
 */
@Composable
fun MissionView(
    mission: Mission,
    onViewStateChanged: (Boolean) -> Unit,
    onTaskClicked: (Mission.Task) -> Unit,
    onButtonClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    initiallyCollapsed: Boolean = true,
) {
    var collapsed by remember { mutableStateOf(initiallyCollapsed) }

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(CardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface),
    ) {
        // The when is used as an expression, so it must cover every badge value. A new badge
        // requires a new branch here.
        val badge = when (mission.badge) {
            Mission.Badge.BRONZE -> painterResource(Res.drawable.badge_bronze)
            Mission.Badge.SILVER -> painterResource(Res.drawable.badge_silver)
            Mission.Badge.GOLD -> painterResource(Res.drawable.badge_gold)
            Mission.Badge.PURPLE -> painterResource(Res.drawable.badge_purple)
            Mission.Badge.DIAMOND -> painterResource(Res.drawable.badge_diamond)
        }

        MainContent(
            title = mission.name,
            description = mission.description,
            isCompleted = mission.progress == Mission.Progress.COMPLETED,
            icon = badge,
            modifier = Modifier
                .clickable {
                    // The flag is toggled before the callback runs, so the callback sees the new
                    // state. For example, starting collapsed (true), one tap sets it to false and
                    // reports false.
                    collapsed = !collapsed
                    onViewStateChanged(collapsed)
                }
                .padding(AppSpacing.large),
        )

        // AnimatedVisibility removes the content from composition once it is hidden. The heights
        // remembered in ExtraContent are then lost and are measured again from zero on the next
        // expansion.
        AnimatedVisibility(visible = !collapsed) {
            ExtraContent(
                tasks = mission.tasks.toImmutableList(),
                onTaskClicked = onTaskClicked,
                onButtonClick = onButtonClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ContentBackgroundGradient),
            )
        }
    }
}

/**
 * Stacks three layers in a Box: a column of click targets first, then the visible timeline, tasks
 * and button, and finally the empty-state message when there are no tasks. Later children draw
 * above earlier ones. The visible task column has no click handlers of its own.
 */
@Composable
private fun ExtraContent(
    tasks: ImmutableList<Mission.Task>,
    onTaskClicked: (Mission.Task) -> Unit,
    onButtonClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Holds one measured pixel height per task, indexed like tasks. Every entry is 0 until that
    // task is laid out. The list is sized from tasks on first composition and grows as added
    // tasks are laid out.
    var itemHeights by remember { mutableStateOf(MutableList(tasks.size) { 0 }) }
    // For example, a 24sp line height at font scale 1 gives 24.dp / 2 - 6.dp = 6.dp of offset,
    // which puts a bullet's center on the middle of the title's first line.
    val textStyle = AppTheme.typography.titleMedium
    val density = LocalDensity.current
    // Vertical offset that centers the bullets on the first line of each task title
    val bulletOffset by remember {
        derivedStateOf { with(density) { textStyle.lineHeight.toDp() } / 2 - BulletSize / 2 }
    }

    Box(modifier = modifier) {
        // Click targets laid over each task, sized from the measured task heights
        Column(
            modifier = Modifier
                .padding(top = bulletOffset)
        ) {
            // The loop runs over the measured heights, not over tasks. If the task list shrinks,
            // stale trailing entries remain, and getOrNull gives them a null task whose click does
            // nothing.
            itemHeights.forEachIndexed { index, height ->
                val task = tasks.getOrNull(index)
                // Each target is the measured task height plus extraLarge, so it covers the task
                // and the spacer after it. That is the same span as one bullet plus one line in
                // the timeline.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(pxToDp(height) + AppSpacing.extraLarge)
                        .clickable(enabled = !(task != null && task.isCompleted)) {
                            if (task != null) {
                                onTaskClicked(task)
                            }
                        }
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(AppSpacing.large)
        ) {
            Row {
                // A fresh immutable copy is taken on each recomposition. Reading itemHeights here
                // makes the timeline redraw whenever a new height is stored.
                BulletTimeline(
                    tasks = tasks,
                    heights = itemHeights.toImmutableList(),
                    modifier = Modifier
                        .padding(top = bulletOffset),
                )

                HorizontalSpacer(AppSpacing.large)

                Column(modifier = Modifier.weight(1f)) {
                    tasks.forEachIndexed { index, task ->
                        TaskView(
                            task = task,
                            modifier = Modifier
                                .onGloballyPositioned { coordinates ->
                                    val heightPx = coordinates.size.height
                                    // A new list is assigned instead of changing the old one in
                                    // place, because only a new value notifies the state.
                                    // mutableStateOf compares lists structurally by default, so
                                    // storing the same heights again causes no recomposition and
                                    // the layout does not loop. The while loop pads with zeros so
                                    // any index is valid: with size 2 and index 3, it adds two
                                    // zeros and then sets entry 3.
                                    itemHeights = itemHeights.toMutableList().also {
                                        while (it.size <= index) it.add(0)
                                        it[index] = heightPx
                                    }
                                },
                        )

                        // Spacers go only between tasks. Their extraLarge height matches the
                        // extraLarge added to the click targets and to the timeline lines.
                        if (index != tasks.lastIndex) {
                            VerticalSpacer(AppSpacing.extraLarge)
                        }
                    }
                }
            }

            // The action button appears only when a click callback is given, and it does not
            // depend on whether there are tasks.
            if (onButtonClick != null) {
                VerticalSpacer(AppSpacing.extraLarge)
                PrimaryButton(
                    text = stringResource(Res.string.mission_action),
                    onClick = onButtonClick,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = AppTheme.colors.outlineVariant,
                )
            }
        }

        // With no tasks, the timeline and the task column compose nothing. This message is then
        // drawn last, above the other layers, and the action button can still be present beneath
        // it.
        if (tasks.isEmpty()) {
            EmptyTasks()
        }
    }

}

/**
 * Lays out the framed 40.dp badge beside the title. Below the title it shows either the
 * description or the completed label.
 */
@Composable
private fun MainContent(
    title: String,
    description: String,
    isCompleted: Boolean,
    icon: Painter,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .border(
                    width = AppSpacing.hairline,
                    color = AppTheme.colors.outlineVariant,
                    shape = RoundedCornerShape(BadgeCornerRadius)
                )
                .padding(AppSpacing.medium)
        ) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
        }

        HorizontalSpacer(AppSpacing.large)

        Column {
            Text(
                text = title,
                color = AppTheme.colors.outline,
                style = AppTheme.typography.titleLarge
            )

            // Keyed on isCompleted, so switching between description and completed label animates
            // in both directions.
            AnimatedContent(targetState = isCompleted, label = "AnimatedDescription") { completed ->
                if (completed) {
                    Row {
                        Icon(
                            painter = painterResource(Res.drawable.ic_mission_completed),
                            contentDescription = null,
                            modifier = Modifier.size(AppSpacing.iconSize),
                            tint = AppTheme.colors.primary
                        )
                        HorizontalSpacer(AppSpacing.extraSmall)
                        Text(
                            text = stringResource(Res.string.mission_completed),
                            color = AppTheme.colors.onSurfaceVariant,
                            style = AppTheme.typography.bodyMedium
                        )
                    }
                } else {
                    Text(
                        text = description,
                        color = AppTheme.colors.onSurfaceVariant,
                        style = AppTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * Draws one bullet per task and one line after every task except the last. Line i fades from task
 * i's color to task i+1's color, so a completed task followed by an open one shows a
 * primary-to-outline gradient. Its height comes from heights[i], and a missing entry counts as 0.
 * For example, if pxToDp gives 48.dp for task 0, the first line is 48 - 12 + extraLarge dp tall.
 */
@Composable
private fun BulletTimeline(
    tasks: ImmutableList<Mission.Task>,
    heights: ImmutableList<Int>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        tasks.forEachIndexed { index, task ->
            val bulletColor by animateColorAsState(
                targetValue = if (task.isCompleted) AppTheme.colors.primary else AppTheme.colors.outline,
                label = "BulletColorAnimation"
            )

            // The size argument becomes the ring's stroke width. The ring's diameter comes from
            // the BulletSize modifier.
            Bullet(
                size = AppSpacing.stroke,
                color = bulletColor,
                modifier = Modifier
                    .size(BulletSize)
                    .zIndex(2f)
            )

            if (index != tasks.lastIndex) {
                val lineStartColor by animateColorAsState(
                    targetValue = if (task.isCompleted) {
                        AppTheme.colors.primary
                    } else AppTheme.colors.outlineVariant,
                    label = "LineStartColorAnimation"
                )

                val lineEndColor by animateColorAsState(
                    targetValue = if (tasks[index + 1].isCompleted) {
                        AppTheme.colors.primary
                    } else AppTheme.colors.outlineVariant,
                    label = "LineEndColorAnimation"
                )
                Line(
                    color1 = lineStartColor, color2 = lineEndColor, modifier = Modifier
                        .height(
                            pxToDp(heights.getOrElse(index = index) { 0 }) - BulletSize + AppSpacing.extraLarge
                        )
                        .zIndex(1f)
                )
            }
        }
    }
}

/**
 * Paints a vertical gradient line that runs the full height of its canvas, from color1 at the top
 * to color2 at the bottom.
 */
@Composable
private fun Line(
    color1: Color,
    color2: Color,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = AppSpacing.stroke,
) {
    // The canvas is exactly one stroke wide, and the line sits at half the stroke width so it
    // fills the canvas horizontally. For example, a 4px stroke is drawn at x = 2px.
    Canvas(modifier = modifier.width(width = strokeWidth)) {
        val brush = Brush.verticalGradient(colors = listOf(color1, color2))

        drawLine(
            brush = brush,
            start = Offset(x = strokeWidth.toPx() / 2, y = 0f),
            end = Offset(x = strokeWidth.toPx() / 2, y = size.height),
            strokeWidth = strokeWidth.toPx()
        )
    }
}

/**
 * Draws an unfilled ring with drawCircle's default center and radius, which is half the smaller
 * canvas side. The stroke is centered on that circle, so half of it falls outside the canvas.
 */
@Composable
private fun Bullet(
    size: Dp,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Canvas(
        modifier = modifier
    ) {
        drawCircle(
            color = color, style = Stroke(width = size.toPx())
        )
    }
}

/**
 * Shows a centered icon and title row with a description beneath. ExtraContent composes it when
 * the mission has no tasks.
 */
@Composable
fun EmptyTasks(
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.large, vertical = AppSpacing.extraLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(Res.drawable.ic_empty_tasks),
                contentDescription = null,
                modifier = Modifier.size(AppSpacing.extraLarge),
                tint = AppTheme.colors.outline
            )

            HorizontalSpacer(AppSpacing.extraSmall)

            Text(
                text = stringResource(Res.string.empty_tasks_title),
                color = AppTheme.colors.outline,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleMedium
            )
        }

        VerticalSpacer(AppSpacing.medium)

        Text(
            text = stringResource(Res.string.empty_tasks_description),
            color = AppTheme.colors.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium
        )
    }
}

/**
 * Stacks the task title, with a check icon once it is completed, then the description, then a
 * progress bar with a count label. ExtraContent measures the height of this whole column to size
 * the timeline.
 */
@Composable
fun TaskView(
    task: Mission.Task,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = task.name,
                modifier = Modifier,
                color = AppTheme.colors.outline,
                style = AppTheme.typography.titleMedium
            )

            // Nothing is drawn while the task is open, so the icon fades in when the task
            // completes and out again if it is reopened.
            AnimatedContent(targetState = task.isCompleted, label = "TitleIconAnimatedContent") { completed ->
                if (completed) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_mission_completed),
                        contentDescription = null,
                        modifier = Modifier.size(TitleIconSize),
                        tint = AppTheme.colors.primary
                    )
                }
            }
        }

        VerticalSpacer(AppSpacing.extraSmall)

        Text(
            text = task.description,
            modifier = Modifier,
            color = AppTheme.colors.onSurfaceVariant,
            style = AppTheme.typography.bodyMedium
        )

        VerticalSpacer(AppSpacing.large)

        Row(verticalAlignment = Alignment.CenterVertically) {
            // Float division: 3 of 4 gives 0.75. A total of 0 gives NaN when progress is 0 and
            // Infinity otherwise, and progress above total gives a value above 1, since nothing
            // here clamps the result.
            val progress = task.progress.toFloat().div(task.total.toFloat())
            val animatedProgress by animateFloatAsState(
                targetValue = progress,
                label = "TaskProgressAnimation"
            )

            // The bar animates toward the new ratio instead of jumping to it. drawStopIndicator is
            // given an empty lambda, so no end marker is drawn on the track.
            LinearProgressIndicator(
                progress = { animatedProgress },
                modifier = Modifier
                    .height(ProgressIndicatorHeight)
                    .weight(1f),
                color = AppTheme.colors.primary,
                trackColor = AppTheme.colors.outlineVariant,
                strokeCap = StrokeCap.Round,
                gapSize = -ProgressIndicatorHeight,
                drawStopIndicator = {}
            )

            HorizontalSpacer(AppSpacing.small)

            // Shows the raw counts, for example "3 / 4", so the label stays exact even while the
            // bar is still animating.
            Text(
                text = "${task.progress} / ${task.total}",
                modifier = Modifier.padding(horizontal = AppSpacing.medium),
                color = AppTheme.colors.outline,
                style = AppTheme.typography.labelMedium
            )
        }
    }
}
