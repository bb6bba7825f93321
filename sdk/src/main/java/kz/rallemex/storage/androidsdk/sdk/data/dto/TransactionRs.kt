/*
 * Gson model of the backend's answer to a payment call, read by its snake_case JSON names. Besides
 * the transaction id and status code it may carry a Fingerprint block or a ThreeDs block, and
 * either is null when the answer leaves it out.
 */
package kz.rallemex.storage.androidsdk.sdk.data.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Ответ на оплату: статус и, если нужно, данные 3-D Secure или сбора отпечатка устройства.
 */
data class TransactionRs(
    @Expose
    @SerializedName(value = "transaction_id")
    val transactionId: Long,

    @Expose
    @SerializedName(value = "transaction_status_code")
    val transactionStatusCode: String,

    @Expose
    @SerializedName(value = "fingerprint")
    val fingerprint: Fingerprint? = null,

    @Expose
    @SerializedName(value = "three_ds")
    val threeDs: ThreeDs? = null,
) {
    /**
     * Data for the device-fingerprint step; both strings are required whenever the block is
     * present.
     */
    data class Fingerprint(
        @Expose
        @SerializedName(value = "method_data")
        val methodData: String,

        @Expose
        @SerializedName(value = "method_url")
        val methodUrl: String,
    )

    /**
     * Form for the 3-D Secure step: the entries of params are posted to action, and termUrl is the
     * address that ends the step.
     */
    data class ThreeDs(
        @Expose
        @SerializedName(value = "term_url")
        val termUrl: String,

        /**
         *  Адрес ACS, куда отправляется форма
         */
        @Expose
        @SerializedName(value = "action")
        val action: String,

        @Expose
        @SerializedName(value = "params")
        val params: HashMap<String, String>,
    )
}
