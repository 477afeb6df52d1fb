/*
 * Draws the two CS prompts, each by putting the shared DialogCard inside OverlayModal with its
 * visible flag and onDismiss. DialogCard stacks a title, a body and an optional note above a row
 * of two equal buttons: the secondary action on the left in a muted fill, the primary one on the
 * right in the primary color. The callers own all of the state, and these functions only pass on
 * the callbacks they are given.
 */
package com.zalvifen.glider.overlay.cs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvifen.glider.overlay.cs.common.OverlayModal
import com.zalvifen.glider.overlay.resources.Res
import com.zalvifen.glider.overlay.resources.privacy_agree
import com.zalvifen.glider.overlay.resources.privacy_body
import com.zalvifen.glider.overlay.resources.privacy_decline
import com.zalvifen.glider.overlay.resources.privacy_link
import com.zalvifen.glider.overlay.resources.privacy_title
import com.zalvifen.glider.overlay.resources.unfinished_body
import com.zalvifen.glider.overlay.resources.unfinished_go
import com.zalvifen.glider.overlay.resources.unfinished_new
import com.zalvifen.glider.overlay.resources.unfinished_title
import com.zalvifen.glider.overlay.theme.bgColor
import com.zalvifen.glider.overlay.theme.primaryColor
import com.zalvifen.glider.overlay.theme.textColor
import org.jetbrains.compose.resources.stringResource

/** The privacy notice before the first new inquiry: agree → [onConsent]; decline, back or backdrop → [onDismiss]. */
@Composable
internal fun PrivacyConsentDialog(visible: Boolean, onConsent: () -> Unit, onDismiss: () -> Unit) {
    OverlayModal(visible = visible, onDismiss = onDismiss) {
        // The privacy link text is passed as the note, so it sits between the body and the buttons
        // in the primary color.
        DialogCard(
            title = stringResource(Res.string.privacy_title),
            body = stringResource(Res.string.privacy_body),
            note = stringResource(Res.string.privacy_link),
            secondary = stringResource(Res.string.privacy_decline) to onDismiss,
            primary = stringResource(Res.string.privacy_agree) to onConsent,
        )
    }
}

/** An open room of the chosen category exists: go to it ([onPrimary]) or start a new one ([onSecondary]). */
@Composable
internal fun UnfinishedInquiryDialog(
    visible: Boolean,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Here onDismiss is kept apart from both buttons, so closing the modal neither opens the
    // existing room nor starts a new one.
    OverlayModal(visible = visible, onDismiss = onDismiss) {
        // With a null note the card shows only the title, the body and the buttons; "go" is the
        // primary, right-hand button.
        DialogCard(
            title = stringResource(Res.string.unfinished_title),
            body = stringResource(Res.string.unfinished_body),
            note = null,
            secondary = stringResource(Res.string.unfinished_new) to onSecondary,
            primary = stringResource(Res.string.unfinished_go) to onPrimary,
        )
    }
}

@Composable
private fun DialogCard(
    title: String,
    body: String,
    note: String?,
    secondary: Pair<String, () -> Unit>,
    primary: Pair<String, () -> Unit>,
) {
    // Clip comes before background so the fill takes the 16dp rounded shape, and padding comes
    // after it so the 20dp inset is filled too; the card stops growing at 360dp.
    Column(
        modifier = Modifier
            .widthIn(max = 360.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(bgColor)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(title, color = textColor, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Text(body, color = textColor.copy(alpha = 0.85f), fontSize = 14.sp)
        // A null note places no child, and spacedBy puts gaps only between placed children, so no
        // extra 12dp gap appears.
        note?.let { Text(it, color = primaryColor, fontSize = 13.sp) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both buttons take weight 1f, so each gets half the row minus the 8dp gap, whatever
            // the length of its label.
            DialogButton(secondary.first, textColor.copy(alpha = 0.12f), Modifier.weight(1f), secondary.second)
            DialogButton(primary.first, primaryColor, Modifier.weight(1f), primary.second)
        }
    }
}

@Composable
private fun DialogButton(label: String, background: Color, modifier: Modifier, onClick: () -> Unit) {
    // Clickable comes after clip and before padding, so the whole rounded shape, including the
    // 12dp and 8dp insets, takes the click.
    Text(
        label,
        color = textColor,
        fontWeight = FontWeight.Bold,
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(background)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp, horizontal = 8.dp),
    )
}
