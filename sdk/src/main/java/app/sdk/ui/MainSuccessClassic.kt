/*
 * Draws the pay form's classic layout: a header with logo, amounts and language picker, an
 * optional card/Google Pay segment control, then either the card form or the Google Pay button,
 * the phone and email fields, the pay button and a cancel button. mainSuccessClassic keeps only
 * two pieces of state, the chosen language and the tab index. Every field value, error and enabled
 * or loading flag comes from its caller, and each edit or click goes back out through a callback.
 * mainSuccessHeader reports language changes upward, so a pick in the header relabels the whole
 * screen. Each field maps its ValidationResult to a localized message here.
 */
package app.sdk.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import coil.compose.AsyncImage
import app.internal.ApiConfig
import app.internal.LocaleUtils
import app.payment.TransactionScreenFlags
import app.ui.GradientBrushes
import app.ui.LocalizedStrings
import app.ui.ValidationResult
import app.utils.ColorParser
import kit.ui.KitBorderButton
import kit.ui.KitCompanyLogo
import kit.ui.KitGradientButton
import kit.ui.KitSegmentControl
import kit.ui.KitSegmentItem
import kit.ui.KitTextField
import kit.ui.LanguageDropDown
import kz.rallemex.storage.androidsdk.R
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionColorRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoPayFormRs

/**
 * The fields do not hold their own text, so a field changes on screen only when the caller stores
 * the value from its callback and recomposes with it. The focusRequester map must contain "phone"
 * and "email" when those fields are shown, because they are looked up with !! and a missing key
 * throws.
 */
