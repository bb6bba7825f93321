package payment

import app.internal.ApiConfig
import com.google.gson.Gson
import kz.rallemex.storage.androidsdk.sdk.data.dto.BaseResponse
import kz.rallemex.storage.androidsdk.sdk.data.dto.CardLinkRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.InRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.PayoutRq
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionBillRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionRs
import kz.rallemex.storage.androidsdk.sdk.data.dto.TransactionStatusRs

class PaymentApiClient {
    val mainApi = ApiConfig.mainApi()
    private val mrApi = ApiConfig.mrapi
    private val gson = Gson()

    suspend fun sendWholeCardRequest(
        transactionId: Long, transactionHash: String, cardNumber: String,
        cvc: String, expMonth: String, expYear: String, cardHolder: String,
        email: String?, phoneNumber: String?, saveCard: Boolean
    ): BaseResponse<TransactionRs> {
        // The public key is fetched on every call, so a failed fetch stops the request before card
        // data is sent.
        val publicKey = mainApi.getPublicKey().result
        val valueToEncrypt = InRq.ValueToEncrypt(cardNumber, "$expMonth/$expYear", cvc, cardHolder)
        // Card fields go as one encrypted JSON string; the IDs and contacts travel as plain request
        // fields.
        val encryptedValue = RsaEncryption.encrypt(gson.toJson(valueToEncrypt), publicKey)
        return mainApi.payIn(InRq(transactionId, transactionHash, encryptedValue, saveCard, email, phoneNumber))
    }

    suspend fun sendCardLinkRequest(
        transactionId: Long, transactionHash: String, cardNumber: String,
        cvc: String, expMonth: String, expYear: String, cardHolder: String,
        email: String?, phoneNumber: String?
    ): BaseResponse<TransactionRs> {
        val publicKey = mainApi.getPublicKey().result
        val valueToEncrypt = InRq.ValueToEncrypt(cardNumber, "$expMonth/$expYear", cvc, cardHolder)
        val encryptedValue = RsaEncryption.encrypt(gson.toJson(valueToEncrypt), publicKey)
        // The save flag is left at the request's default value
        return mainApi.linkCard(
            CardLinkRq(transactionId, cardHolder, phoneNumber, email, transactionHash, encryptedCard = encryptedValue)
        )
    }

    suspend fun sendShortCardRequest(
        transactionId: Long, transactionHash: String, cardNumber: String,
        email: String?, phoneNumber: String?
    ): BaseResponse<TransactionRs> {
        val publicKey = mainApi.getPublicKey().result
        // For a payout only the card number is encrypted; the contacts are sent in plain.
        val valueToEncrypt = PayoutRq.ValueToEncrypt(cardNumber)
        val encryptedValue = RsaEncryption.encrypt(gson.toJson(valueToEncrypt), publicKey)
        return mainApi.payOut(
            PayoutRq(transactionId, transactionHash, encryptedValue, email, phoneNumber)
        )
    }

    suspend fun getTransactionStatus(transactionId: Long, hash: String): TransactionStatusRs {
        val transaction = mainApi.getTransactionInfo(transactionId, hash)
        // A false status ends the call with the server's message, so no receipt or form settings
        // are requested.
        if (!transaction.status) throw Exception(transaction.message)
        var receipt: TransactionBillRs? = null
        // Only "refund" and "success" fetch a receipt; any other status code leaves receipt null
        // in the returned result.
        when (transaction.result.transactionStatus.code) {
            "refund" -> {
                receipt = mainApi.getReceipt(transactionId, hash).result
            }


            "success" -> {
                receipt = mainApi.getReceipt(transactionId, hash).result
            }

        }
        // Colour settings and pay-form info use the project and merchant IDs read from the
        // transaction.
        val colorSettings =
            mrApi.getColorSettings(transaction.result.projectId, transaction.result.merchantId).result
        val payFormInfo =
            mrApi.getPayFormInfo(transaction.result.projectId, transaction.result.merchantId).result
        return TransactionStatusRs(
            transactionColor = colorSettings,
            transactionPayForm = payFormInfo,
            transactionInfoMain = transaction.result,
            transactionBillRs = receipt
        )
    }
}
