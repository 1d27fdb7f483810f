/*
 * Draws a clickable banner 100 dp tall. A row of images, one per drawable resource id, fills the
 * box. A "Play Free Games" label card sits over its top-left corner and a small "Ad" badge over
 * its top-right corner. The text and card colors arrive as packed ARGB ints and are wrapped into
 * Compose colors. A tap anywhere in the box calls onClick.
 */
package unnamed

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun GameZopCard(
    imageResourceList: List<Int>,
    textColor: Int,
    cardColor: Int,
    onClick: () -> Unit
) {
    // Box draws its children in order, so the image row goes first and the label card and badge
    // paint over it. Putting the row later would hide both labels behind the images.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .clickable { onClick() },
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Every image has weight 1f, so n images split the row width equally, with the 7 dp
            // padding taken from each share. For example, three images each get a third. An empty
            // list leaves only the two labels.
            imageResourceList.forEach { imageResourceId ->
                Image(
                    painter = painterResource(imageResourceId),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(7.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(5.dp)),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
        // The card only wraps its text, and the 2 dp padding keeps it just inside the corner of
        // the top image.
        Card(
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(containerColor = Color(cardColor)),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 2.dp, top = 2.dp)
        ) {
            Text(
                text = "Play Free Games",
                Modifier.padding(start = 3.dp, top=1.dp, end = 3.dp, bottom = 1.dp),
                fontSize = 14.sp,
                color = Color(textColor),
                fontWeight = FontWeight.Bold,
            )
        }

        // The badge has a fixed 21 by 15 dp size and sits 5 dp in from the top and end edges.
        Box(modifier = Modifier
            .padding(top = 5.dp, end = 5.dp)
            .background(Color(AndroidColor.parseColor("#fcb41c")), RoundedCornerShape(2.dp))
            .align(Alignment.TopEnd)
            .width(21.dp)
            .height(15.dp),
            contentAlignment = Alignment.TopStart) {
            // Turning off font padding lets the 12 sp text centre inside the 15 dp badge without
            // being clipped.
            Text(
                text = "Ad",
                Modifier.align(Alignment.Center),
                fontSize = 12.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
    }
}