@Composable
internal fun mainSuccessClassic(
    fragmentManager: FragmentManager,
    focusRequester: Map<String, FocusRequester>,
    orderNumber: Long,
    transactionInfoMainRs: TransactionInfoMainRs,
    transactionInfoPayFormRs: TransactionInfoPayFormRs,
    transactionColorRs: TransactionColorRs,
    mainSuccessController: TransactionScreenFlags,

    cardNumberTextFieldValue: TextFieldValue,
    onCardNumberChanged: (TextFieldValue) -> Unit,

    monthNumberTextFieldValue: TextFieldValue,
    onMonthNumberChanged: (TextFieldValue) -> Unit,

    yearNumberTextFieldValue: TextFieldValue,
    onYearNumberChanged: (TextFieldValue) -> Unit,

    cvvNumberTextFieldValue: TextFieldValue,
    onCvvNumberChanged: (TextFieldValue) -> Unit,

    cardHolderTextFieldValue: TextFieldValue,
    onCardHolderChanged: (TextFieldValue) -> Unit,

    phoneNumberTextFieldValue: TextFieldValue,
    onPhoneNumberChanged: (TextFieldValue) -> Unit,

    emailTextFieldValue: TextFieldValue,
    onEmailChanged: (TextFieldValue) -> Unit,

    cardNumberError: ValidationResult,
    cardExpError: ValidationResult,
    cvvNumberError: ValidationResult,
    emailError: ValidationResult,
    cardHolderError: ValidationResult,
    phoneError: ValidationResult,

    onSavedCardSelected: (String, String) -> Unit,
    savedCardNumber: TextFieldValue,

    onSaveCardChanged: (Boolean) -> Unit,
    saveCardChecked: Boolean,
    savedCards: List<TransactionInfoMainRs.CardDto>,
    isSavedCardSelected: Boolean,
    isPayEnabled: Boolean,
    isPayLoading: Boolean,
    onGooglePayTab: (Boolean) -> Unit,
    onGooglePayClick: () -> Unit,
    onPayClick: () -> Unit,
    onCancelClick: () -> Unit,
    onCardRemoved: (String) -> Unit
){
    // Used only to read the starting locale.
    val context= LocalContext.current
    // Read from LocaleUtils once on first composition. After that, the header dropdown changes
    // only this local value, which drives every LocalizedStrings lookup on this screen.
    var selectedLanguage by remember {
        mutableStateOf(LocaleUtils.getLocale(context))
    }
    // Tab index held only by this composable: 0 shows the card form, phone/email and pay button,
    // and any other value shows the Google Pay button instead. It starts at 0 on first
    // composition, and because it uses remember rather than rememberSaveable it resets to 0 when
    // the activity is recreated.
    var selectedTab by remember {
        mutableIntStateOf(0)
    }
    // The same gray colours the header texts and the unselected tab, and is passed on to the card
    // form.
    val gray = Color(0xFFB0B0B0)

    // The padding comes before verticalScroll, so the margins stay fixed while everything inside
    // them, the logo at the end included, scrolls as one column.
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header gets the current language and writes a new pick back into selectedLanguage.
        // That state change recomposes this whole function with the new strings.
        mainSuccessHeader(
            orderNumber = orderNumber,
            mainInfo = transactionInfoMainRs,
            payFormInfo = transactionInfoPayFormRs,
            colors = transactionColorRs,
            textColor = gray,
            locale = selectedLanguage,
            onLocaleChange = { selectedLanguage = it }
        )

        Spacer(Modifier.height(20.dp))
        // Without Google Pay the segment control is never shown, so the tab index stays 0 and only
        // the card form is reachable.
        if (mainSuccessController.allowsGooglePay) {
            // Segment indices follow the order of itemsTitle: 0 is the card and 1 is Google Pay.
            // The caller learns only the boolean it == 1, while the layout below checks
            // selectedTab == 0, so reordering the items would swap both meanings.
            KitSegmentControl(
                selectedBrush = GradientBrushes.formGradient(transactionColorRs),
                selectedContentColor = ColorParser.parseColor(transactionColorRs.mainFormColor),
                rippleColor = ColorParser.parseColor(transactionColorRs.mainFormColor),
                unselectedContentColor = gray,
                selectedBackground = Color.White,
                backgroundColor = Color(0xFFECECEC),
                selectedIndex = selectedTab,
                onPageChanged = {
                    selectedTab = it
                    onGooglePayTab(it == 1)
                },
                itemsTitle = listOf(
                    KitSegmentItem(
                        title = LocalizedStrings.get("card", selectedLanguage),
                        icon = painterResource(R.drawable.ic_card)
                    ),
                    KitSegmentItem(
                        title = LocalizedStrings.get(
                            "google_pay",
                            selectedLanguage
                        ), icon = painterResource(R.drawable.ic_google)
                    )
                )
            )

            // Sits inside the Google Pay check, so this gap disappears together with the segment
            // control.
            Spacer(Modifier.height(16.dp))
        }

        // Tab 0 shows the card form. Any other index shows the Google Pay button, and that tab
        // also hides the phone, email and pay button blocks further down.
        if (selectedTab == 0) {
            // Arguments are positional, so their order must match the parameter list of
            // MainSuccessClassicCard exactly. Many neighbours share a type (TextFieldValue,
            // (TextFieldValue) -> Unit, ValidationResult), so a swapped pair still compiles and
            // quietly wires a field to the wrong value or callback.
            MainSuccessClassicCard(
                transactionColorRs,
                mainSuccessController,
                isSavedCardSelected,
                focusRequester,
                selectedLanguage,
                cardHolderError,
                cardNumberError,
                cardHolderTextFieldValue,
                onCardHolderChanged,
                savedCardNumber,
                cardNumberTextFieldValue,
                onCardNumberChanged,
                savedCards,
                fragmentManager,
                onCardRemoved,
                onSavedCardSelected,
                cardExpError,
                monthNumberTextFieldValue,
                onMonthNumberChanged,
                yearNumberTextFieldValue,
                onYearNumberChanged,
                cvvNumberError,
                cvvNumberTextFieldValue,
                onCvvNumberChanged,
                gray,
                saveCardChecked,
                onSaveCardChanged
            )
        } else {
            // Google Pay Form
            GooglePayButton(
                onGooglePayClick = { onGooglePayClick() }
            )
            // Keeps the same gap under the Google Pay button that the card tab gets above its pay
            // button.
            Spacer(Modifier.height(16.dp))

        }

        // ===== PHONE =====
        if ((mainSuccessController.shouldShowPhone || mainSuccessController.shouldShowEmail) && selectedTab == 0) {
            // The block is drawn only when at least one of phone or email is shown. This keeps an
            // empty gradient box with rounded corners and 4dp padding from appearing when both are
            // hidden.
            Column(
                modifier = Modifier.fillMaxWidth().background(GradientBrushes.formGradient(transactionColorRs), RoundedCornerShape(10.dp))
                    .padding(4.dp)
            ) {
                // Required fields get a "* " prefix on the label; optional fields get no prefix.
                val starPhone = if (mainSuccessController.requiredPhone) "* " else ""
                if (mainSuccessController.shouldShowPhone) {
                    // The requester ties this field into the caller's focus chain, so the caller
                    // can move focus here by the "phone" key.
                    KitTextField(
                        modifier = Modifier.focusRequester(focusRequester["phone"]!!),
                        value = phoneNumberTextFieldValue,
                        onValueChange = onPhoneNumberChanged,
                        label = starPhone + LocalizedStrings.get("phone", selectedLanguage),
                        errorText = when (phoneError) {
                            // The when has no else branch, so adding a value to ValidationResult
                            // stops this from compiling until the new value gets a message.
                            ValidationResult.Valid ->
                                ""
                            // Empty and Invalid get separate messages, so the user can tell a
                            // missing phone number from a malformed one.
                            ValidationResult.Empty ->
                                LocalizedStrings.get("phone_empty_error", selectedLanguage)
                            ValidationResult.Invalid ->
                                LocalizedStrings.get("phone_invalid_error", selectedLanguage)
                        },
                        isError = phoneError != ValidationResult.Valid,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        ),
                        visualTransformation = PhoneMaskVisualTransformation,
                        labelColor = ColorParser.parseColor(transactionColorRs.inputLabelColor),
                        textColor = ColorParser.parseColor(transactionColorRs.mainTextInputColor),
                        backgroundBrush = GradientBrushes.inputGradient(transactionColorRs),
                    )
                }

                // The prefix is computed even when the email field is hidden and is then simply
                // not used.
                val starEmail = if (mainSuccessController.requiredEmail) {
                    "* "
                } else {
                    ""
                }
                // ===== EMAIL =====
                if (mainSuccessController.shouldShowEmail) {
                    // Unlike the phone field, this field has no visual transformation, so the text
                    // is shown exactly as stored.
                    KitTextField(
                        modifier = Modifier.focusRequester(focusRequester["email"]!!),
                        value = emailTextFieldValue,
                        onValueChange = onEmailChanged,
                        label = starEmail + LocalizedStrings.get("email", selectedLanguage),
                        errorText = when (emailError) {
                            // Valid maps to an empty string and isError below is false, so no
                            // error line is shown.
                            ValidationResult.Valid ->
                                ""
                            // The email messages use their own keys, so the phone and email errors
                            // can be worded differently.
                            ValidationResult.Empty ->
                                LocalizedStrings.get("email_empty_error", selectedLanguage)
                            ValidationResult.Invalid ->
                                LocalizedStrings.get("email_invalid_error", selectedLanguage)
                        },
                        isError = emailError != ValidationResult.Valid,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Next
                        ),
                        labelColor = ColorParser.parseColor(transactionColorRs.inputLabelColor),
                        backgroundBrush = GradientBrushes.inputGradient(transactionColorRs),
                        textColor = ColorParser.parseColor(transactionColorRs.mainTextInputColor)
                    )
                }
            }
        }


        // ===== BUTTON =====
        if (selectedTab == 0) {
            // Inside the tab-0 check, so on the Google Pay tab the pay button and its spacer are
            // both absent.
            Spacer(Modifier.height(16.dp))

            // The label depends on the transaction type code. For example, "in" with totalAmount
            // 1500 gives the localized "pay" text followed by " 1500₸". "card_link" shows no
            // amount, and any other code leaves the button without text.
            KitGradientButton(
                title =
                    when (transactionInfoMainRs.transactionType.code) {

                        "card_link" ->
                            LocalizedStrings.get("card_link", selectedLanguage)

                        "in" ->
                            LocalizedStrings.get("pay", selectedLanguage) + " " + transactionInfoMainRs.totalAmount + "₸"

                        "out" ->
                            LocalizedStrings.get("refund", selectedLanguage) + " " + transactionInfoMainRs.totalAmount + "₸"

                        else -> ""
                    },
                brush = GradientBrushes.formGradient(transactionColorRs),
                contentColor = ColorParser.parseColor(transactionColorRs.inputLabelColor),
                rippleColor = ColorParser.parseColor(transactionColorRs.inputLabelColor),
                enabled = isPayEnabled,
                loading = isPayLoading,
                onClick = { onPayClick() }
            )
        }


        // This spacer and the cancel button come after every tab check, so both tabs end with the
        // same gap and button.
        Spacer(Modifier.height(16.dp))
        // The cancel button sits outside every tab check, so it is shown on both the card and the
        // Google Pay tab.
        KitBorderButton(
            LocalizedStrings.get("cancel", selectedLanguage),
            GradientBrushes.formGradient(transactionColorRs),
            ColorParser.parseColor(transactionColorRs.mainFormColor),
            onClick = {
                onCancelClick()
            }
        )

        // The logo is the last child of the scrolling column, so on long forms the user reaches it
        // only by scrolling down.
        with(KitCompanyLogo) { Content() }
    }
}

