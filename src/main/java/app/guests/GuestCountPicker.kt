/*
 * Builds a Compose guest-count stepper: a column with a group-size label and its maximum, beside a
 * pill-shaped minus, count and plus control. showGuestStepper keeps the current count in
 * remembered state. It hands showGuestNumberButtons a callback that accepts only counts from one
 * to maxGuests, updating that state and then notifying onChange. showGuestNumberButtons keeps no
 * count of its own: each click proposes guests minus or plus one, and the stepper decides whether
 * to take it. GuestCountPicker forwards its arguments to showGuestStepper.
 */
@file:JvmName("GuestCountPicker")

package app.guests

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.app.schedulicity.R

const val NO_FLAGS = 0
private val TEXT_COLOR = Color(0xFF4D5463)
private val BORDER_COLOR = Color(0xFFB9B3EA)
private val LABEL_COLOR = Color(0xFF22252B)

/**
 * Caption under the group-size label; maxGuests is 5 when the caller passes nothing.
 */
@Composable
fun showMaxLabel(
	maxGuests: Int = 5)
{
	Text(
		text = "Max of $maxGuests",
		color = TEXT_COLOR,
		style = MaterialTheme.typography.caption,
		)
}
//showMaxLabel

@Composable
fun showGroupSizeLabel()
{
	Text(
		text = "Group Size",
		color = LABEL_COLOR,
		style = MaterialTheme.typography.body1,
		)
}
//showGroupSizeLabel

@Composable
fun showGuestStepper(
	maxGuests: Int,
	guests: Int,
	onChange: ((Int) -> Unit)? = null,
)
{
	Surface(color = MaterialTheme.colors.background)
	{
		// Seeded from guests on the first composition only; after that the count changes only
		// through accepted clicks, and each write recomposes the buttons with the new value.
		val guestState = remember { mutableStateOf(guests) }
		Row(modifier = Modifier.fillMaxWidth())
		{
			Row(
				modifier = Modifier.padding(16.dp),
				verticalAlignment = Alignment.CenterVertically)
			{
				Column(modifier = Modifier.weight(1f))
				{
					showGroupSizeLabel()
					showMaxLabel(maxGuests)
				}
				// The callback is remembered per maxGuests, onChange and state, so the same
				// instance is passed down until one of those changes.
				showGuestNumberButtons(
					guests = guestState.value,
					maxGuests = maxGuests,
					updateGuestNumber = remember(maxGuests, onChange, guestState)
					{
						{ count: Int ->
							// Only counts between one and the maximum are taken over
							if (count in 1..maxGuests)
							{
								// State is written before onChange, so the stepper shows the new
								// count whatever the caller does. Example: with max 5 and count 5,
								// plus proposes 6, which fails the range check, so neither line
								// runs.
								guestState.value = count
								onChange?.invoke(count)
							}
						}
					})
			}
		}
	}
}
//showGuestStepper

/** The guest stepper under the name the group-booking screen calls it by. */
@Composable
fun GuestCountPicker(
	maxCustomers: Int,
	selectedCount: Int,
	onCountChanged: (Int) -> Unit,
)
{
	// onCountChanged becomes onChange, so it fires only for counts the stepper accepted.
	showGuestStepper(maxGuests = maxCustomers, guests = selectedCount, onChange = onCountChanged)
}

@Composable
fun showGuestNumberButtons(
	guests: Int,
	maxGuests: Int,
	updateGuestNumber: (Int) -> Unit,
	)
{
	// These hold color resource ids, recomputed from guests on every composition; the AndroidView
	// update lambdas read them, so a change repaints the icons.
	var minusColor = remember {mutableStateOf(R.color.huckleberry_500)}
	var plusColor = remember {mutableStateOf(R.color.huckleberry_500)}

	// The button that can't go any further is greyed out
	if (guests == 1)
	{
		minusColor.value = R.color.slate_200
		plusColor.value = R.color.huckleberry_500
	}
	else if (guests == maxGuests)
	{
		minusColor.value = R.color.huckleberry_500
		plusColor.value = R.color.slate_200
	}
	else
	{
		minusColor.value = R.color.huckleberry_500
		plusColor.value = R.color.huckleberry_500
	}


	// A fixed 89 by 40 dp pill; the 40 dp corner radius is at least half the height, so both ends
	// are fully rounded.
	val wrapped = Modifier.wrapContentSize()
	val sized = wrapped.size(width = 89.dp, height = 40.dp)
	val edgeWidth = 1.dp;
	val borderColor = BORDER_COLOR
	Surface(
		modifier = sized,
		shape = RoundedCornerShape(40.dp),
		color = MaterialTheme.colors.background,
		border = BorderStroke(edgeWidth, SolidColor(borderColor)),
		elevation = edgeWidth)
	{
		Row(
			modifier = Modifier.padding(vertical = 11.25.dp),
			verticalAlignment = Alignment.CenterVertically)
		{
			// Minus proposes guests - 1 without a bound check; at 1 it proposes 0, which the
			// stepper's range check drops. The handler is remembered on guests, so each new count
			// gives a new handler.
			Row(
				modifier = Modifier
					.heightIn(max = 30.dp)
					.clickable(onClick = remember(updateGuestNumber, guests) { { updateGuestNumber(guests - 1) } }),
				verticalAlignment = Alignment.CenterVertically)
			{
				// The factory sets the first tint when the ImageView is created; update reapplies
				// it when the color state it reads changes.
				AndroidView(
					factory = remember(minusColor)
					{
						{ context: Context ->
							ImageView(context).apply { setImageResource(R.drawable.ic_stepper_minus); setColorFilter(ContextCompat.getColor(context, minusColor.value)) }
						}
					},
					update = remember(minusColor)
					{
						{ view: ImageView ->
							view.setColorFilter(ContextCompat.getColor(view.context, minusColor.value))
						}
					})
				// Gap between the minus icon and the count.
				Spacer(modifier = Modifier.width(19.96.dp))
			}
			Text(
				text = guests.toString(),
				color = MaterialTheme.colors.onBackground,
				style = MaterialTheme.typography.body2,
				)
			// Mirrors the minus button: proposes guests + 1, and at maxGuests the stepper rejects
			// it.
			Row(
				modifier = Modifier
					.heightIn(max = 30.dp)
					.clickable(onClick = remember(updateGuestNumber, guests) { { updateGuestNumber(guests + 1) } }),
				verticalAlignment = Alignment.CenterVertically)
			{
				Spacer(modifier = Modifier.width(19.96.dp))
				AndroidView(
					factory = remember(plusColor)
					{
						{ context: Context ->
							ImageView(context).apply { setImageResource(R.drawable.ic_stepper_plus); setColorFilter(ContextCompat.getColor(context, plusColor.value)) }
						}
					},
					update = remember(plusColor)
					{
						{ view: ImageView ->
							view.setColorFilter(ContextCompat.getColor(view.context, plusColor.value))
						}
					})
			}
		}
	}
}
//showGuestNumberButtons
