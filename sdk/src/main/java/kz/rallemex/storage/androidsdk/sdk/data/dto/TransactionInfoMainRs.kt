/*
 * Read from JSON by Gson and made Parcelable by @Parcelize, so the whole object, lists included,
 * can be put into a Bundle; each nested class must stay Parcelable for that to hold. Gson does not
 * enforce Kotlin non-null types, so a field absent from the JSON can still arrive as null.
 */
package kz.rallemex.storage.androidsdk.sdk.data.dto

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Основные данные транзакции: статус, тип, суммы и сохраненные карты.
 */
@Parcelize
data class TransactionInfoMainRs(
    @Expose
    @SerializedName(value = "transaction_id")
    val transactionId: Long,

    @Expose
    @SerializedName(value = "project_id")
    val projectId: Long,

    @Expose
    @SerializedName(value = "merchant_id")
    val merchantId: Long,

    @Expose
    @SerializedName(value = "transaction_status")
    val transactionStatus: CodeDto,

    @Expose
    @SerializedName(value = "transaction_type")
    val transactionType: CodeDto,

    @Expose
    @SerializedName(value = "available_types")
    val availableTypes: List<CodeDto>,

    @Expose
    @SerializedName(value = "cards")
    val cards: List<CardDto>,

    @Expose
    @SerializedName(value = "order_amount")
    val orderAmount: Long,

    @Expose
    @SerializedName(value = "total_amount")
    val totalAmount: Long,

    @Expose
    @SerializedName(value = "upper_commission_amount")
    val upperCommissionAmount: Long,
) : Parcelable {

    /**
     * Wraps one code string and is used for the status, the type and every available type. As a
     * data class it compares by code, so availableTypes can be searched with
     * contains(CodeDto(code)).
     */
    @Parcelize
    data class CodeDto(
        @Expose
        @SerializedName(value = "code")
        val code: String,
    ) : Parcelable

    /**
     * Сохраненная карта: токен и маскированный номер вида "4400-43XX-XXXX-0001".
     */
    @Parcelize
    data class CardDto(
        @Expose
        @SerializedName(value = "card_token")
        val cardToken: String,

        @Expose
        @SerializedName(value = "masked_pan")
        val maskedPan: String,
    ) : Parcelable
}
