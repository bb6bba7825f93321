package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Настройки платежной формы мерчанта.
 */
data class TransactionInfoPayFormRs(
    @Expose
    @SerializedName(value = "store_name")
    val storeName: String,

    @Expose
    @SerializedName(value = "logo_file_path")
    val logoFilePath: String,

    @Expose
    @SerializedName(value = "has_email")
    val hasEmail: Boolean,

    @Expose
    @SerializedName(value = "required_email")
    val requiredEmail: Boolean,

    @Expose
    @SerializedName(value = "has_phone")
    val hasPhone: Boolean,

    @Expose
    @SerializedName(value = "required_phone")
    val requiredPhone: Boolean,

    @Expose
    @SerializedName(value = "has_default_card")
    val hasDefaultCard: Boolean,

    @Expose
    @SerializedName(value = "has_redirect")
    val hasRedirect: Boolean,

    @Expose
    @SerializedName(value = "redirect_url")
    val redirectUrl: String? = null,

    /**
     *  Секунды до перехода по redirect_url
     */
    @Expose
    @SerializedName(value = "timeout")
    val timeout: Int? = null,
)
