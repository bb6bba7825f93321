package kz.rallemex.storage.androidsdk.sdk.data.dto

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Цвета формы в виде "#RRGGBB" или "#RRGGBBAA".
 */
@Parcelize
data class TransactionColorRs(
    @Expose
    @SerializedName(value = "main_form_color")
    val mainFormColor: String,

    @Expose
    @SerializedName(value = "secondary_form_color")
    val secondaryFormColor: String,

    @Expose
    @SerializedName(value = "main_text_color")
    val mainTextColor: String,

    @Expose
    @SerializedName(value = "secondary_text_color")
    val secondaryTextColor: String,

    @Expose
    @SerializedName(value = "main_input_color")
    val mainInputColor: String,

    @Expose
    @SerializedName(value = "secondary_input_color")
    val secondaryInputColor: String,

    @Expose
    @SerializedName(value = "input_label_color")
    val inputLabelColor: String,

    @Expose
    @SerializedName(value = "main_text_input_color")
    val mainTextInputColor: String,
) : Parcelable