/**
 * Header row with merchant logo, store name, amount, order number, commission and language picker.
 * It holds no state; the chosen locale is passed back through onLocaleChange.
 */
@Composable
 fun mainSuccessHeader(
    orderNumber: Long,
    mainInfo: TransactionInfoMainRs,
    payFormInfo: TransactionInfoPayFormRs,
    colors: TransactionColorRs,
    textColor: Color,
    locale: String,
    onLocaleChange: (String) -> Unit,
) {

    // Logo, texts and language picker sit side by side, all aligned to the top of the row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        AsyncImage(
            model = (if(ApiConfig.useTestServer)
                ApiConfig.testBaseUrl
            else
                ApiConfig.baseUrl) + payFormInfo.logoFilePath,
            contentDescription = "",
            modifier = Modifier
                .size(64.dp),
            placeholder = painterResource(R.drawable.ic_error_placaholder),
            error = painterResource(R.drawable.ic_error_placaholder)
        )
        // Fixed 16dp gap between the logo and the text column.
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives this column all the width left after the logo and the dropdown, so long
        // store names wrap instead of pushing the picker off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The store name is shown as given, without localization.
            Text(
                text = payFormInfo.storeName,
                style = TextStyle(
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400
                )
            )
            // The header shows orderAmount, while the pay button shows totalAmount. The commission
            // appears separately below with a "KZT" suffix rather than "₸".
            Text(
                text = "${mainInfo.orderAmount}₸",
                style = TextStyle(
                    brush = GradientBrushes.textGradient(colors),
                    fontSize = 32.sp, fontWeight = FontWeight.W700
                )
            )
            // The order number and the commission share one line below the amount.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // orderNumber is what the caller passed in: MainSuccessView hands over its
                // transactionId. For example, 1001 shows as "№1001".
                Text(
                    text = "№$orderNumber",
                    style = TextStyle(color = textColor, fontSize = 11.sp, fontWeight = FontWeight.W400)
                )
                Spacer(Modifier.width(8.dp))
                // The commission label follows the selected locale, but the amount and the "KZT"
                // suffix are joined with no space. For example, 25 shows as "…25KZT".
                Text(
                    text = "${LocalizedStrings.get("commission", locale)} ${mainInfo.upperCommissionAmount}KZT",
                    style = TextStyle(color = textColor, fontSize = 11.sp, fontWeight = FontWeight.W400)
                )
            }
        }

        // The dropdown shows locale as its current value, and a pick here only calls
        // onLocaleChange. The screen's language therefore changes through the state owned by
        // mainSuccessClassic.
        LanguageDropDown.Content(
            onLanguageChanged = onLocaleChange,
            currentLanguage = locale,
            color = ColorParser.parseColor(
                colors.mainFormColor
            )
        )
    }
}
