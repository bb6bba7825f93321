package payment

import app.internal.ApiConfig
import com.google.gson.Gson
import kz.rallemex.storage.androidsdk.sdk.data.dto.CardLinkRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.InRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.PayoutRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionBillRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

class PaymentApiClient {
    private val mainApi = ApiConfig.mainApi()
    private val mrApi = ApiConfig.mrapi
    private val gson = Gson()

    suspend fun sendInRequest(
        projectID: Long, merchantID: String, cardPan: String,
        expDate: String, cvc: String, cardholder: String,
        amount: String, fpID: String, orderID: String, isTestPayment: Boolean
    ): InRs {
        // The public key is fetched on every call, so a failed fetch stops the request before card
        // data is sent.
        val publicKey = mainApi.getPublicKey().result
        val valueToEncrypt = InRq.ValueToEncrypt(cardPan, expDate, cvc, cardholder, amount)
        // Card fields and amount go as one encrypted JSON string; the IDs travel as plain request
        // fields.
        val encryptedValue = RsaEncryption.encrypt(gson.toJson(valueToEncrypt), publicKey)
        return mainApi.payIn(InRq(projectID, orderID, fpID, merchantID, isTestPayment, encryptedValue))
    }

    suspend fun sendCardLinkRequest(
        projectID: Long, merchantID: String, cardPan: String,
        expDate: String, cvc: String, cardholder: String,
        amount: String, fpID: String, orderID: String
    ): CardLinkRs {
        val publicKey = mainApi.getPublicKey().result
        val valueToEncrypt = InRq.ValueToEncrypt(cardPan, expDate, cvc, cardholder, amount)
        val encryptedValue = RsaEncryption.encrypt(gson.toJson(valueToEncrypt), publicKey)
        // The test-payment flag is left at the request's default value
        return mainApi.linkCard(
            CardLinkRq(projectID, amount, orderID, fpID, merchantID, encryptedValue = encryptedValue)
        )
    }

    suspend fun sendPayoutRequest(
        projectID: Long, merchantID: String, subMerchantId: String,
        fpID: String, amount: String
    ): PayoutRs {
        val publicKey = mainApi.getPublicKey().result
        // For a payout only the sub-merchant ID is encrypted; the amount is sent in plain.
        val valueToEncrypt = PayoutRq.ValueToEncrypt(subMerchantId)
        val encryptedValue = RsaEncryption.encrypt(gson.toJson(valueToEncrypt), publicKey)
        return mainApi.payOut(
            PayoutRq(projectID, merchantID, fpID, amount, encryptedValue)
        )
    }

    suspend fun getTransactionStatus2(tranId: Long, merchantId: String): TransactionStatusRs {
        val transaction = mainApi.getTransactionInfo(tranId, merchantId)
        // A false status ends the call with the server's message, so no receipt or form settings
        // are requested.
        if (!transaction.status) throw Exception(transaction.message)
        var mrReceipt: TransactionBillRs? = null
        // Only "refund" and "success" fetch a receipt; any other status code leaves mrReceipt null
        // in the returned result.
        when (transaction.result.transactionStatus.code) {
            "refund" -> {
                mrReceipt = mainApi.getReceipt(tranId, merchantId).result
            }


            "success" -> {
                mrReceipt = mainApi.getReceipt(tranId, merchantId).result
            }

        }
        // Colour settings and pay-form info use the project and merchant IDs read from the
        // transaction, not the merchantId argument.
        val colorSettings =
            mrApi.getColorSettings(transaction.result.projectId, transaction.result.merchantId).result
        val payFormInfo =
            mrApi.getPayFormInfo(transaction.result.projectId, transaction.result.merchantId).result
        return TransactionStatusRs(
            colorSettings = colorSettings,
            payFormInfo = payFormInfo,
            transaction = transaction.result,
            mrReceipt = mrReceipt
        )
    }
}
