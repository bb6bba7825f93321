/*
 * Renders the receipt section for a successful transaction whose type is not card_link; any other
 * case renders nothing. The section is a dotted divider, then localized title/value rows for order
 * number, amount, fee, date and bank. After the rows comes the centered payment organization name
 * and a closing divider. Amounts get a ₸ suffix, and the date is converted to local time.
 */
package status

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.internal.LocaleUtils
import app.ui.LocalizedStrings
import app.utils.ColorParser
import java.text.SimpleDateFormat
import java.util.TimeZone
import kit.ui.KitDotDivider
import kit.ui.TitleValueComponent
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

@Composable
fun ColumnScope.BillDetailsLambda(transaction: TransactionStatusRs) {
    val color = Color(0xFF555555)
    val locale = LocaleUtils.getLocale(LocalContext.current)
    if (transaction.transactionInfoMain.transactionStatus.code == "success" &&
        transaction.transactionInfoMain.transactionType.code != "card_link"
    ) {
        Spacer(modifier = Modifier.size(32.dp))
        KitDotDivider(color)
        // This requires a bill whenever the condition above holds; a null bill throws
        // NullPointerException here.
        val transactionBillRs = transaction.transactionBillRs!!
        val list = listOf(
            LocalizedStrings.get("order_number", locale) to transactionBillRs.transactionId.toString(),
            LocalizedStrings.get("amount", locale) to "${transactionBillRs.orderAmount}₸",
            LocalizedStrings.get("fee", locale) to "${transactionBillRs.upperCommissionAmount}₸",
            LocalizedStrings.get("date", locale) to run {
                // ISO timestamp in UTC, shown in the device's time zone
                val dateTime = transactionBillRs.dateTime
                // The input must match this pattern exactly, with three millisecond digits and a
                // literal trailing Z, or parse throws ParseException. The zone is set to UTC
                // because the Z is matched as plain text, not read as an offset.
                val utcFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                val date = utcFormat.parse(dateTime)
                val localFormat =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                // The output drops milliseconds and has no zone marker. On a device at UTC+6, for
                // example, the shown time is six hours later than the input.
                localFormat.timeZone = TimeZone.getDefault()
                localFormat.format(date)
            },
            LocalizedStrings.get("bank", locale) to transactionBillRs.acquirerName
        )
        // Each pair becomes one row padded 16 dp horizontally, in the order listed above.
        list.forEach { (title, value) ->
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                TitleValueComponent.showTitleValue(
                    title,
                    value,
                    ColorParser.parseColor(transaction.transactionColor.mainFormColor),
                    color
                )
            }
        }
        Spacer(modifier = Modifier.size(16.dp))
        val text = transactionBillRs.paymentOrganization
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = color,
            style = TextStyle(
                color = color,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500
            )
        )
        Spacer(modifier = Modifier.size(16.dp))
        KitDotDivider(color)
    }
}
