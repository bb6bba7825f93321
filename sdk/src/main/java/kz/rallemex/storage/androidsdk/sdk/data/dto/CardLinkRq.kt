package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Card data goes only as "encrypted_card". With Gson's default settings, null contact fields are
 * left out of the JSON. "save" defaults to true, so the card is kept unless the caller passes
 * false.
 */
data class CardLinkRq(
    /**
     *  Идентификатор транзакции
     */
    @Expose
    @SerializedName(value = "transaction_id")
    val transactionId: Long,

    /**
     *  Полное имя покупателя
     */
    @Expose
    @SerializedName(value = "full_name")
    val fullName: String? = null,

    /**
     *  Номер телефона покупателя
     */
    @Expose
    @SerializedName(value = "user_phone")
    val userPhone: String? = null,

    /**
     *  Электронная почта покупателя
     */
    @Expose
    @SerializedName(value = "user_email")
    val userEmail: String? = null,

    /**
     *  Хеш транзакции
     */
    @Expose
    @SerializedName(value = "transaction_hash")
    val transactionHash: String,

    /**
     *  Сохранять ли карту для дальнейших транзакций
     */
    @Expose
    @SerializedName(value = "save")
    val save: Boolean = true,

    /**
     *  Зашифрованные данные карты
     */
    @Expose
    @SerializedName(value = "encrypted_card")
    val encryptedCard: String? = null,
)
