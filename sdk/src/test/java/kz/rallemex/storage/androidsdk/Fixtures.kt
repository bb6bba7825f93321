/*
 * Builders for the DTOs and screen flags that the unit tests check, with fixed ids and amounts so
 * each test sets only the field it is about.
 */
package kz.rallemex.storage.androidsdk

import app.payment.TransactionScreenFlags
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoMainRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionInfoPayFormRs

/**
 * A new transaction of the given type: totalAmount 102 is orderAmount 100 plus
 * upperCommissionAmount 2, and each available string becomes a CodeDto.
 */
fun mainInfo(type: String, vararg available: String) = TransactionInfoMainRs(
    transactionId = 1, projectId = 1, merchantId = 10,
    transactionStatus = TransactionInfoMainRs.CodeDto("new"),
    transactionType = TransactionInfoMainRs.CodeDto(type),
    availableTypes = available.map { TransactionInfoMainRs.CodeDto(it) },
    cards = emptyList(), orderAmount = 100, totalAmount = 102, upperCommissionAmount = 2,
)

/**
 * Every pay-form switch defaults to false, so payForm() shows neither e-mail nor phone.
 */
fun payForm(hasEmail: Boolean = false, requiredEmail: Boolean = false, hasPhone: Boolean = false, requiredPhone: Boolean = false) =
    TransactionInfoPayFormRs(
        storeName = "Shop", logoFilePath = "logo.png", hasEmail = hasEmail, requiredEmail = requiredEmail,
        hasPhone = hasPhone, requiredPhone = requiredPhone, hasDefaultCard = false, hasRedirect = false,
    )

/**
 * available comes after parameters with defaults, so callers pass it by name, for example
 * available = arrayOf("card", "google_pay").
 */
fun flags(type: String = "in", form: TransactionInfoPayFormRs = payForm(), googlePay: Boolean = false, vararg available: String) =
    TransactionScreenFlags(mainInfo(type, *available), form, googlePay)
