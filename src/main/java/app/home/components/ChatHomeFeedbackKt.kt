/*
 * Renders a rating card with a close button, a title, a row of five star buttons and a submit
 * button that appears only after a star is tapped. The chosen value lives in remembered state that
 * starts at -3. Tapping a star stores its value and reports it through onRatingSelected. Any
 * stored value other than -3 tints the top of the card and reveals the submit button, which passes
 * the current value to onSubmitFeedback. The close icon and the submit label come from
 * ChatHomeFeedbackSingletons.
 */
package app.home.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppSpacing
import app.theme.AppTheme
import app.descriptors.DescriptorKeys
import resources.StringKeys
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
public fun ChatHomeFeedback(onClose: () -> Unit, onRatingSelected: (Int) -> Unit, onSubmitFeedback: (Int) -> Unit, modifier: Modifier = Modifier): Unit {
  // -3 means no star has been selected yet
  var rating by remember {
      mutableIntStateOf(-3)
  }
  // Any tapped star makes the rating greater than -3, which switches the target to amber at 10%
  // alpha. animateColorAsState then fades between that and the surface color over 500 ms.
  val backgroundColor by animateColorAsState(targetValue = if (rating > -3) Color(0xFFE8AB4A).copy(alpha = 0.1f) else AppTheme.colors.surface, animationSpec = tween(durationMillis = 500))
  // The gradient runs from the animated color at y=0 to surface at y=300px, so the tint shows only
  // near the top of the card.
  Column(modifier = modifier
      .background(brush = Brush.verticalGradient(colors = listOf(backgroundColor, AppTheme.colors.surface), startY = 0.0f, endY = 300.0f), shape = RoundedCornerShape(AppSpacing.space24))
      .padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
    IconButton(modifier = Modifier.align(Alignment.End).size(32.dp), onClick = onClose, content = ChatHomeFeedbackSingletons.`lambda-1`)
    Text(modifier = Modifier.fillMaxWidth().padding(bottom = AppSpacing.space16), text = stringResource(id = StringKeys.chatFeedbackTitle), textAlign = TextAlign.Center, style = AppTheme.typography.title)
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppSpacing.space16, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
      // The star values run from -2 to 2, five stars in all. For example, tapping i=0 sets rating
      // to 0, which fills stars -2, -1 and 0 and leaves 1 and 2 outlined.
      for (i in -2 .. 2) {
        IconButton(modifier = Modifier.wrapContentSize(), onClick = {
          rating = i
          onRatingSelected(i)
        }) {
          // A star is filled when its value is at or below the rating. At the starting value of -3
          // no star is filled, because the lowest value is -2.
          Image(painter = painterResource(id = if (i <= rating) DescriptorKeys.starFilled else DescriptorKeys.starOutline), contentDescription = "Star $i")
        }
      }
    }
    Spacer(modifier = Modifier.height(AppSpacing.space8))
    // This code never sets rating back to -3, so once the button has appeared it stays visible.
    AnimatedVisibility(visible = rating > -3) {
      // The rating is read when the button is clicked, so the most recent tap is what gets
      // submitted.
      Button(modifier = Modifier.fillMaxWidth().padding(top = AppSpacing.space8), onClick = { onSubmitFeedback(rating) }, shape = RoundedCornerShape(16.dp), colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE8AB4A), contentColor = Color.White), contentPadding = PaddingValues(AppSpacing.space16), content = ChatHomeFeedbackSingletons.`lambda-2`)
    }
  }
}
